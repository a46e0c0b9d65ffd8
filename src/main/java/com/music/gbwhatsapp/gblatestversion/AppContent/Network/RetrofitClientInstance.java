/*
 * Lazily builds one shared Retrofit instance on the first call, with a fixed base URL and a Gson
 * converter, and returns that same instance on every later call.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.Network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {
    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://video-info.example");
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
