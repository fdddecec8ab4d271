package com.lanletix.ridgid.di;

/**
 * Returns appModule.provideGoogleApiClient() on every get(). It takes no other provider, and the
 * result reaches HomeActivity and getGoogleApiClient.
 */
public final class GoogleApiClientProvider implements j.a.a<com.google.android.gms.common.api.d> {
  private final AppModule appModule;

  public GoogleApiClientProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static GoogleApiClientProvider create(AppModule appModule) {
    return new GoogleApiClientProvider(appModule);
  }

  public static com.google.android.gms.common.api.d provideGoogleApiClient(AppModule appModule) {
    com.google.android.gms.common.api.d apiClient = appModule.provideGoogleApiClient();
    i.a.b.c(apiClient);
    return apiClient;
  }

  @Override
  public com.google.android.gms.common.api.d get() {
    return provideGoogleApiClient(appModule);
  }
}
