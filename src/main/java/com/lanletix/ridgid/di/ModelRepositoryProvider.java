/*
 * Supplies the RadioState that appModule.provideRadioStatusParser() returns and rejects null
 * through Preconditions.checkNotNullFromProvides. It needs only the module. RadioComponentImpl
 * creates it first because the BluetoothController and reminder controller providers take it as
 * input.
 */
package com.lanletix.ridgid.di;

import com.lanletix.ridgid.models.RadioState;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ModelRepositoryProvider implements Provider<RadioState> {
  private final AppModule appModule;

  public ModelRepositoryProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static ModelRepositoryProvider create(AppModule appModule) {
    return new ModelRepositoryProvider(appModule);
  }

  public static RadioState provideModelRepository(AppModule appModule) {
    RadioState radioState = appModule.provideRadioStatusParser();
    Preconditions.checkNotNullFromProvides(radioState);
    return radioState;
  }

  @Override
  public RadioState get() {
    return provideModelRepository(appModule);
  }
}
