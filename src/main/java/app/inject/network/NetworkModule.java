/*
 * Dagger module that supplies @Singleton-scoped app-wide objects: the application Context, a
 * logging OkHttpClient, a Retrofit instance built on that client, and the default
 * SharedPreferences. The constructor stores the application in a static field that provideContext
 * and provideSharedPreferences read, so a module must be constructed before either is called.
 * provideRetrofit receives its client from the graph rather than building one.
 */
package app.inject.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.music.gbwhatsapp.gblatestversion.WebApplication;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.rxcall.g_2;

@Module
public class NetworkModule {

    /**
     * Static, so every NetworkModule shares the application from the most recent constructor call;
     * it stays null until one is constructed.
     */
    private static WebApplication appContext;

    public NetworkModule(WebApplication application) { appContext = application; }

    @Provides
    @Singleton
    public Context provideContext() { return appContext; }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies for every call made through
        // this client.
        builder.addInterceptor(logging.setLevel(HttpLoggingInterceptor.Level.BODY));

        // 60000 ms is one minute, applied to both connect and read timeouts.
        int reconnect_miliseconds = 60000;
        builder.connectTimeout(reconnect_miliseconds, TimeUnit.MILLISECONDS)
                .readTimeout(reconnect_miliseconds, TimeUnit.MILLISECONDS);

        return builder.build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Relative endpoint paths declared in service interfaces resolve against this base URL.
        builder.baseUrl("https://vimeo.com");
        // Gson turns response bodies into the return types the service methods declare.
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(g_2.d());
        builder.client(okHttpClient);
        return builder.build();
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
