/*
 * Supplies a Gson by asking the ApplicationComponent for one on every get call, with nothing
 * cached here, and rejects a null result.
 */
package com.lanletix.ridgid.di;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class GsonProvider implements Provider<Gson> {
    private final ApplicationComponent module;

    public GsonProvider(ApplicationComponent module) {
        this.module = module;
    }

    public static GsonProvider create(ApplicationComponent module) {
        return new GsonProvider(module);
    }

    /**
     * A null Gson from the component ends in a NullPointerException instead of being returned.
     */
    public static Gson provideGson(ApplicationComponent instance) {
        Gson gson = instance.provideGson();
        Preconditions.checkNotNullFromProvides(gson);
        return gson;
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
