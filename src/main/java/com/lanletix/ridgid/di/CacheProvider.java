package com.lanletix.ridgid.di;

import com.lanletix.ridgid.api.AlertsApi;

/**
 * Creates an AlertsApi through AppModule.provideAudioCache, fetching a Gson from
 * provideGsonProvider on every get(). The class stores no result.
 */
public final class CacheProvider implements j.a.a<AlertsApi> {
  private final AppModule appModule;

  private final j.a.a<com.google.gson.f> provideGsonProvider;

  public CacheProvider(AppModule appModule, j.a.a<com.google.gson.f> provideGsonProvider) {
    this.appModule = appModule;
    this.provideGsonProvider = provideGsonProvider;
  }

  public static CacheProvider create(AppModule appModule, j.a.a<com.google.gson.f> provideGsonProvider) {
    return new CacheProvider(appModule, provideGsonProvider);
  }

  public static AlertsApi provideAudioCache(AppModule appModule, com.google.gson.f gson) {
    AlertsApi alertsApi = appModule.provideAudioCache(gson);
    i.a.b.c(alertsApi);
    return alertsApi;
  }

  @Override
  public AlertsApi get() {
    return provideAudioCache(appModule, provideGsonProvider.get());
  }
}
