/*
 * Declares a Retrofit GET to /api/info that sends one url query parameter and parses the reply
 * into Example.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.Interface;

import com.music.gbwhatsapp.gblatestversion.AppContent.model.HLS.Example;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApiInterface {
    @GET("/api/info?")
    Call<Example> getUrl(@Query("url") String url);
}
