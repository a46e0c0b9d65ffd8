package com.music.gbwhatsapp.gblatestversion.Real.api;

import com.google.gson.JsonObject;
import com.music.gbwhatsapp.gblatestversion.Real.api.model.StoryModel;
import com.music.gbwhatsapp.gblatestversion.TWITTER.TwitterApiResponse;

import com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel.TwitterResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The first three calls share one shape, a full URL plus the caller's cookie and user-agent strings;
 * only the parsed response type differs.
 */
public interface APIServices {
    @GET
    Observable<JsonObject> getResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<StoryModel> getStories(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String s);

    @GET
    Observable<TwitterApiResponse> getFullApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<TwitterResponse> callTwitter(@Url String url, @Query("id") String tweetId);
}
