/*
 * Hands out the WeatherAlertChecker that the ApplicationComponent builds. Both get and the static
 * provideSettings take the same path, so the component is asked again on every call.
 */
package com.lanletix.ridgid.di;

import com.lanletix.ridgid.alerts.WeatherAlertChecker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SettingsProvider implements Provider<WeatherAlertChecker> {
    private final ApplicationComponent module;

    public SettingsProvider(ApplicationComponent module) {
        this.module = module;
    }

    public static SettingsProvider create(ApplicationComponent module) {
        return new SettingsProvider(module);
    }

    /**
     * A null checker from the component throws a NullPointerException rather than reaching the
     * caller.
     */
    public static WeatherAlertChecker provideSettings(ApplicationComponent instance) {
        WeatherAlertChecker checker = instance.provideWeatherAlertChecker();
        Preconditions.checkNotNullFromProvides(checker);
        return checker;
    }

    @Override
    public WeatherAlertChecker get() {
        return provideSettings(module);
    }
}
