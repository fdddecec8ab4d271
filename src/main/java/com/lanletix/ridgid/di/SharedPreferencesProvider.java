package com.lanletix.ridgid.di;

import android.content.SharedPreferences;

@SuppressWarnings("all")
public final class SharedPreferencesProvider implements j.a.a<SharedPreferences> {
    private final ApplicationComponent module;

    public SharedPreferencesProvider(ApplicationComponent module) {
        this.module = module;
    }

    public static SharedPreferencesProvider create(ApplicationComponent module) {
        return new SharedPreferencesProvider(module);
    }

    public static SharedPreferences provideSharedPreferences(ApplicationComponent instance) {
        SharedPreferences preferences = instance.provideSharedPreferences();
        i.a.b.c(preferences);
        return preferences;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
