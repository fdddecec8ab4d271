package com.lanletix.ridgid.activities;

import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

/**
 * Static setters that assign dependencies straight into HomeActivity fields. Those fields must
 * stay visible to this package for these assignments to compile.
 */
public final class HomeActivityInjector {
  public static void injectRadioManager(HomeActivity target, BluetoothController radioManager) {
    target.radioManager = radioManager;
  }

  public static void injectEventBus(HomeActivity target, h.c.a.b eventBus) {
    target.eventBus = eventBus;
  }

  public static void injectAnalytics(HomeActivity target, EventLogger analytics) {
    target.analytics = analytics;
  }

  public static void injectGoogleApiClient(HomeActivity target, com.google.android.gms.common.api.d googleApiClient) {
    target.googleApiClient = googleApiClient;
  }

  public static void injectRadioModel(HomeActivity target, RadioState radioModel) {
    target.radioModel = radioModel;
  }
}
