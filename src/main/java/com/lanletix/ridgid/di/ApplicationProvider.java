/*
 * Supplies the RadioApplication held by an AppModule. get() forwards to the static
 * provideRadioApplication, which reads appModule.getApp() and throws through
 * Preconditions.checkNotNullFromProvides if it is null, so a module without an app fails on first
 * use.
 */
package com.lanletix.ridgid.di;

import com.lanletix.ridgid.radioapplication.RadioApplication;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Provider<RadioApplication> {
  private final AppModule appModule;

  public ApplicationProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static ApplicationProvider create(AppModule appModule) {
    return new ApplicationProvider(appModule);
  }

  public static RadioApplication provideRadioApplication(AppModule appModule) {
    RadioApplication application = appModule.getApp();
    Preconditions.checkNotNullFromProvides(application);
    return application;
  }

  @Override
  public RadioApplication get() {
    return provideRadioApplication(appModule);
  }
}
