/*
 * Dagger factory that returns the default SharedPreferences through
 * NetworkModule.provideSharedPreferences, null-checked with Preconditions. The module reads its
 * static application field, so a NetworkModule must have been constructed before get runs.
 */
package app.inject.network;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final NetworkModule module;

    public SharedPreferencesFactory(NetworkModule module) {
        this.module = module;
    }

    public static SharedPreferencesFactory create(NetworkModule module) {
        return new SharedPreferencesFactory(module);
    }

    public static SharedPreferences provideSharedPreferences(NetworkModule module) {
        return Preconditions.checkNotNull(module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }
}
