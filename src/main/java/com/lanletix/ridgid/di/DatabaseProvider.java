/*
 * Builds the BluetoothController by handing a RadioState to appModule.provideDatabase. get()
 * resolves the RadioState from radioStateProvider first, then calls the static provideDatabase,
 * which throws if the module returns null.
 */
package com.lanletix.ridgid.di;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseProvider implements Provider<BluetoothController> {
  private final AppModule appModule;

  private final Provider<RadioState> radioStateProvider;

  public DatabaseProvider(AppModule appModule, Provider<RadioState> radioStateProvider) {
    this.appModule = appModule;
    this.radioStateProvider = radioStateProvider;
  }

  public static DatabaseProvider create(AppModule appModule, Provider<RadioState> radioStateProvider) {
    return new DatabaseProvider(appModule, radioStateProvider);
  }

  public static BluetoothController provideDatabase(AppModule appModule, RadioState radioState) {
    BluetoothController controller = appModule.provideDatabase(radioState);
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }

  @Override
  public BluetoothController get() {
    // In RadioComponentImpl, radioStateProvider is the memoized RadioState provider. The
    // controller therefore receives the same RadioState object that the component injects
    // elsewhere.
    return provideDatabase(appModule, radioStateProvider.get());
  }
}
