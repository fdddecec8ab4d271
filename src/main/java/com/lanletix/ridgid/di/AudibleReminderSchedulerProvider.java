package com.lanletix.ridgid.di;

import com.lanletix.ridgid.audiblereminder.AudibleReminderController;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

/**
 * Builds an AudibleReminderController from a RadioApplication, a BluetoothController and a
 * RadioState. All three providers are read, in that order, on every get(), and this class keeps no
 * instance of its own.
 */
public final class AudibleReminderSchedulerProvider implements j.a.a<AudibleReminderController> {
  private final AppModule appModule;

  private final j.a.a<RadioApplication> radioApplicationProvider;

  private final j.a.a<BluetoothController> databaseProvider;

  private final j.a.a<RadioState> radioStateProvider;

  public AudibleReminderSchedulerProvider(
      AppModule appModule,
      j.a.a<RadioApplication> radioApplicationProvider,
      j.a.a<BluetoothController> databaseProvider,
      j.a.a<RadioState> radioStateProvider) {
    this.appModule = appModule;
    this.radioApplicationProvider = radioApplicationProvider;
    this.databaseProvider = databaseProvider;
    this.radioStateProvider = radioStateProvider;
  }

  public static AudibleReminderSchedulerProvider create(
      AppModule appModule,
      j.a.a<RadioApplication> radioApplicationProvider,
      j.a.a<BluetoothController> databaseProvider,
      j.a.a<RadioState> radioStateProvider) {
    return new AudibleReminderSchedulerProvider(appModule, radioApplicationProvider, databaseProvider, radioStateProvider);
  }

  /**
   * This static form is for callers that already hold the three dependencies. The module result
   * passes through i.a.b.c before it is returned.
   */
  public static AudibleReminderController provideAudibleReminderScheduler(
      AppModule appModule,
      RadioApplication radioApplication,
      BluetoothController bluetoothController,
      RadioState radioState) {
    AudibleReminderController controller = appModule.provideAudibleReminderScheduler(radioApplication, bluetoothController, radioState);
    i.a.b.c(controller);
    return controller;
  }

  @Override
  public AudibleReminderController get() {
    return provideAudibleReminderScheduler(appModule, radioApplicationProvider.get(), databaseProvider.get(), radioStateProvider.get());
  }
}
