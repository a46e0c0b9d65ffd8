/*
 * Holds one shared Retrofit instance for APIServices, built once when the static singleton is
 * created, with two-minute read, connect and write timeouts. Every response passes first through
 * an interceptor that re-serializes successful JSON object bodies, then through a BASIC logging
 * interceptor. getInstance records the caller's activity and returns the same singleton;
 * getService creates a new APIServices proxy from the shared Retrofit on each call.
 */
package com.music.gbwhatsapp.gblatestversion.Real.api;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import app.rxcall.g_2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class RestClient {
    private static Activity mActivity;
    private static Retrofit retrofit;
    private static final RestClient restClient = new RestClient();

    /**
     * Each call overwrites the static activity field, so it holds only the most recent caller.
     */
    public static RestClient getInstance(Activity activity) {
        mActivity = activity;
        return restClient;
    }

    public APIServices getService() {
        return retrofit.create(APIServices.class);
    }

    private RestClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Headers carry the session cookie, so only request and response lines are logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES).connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES).addInterceptor(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                Response proceed = null;
                try {
                    proceed = chain.proceed(chain.request());
                    // Only status 200 is rewritten; any other response is returned untouched at
                    // the end.
                    if (proceed.code() == 200) {
                        // string() consumes the body, so a new ResponseBody must be built from
                        // bodyString before returning. Example: a body of {"a": 1} is passed on as
                        // {"a":1}, the compact JSONObject form.
                        String bodyString = proceed.body().string();
                        try {
                            return proceed.newBuilder().body(ResponseBody.create(proceed.body().contentType(), new JSONObject(bodyString).toString())).build();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Bodies that are not a JSON object, such as a top-level array
                            // "[1,2]", fail to parse and are passed on with their original text.
                            return proceed.newBuilder().body(ResponseBody.create(proceed.body().contentType(), bodyString)).build();
                        }
                    }
                } catch (SocketTimeoutException e2) {
                    e2.printStackTrace();
                    throw e2;
                }
                return proceed;
            }
        }).addInterceptor(httpLoggingInterceptor).build();
        // The constructor is private and runs once for the static instance, so Retrofit is built a
        // single time. The base URL only applies to relative paths; the service methods take a
        // full URL through @Url.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://www.instagram.com/");
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            builder.addCallAdapterFactory(g_2.d());
            builder.client(client);
            retrofit = builder.build();
        }
    }
}
