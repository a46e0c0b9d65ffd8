package com.music.gbwhatsapp.gblatestversion.Real.api;

import com.google.gson.JsonObject;
import com.music.gbwhatsapp.gblatestversion.Real.api.model.StoryModel;
import com.music.gbwhatsapp.gblatestversion.TWITTER.TwitterApiResponse;

import nc.f_2;
import nc.i_2;
import nc.y_2;

import ua.e_2;

/**
 * All three calls share one shape, a full URL plus the caller's cookie and user-agent strings;
 * only the parsed response type differs.
 */
public interface APIServices {
    @f_2
    e_2<JsonObject> getResult(@y_2 String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String userAgent);

    @f_2
    e_2<StoryModel> getStories(@y_2 String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String s);

    @f_2
    e_2<TwitterApiResponse> getFullApi(@y_2 String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String userAgent);
}
