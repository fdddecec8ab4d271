/*
 * Supplies the GoogleApiClient from appModule.provideGoogleApiClient(), with no other inputs.
 * get() delegates to the static provideGoogleApiClient, which throws NullPointerException on a
 * null client. RadioComponentImpl wraps this provider in DoubleCheck, so the module is called
 * once.
 */
package com.lanletix.ridgid.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleApiClientProvider implements Provider<GoogleApiClient> {
  private final AppModule appModule;

  public GoogleApiClientProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static GoogleApiClientProvider create(AppModule appModule) {
    return new GoogleApiClientProvider(appModule);
  }

  public static GoogleApiClient provideGoogleApiClient(AppModule appModule) {
    GoogleApiClient apiClient = appModule.provideGoogleApiClient();
    Preconditions.checkNotNullFromProvides(apiClient);
    return apiClient;
  }

  @Override
  public GoogleApiClient get() {
    return provideGoogleApiClient(appModule);
  }
}
