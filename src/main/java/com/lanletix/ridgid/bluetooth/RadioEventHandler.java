/*
 * Relays radio events from an Otto bus to a Listener once this object is registered on the bus.
 * Each @Subscribe method matches one event type by its parameter. Only the mode-change and presets
 * events pass a value, their mode. Disconnect and status events carry nothing forward.
 */
package com.lanletix.ridgid.bluetooth;

import com.lanletix.ridgid.events.device.RadioDisconnectedBtEvent;
import com.lanletix.ridgid.events.device.RadioModeChangedEvent;
import com.lanletix.ridgid.events.device.ResponsePresetsEvent;
import com.lanletix.ridgid.events.device.ResponseRadioStatusEvent;

import com.squareup.otto.Subscribe;

/**
 * Forwards radio events from the event bus to a {@link Listener}
 */
public class RadioEventHandler {

	/**
	 * Receives every forwarded event, on whatever thread the bus delivers it.
	 */
	private final Listener listener;

	public RadioEventHandler(Listener listener) {
		this.listener = listener;
	}

	@Subscribe
	public void onRadioDisconnected(RadioDisconnectedBtEvent event) {
		listener.onDisconnected();
	}

	@Subscribe
	public void onResponseRadioStatus(ResponseRadioStatusEvent event) {
		listener.onStatusReceived();
	}

	@Subscribe
	public void onRadioModeChanged(RadioModeChangedEvent event) {
		listener.onModeChanged(event.mode);
	}

	@Subscribe
	public void onResponsePresets(ResponsePresetsEvent event) {
		listener.onPresetsReceived(event.mode);
	}

	/**
	 * Callbacks that decouple screens from the bus event classes; they see only a mode number
	 * where one is needed.
	 */
	public interface Listener {

		void onDisconnected();

		void onStatusReceived();

		void onModeChanged(int mode);

		void onPresetsReceived(int mode);
	}
}
