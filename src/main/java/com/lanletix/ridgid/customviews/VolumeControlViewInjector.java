/*
 * Static setters that assign the controller, event bus and radio state directly into
 * VolumeControlView's package-private fields. They compile only because this class is in the same
 * package.
 */
package com.lanletix.ridgid.customviews;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

@SuppressWarnings("unused")
public final class VolumeControlViewInjector {

		public static void setRadioController(VolumeControlView instance, BluetoothController value) {
			instance.radioController = value;
		}

		public static void setEventBus(VolumeControlView instance, com.squareup.otto.Bus value) {
			instance.eventBus = value;
		}

		public static void setRadioState(VolumeControlView instance, RadioState value) {
			instance.radioState = value;
		}
}
