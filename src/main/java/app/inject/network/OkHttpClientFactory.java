/*
 * Dagger factory for the OkHttpClient. get goes through the static helper, which calls
 * NetworkModule.provideOkHttpClient and throws with the given message if it returns null. Each
 * call reaches the module again, and the module builds a fresh client with its own interceptor and
 * timeouts.
 */
package app.inject.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    public static OkHttpClientFactory create(NetworkModule module) {
        return new OkHttpClientFactory(module);
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule module) {
        return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(this.module);
    }
}
