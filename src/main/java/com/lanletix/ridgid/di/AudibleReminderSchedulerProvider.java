/*
 * Builds an AudibleReminderController from an AppModule plus a RadioApplication, a
 * BluetoothController and a RadioState, each held as a Provider. get() resolves the three
 * providers in argument order and passes the results to provideAudibleReminderScheduler, which
 * delegates to the module. RadioComponentImpl wires in its DoubleCheck-wrapped BluetoothController
 * and RadioState providers. The controller therefore receives the same instances that the
 * component injects into its UI objects.
 */
package com.lanletix.ridgid.di;

import com.lanletix.ridgid.audiblereminder.AudibleReminderController;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AudibleReminderSchedulerProvider implements Provider<AudibleReminderController> {
  private final AppModule appModule;

  private final Provider<RadioApplication> radioApplicationProvider;

  /**
   * Supplies the BluetoothController that is passed to the module as the second argument.
   */
  private final Provider<BluetoothController> databaseProvider;

  private final Provider<RadioState> radioStateProvider;

  public AudibleReminderSchedulerProvider(
      AppModule appModule,
      Provider<RadioApplication> radioApplicationProvider,
      Provider<BluetoothController> databaseProvider,
      Provider<RadioState> radioStateProvider) {
    this.appModule = appModule;
    this.radioApplicationProvider = radioApplicationProvider;
    this.databaseProvider = databaseProvider;
    this.radioStateProvider = radioStateProvider;
  }

  public static AudibleReminderSchedulerProvider create(
      AppModule appModule,
      Provider<RadioApplication> radioApplicationProvider,
      Provider<BluetoothController> databaseProvider,
      Provider<RadioState> radioStateProvider) {
    return new AudibleReminderSchedulerProvider(appModule, radioApplicationProvider, databaseProvider, radioStateProvider);
  }

  /**
   * This static form is for callers that already hold the three dependencies. The module result
   * passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AudibleReminderController provideAudibleReminderScheduler(
      AppModule appModule,
      RadioApplication radioApplication,
      BluetoothController bluetoothController,
      RadioState radioState) {
    AudibleReminderController controller = appModule.provideAudibleReminderScheduler(radioApplication, bluetoothController, radioState);
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }

  @Override
  public AudibleReminderController get() {
    // Each provider's get() runs before the module is called. If one of them throws, get() ends
    // without reaching the module.
    return provideAudibleReminderScheduler(appModule, radioApplicationProvider.get(), databaseProvider.get(), radioStateProvider.get());
  }
}
