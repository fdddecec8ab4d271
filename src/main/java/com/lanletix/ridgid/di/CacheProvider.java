/*
 * Supplies an AlertsApi that appModule.provideAudioCache builds from a Gson instance. get()
 * fetches Gson from provideGsonProvider and passes it, with the module, to the static
 * provideAudioCache, which throws if the module returns null.
 */
package com.lanletix.ridgid.di;

import com.lanletix.ridgid.api.AlertsApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class CacheProvider implements Provider<AlertsApi> {
  private final AppModule appModule;

  private final Provider<Gson> provideGsonProvider;

  public CacheProvider(AppModule appModule, Provider<Gson> provideGsonProvider) {
    this.appModule = appModule;
    this.provideGsonProvider = provideGsonProvider;
  }

  public static CacheProvider create(AppModule appModule, Provider<Gson> provideGsonProvider) {
    return new CacheProvider(appModule, provideGsonProvider);
  }

  public static AlertsApi provideAudioCache(AppModule appModule, Gson gson) {
    AlertsApi alertsApi = appModule.provideAudioCache(gson);
    Preconditions.checkNotNullFromProvides(alertsApi);
    return alertsApi;
  }

  @Override
  public AlertsApi get() {
    // RadioComponentImpl wraps this provider in DoubleCheck. After the first successful call this
    // method is not reached again, so the uncached Gson provider is asked for Gson only then.
    return provideAudioCache(appModule, provideGsonProvider.get());
  }
}
