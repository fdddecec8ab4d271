package com.lanletix.ridgid.bluetooth;

import com.lanletix.ridgid.events.device.RadioDisconnectedBtEvent;
import com.lanletix.ridgid.events.device.RadioModeChangedEvent;
import com.lanletix.ridgid.events.device.ResponsePresetsEvent;
import com.lanletix.ridgid.events.device.ResponseRadioStatusEvent;

import h.c.a.h_2;

/**
 * Forwards radio events from the event bus to a {@link Listener}
 */
public class RadioEventHandler {

	private final Listener listener;

	public RadioEventHandler(Listener listener) {
		this.listener = listener;
	}

	@h_2
	public void onRadioDisconnected(RadioDisconnectedBtEvent event) {
		listener.onDisconnected();
	}

	@h_2
	public void onResponseRadioStatus(ResponseRadioStatusEvent event) {
		listener.onStatusReceived();
	}

	/**
	 * Despite its name, this receives RadioModeChangedEvent. The overloads are told apart only by
	 * parameter type.
	 */
	@h_2
	public void onRadioDisconnected(RadioModeChangedEvent event) {
		listener.onModeChanged(event.mode);
	}

	/**
	 * Receives ResponsePresetsEvent and passes its mode to onPresetsReceived.
	 */
	@h_2
	public void onResponseRadioStatus(ResponsePresetsEvent event) {
		listener.onPresetsReceived(event.mode);
	}

	public interface Listener {

		void onDisconnected();

		void onStatusReceived();

		void onModeChanged(int mode);

		void onPresetsReceived(int mode);
	}
}
