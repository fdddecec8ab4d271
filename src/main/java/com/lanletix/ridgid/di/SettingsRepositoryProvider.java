/*
 * Builds a WeatherAlertsPreference through the ApplicationComponent, feeding it the
 * SharedPreferences taken from a second provider. On every get the preferences provider is queried
 * first, and its result is then passed to the component. Nothing is cached here, so each call
 * yields whatever those two sources return at that moment.
 */
package com.lanletix.ridgid.di;

import android.content.SharedPreferences;

import com.lanletix.ridgid.alerts.WeatherAlertsPreference;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SettingsRepositoryProvider implements Provider<WeatherAlertsPreference> {
    private final ApplicationComponent module;
    private final Provider<SharedPreferences> preferencesProvider;

    public SettingsRepositoryProvider(ApplicationComponent module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsRepositoryProvider create(ApplicationComponent module, Provider<SharedPreferences> preferencesProvider) {
        return new SettingsRepositoryProvider(module, preferencesProvider);
    }

    /**
     * Callers can pass preferences directly here. A null result from the component throws a
     * NullPointerException.
     */
    public static WeatherAlertsPreference provideSettingsRepository(ApplicationComponent instance, SharedPreferences preferences) {
        WeatherAlertsPreference alertsPreference = instance.provideWeatherAlertsPreference(preferences);
        Preconditions.checkNotNullFromProvides(alertsPreference);
        return alertsPreference;
    }

    @Override
    public WeatherAlertsPreference get() {
        return provideSettingsRepository(module, preferencesProvider.get());
    }
}
