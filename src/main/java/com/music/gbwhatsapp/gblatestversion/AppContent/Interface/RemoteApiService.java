/*
 * Declares a Retrofit form-encoded POST to postHistory.php that sends the two form fields url and
 * history_type and returns the raw, unparsed response body.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.Interface;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface RemoteApiService {
    @FormUrlEncoded
    @POST("postHistory.php")
    Call<ResponseBody> saveHistory(@Field("url") String word,
                                   @Field("history_type") String video_id
    );
}
