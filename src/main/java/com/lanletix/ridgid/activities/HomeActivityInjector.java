/*
 * Static setters that place each dependency straight into a HomeActivity field: the Bluetooth
 * controller, the event bus, the event logger, the Google API client and the radio state. Each is
 * a plain assignment with no check of the value, and nothing here fixes the order in which they
 * run.
 */
package com.lanletix.ridgid.activities;

import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;

public final class HomeActivityInjector {
  public static void injectRadioManager(HomeActivity target, BluetoothController radioManager) {
    target.radioManager = radioManager;
  }

  public static void injectEventBus(HomeActivity target, Bus eventBus) {
    target.eventBus = eventBus;
  }

  public static void injectAnalytics(HomeActivity target, EventLogger analytics) {
    target.analytics = analytics;
  }

  public static void injectGoogleApiClient(HomeActivity target, GoogleApiClient googleApiClient) {
    target.googleApiClient = googleApiClient;
  }

  public static void injectRadioState(HomeActivity target, RadioState radioState) {
    target.radioState = radioState;
  }
}
