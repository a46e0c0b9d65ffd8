/*
 * Dagger factory for Retrofit. On each get it pulls an OkHttpClient from the injected provider,
 * hands it to NetworkModule.provideRetrofit, and null-checks the result. The static
 * provideRetrofit lets a caller pass a client directly instead.
 */
package app.inject.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    /**
     * A Provider rather than a client, so the client is resolved at get time, and that provider
     * decides whether Retrofit instances share one client.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;


    public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okhttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okhttpClientProvider;
    }

    public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider)  {
        return new RetrofitFactory(module, okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient client) {
        return Preconditions.checkNotNull(module.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(this.module, this.okHttpClientProvider.get());
    }
}
