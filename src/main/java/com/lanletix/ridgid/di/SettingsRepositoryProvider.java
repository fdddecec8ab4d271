package com.lanletix.ridgid.di;

import android.content.SharedPreferences;

import com.lanletix.ridgid.alerts.WeatherAlertsPreference;

@SuppressWarnings("all")
public final class SettingsRepositoryProvider implements j.a.a<WeatherAlertsPreference> {
    private final ApplicationComponent module;
    private final j.a.a<SharedPreferences> preferencesProvider;

    public SettingsRepositoryProvider(ApplicationComponent module, j.a.a<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsRepositoryProvider create(ApplicationComponent module, j.a.a<SharedPreferences> preferencesProvider) {
        return new SettingsRepositoryProvider(module, preferencesProvider);
    }

    public static WeatherAlertsPreference provideSettingsRepository(ApplicationComponent instance, SharedPreferences preferences) {
        WeatherAlertsPreference alertsPreference = instance.provideWeatherAlertsPreference(preferences);
        i.a.b.c(alertsPreference);
        return alertsPreference;
    }

    @Override
    public WeatherAlertsPreference get() {
        // The preferences provider is queried on every get(), before the component builds the
        // preference object.
        return provideSettingsRepository(module, preferencesProvider.get());
    }
}
