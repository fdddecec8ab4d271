/*
 * Supplies the component's SharedPreferences on every get, with no caching.
 * SettingsRepositoryProvider can take a provider of this type as its preferences source.
 */
package com.lanletix.ridgid.di;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final ApplicationComponent module;

    public SharedPreferencesProvider(ApplicationComponent module) {
        this.module = module;
    }

    public static SharedPreferencesProvider create(ApplicationComponent module) {
        return new SharedPreferencesProvider(module);
    }

    /**
     * Both get and direct callers pass through here, so a null from the component always throws a
     * NullPointerException instead of reaching them.
     */
    public static SharedPreferences provideSharedPreferences(ApplicationComponent instance) {
        SharedPreferences preferences = instance.provideSharedPreferences();
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
