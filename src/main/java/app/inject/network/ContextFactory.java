/*
 * Dagger factory that yields the Context from NetworkModule.provideContext. The static helper
 * wraps the call in a null check, so a null result throws with the given message instead of being
 * injected, and get simply delegates to that helper.
 */
package app.inject.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final NetworkModule module;

    public ContextFactory(NetworkModule module) {
        this.module = module;
    }

    public static ContextFactory create(NetworkModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(NetworkModule module) {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
