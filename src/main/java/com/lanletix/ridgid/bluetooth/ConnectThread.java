package com.lanletix.ridgid.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * This thread attempts to connect to the given Bluetooth device
 */
class ConnectThread extends Thread {

	private static final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final ConnectionCallback callback;

	private BluetoothSocket socket;


	/**
	 * Static, so the count spans every ConnectThread, and only a successful connect resets it.
	 * Failures 1 to 3 report retry true; later ones report false.
	 */
	private static int connectAttempts = 0;

	ConnectThread(BluetoothDevice device, ConnectionCallback callback) {
		this.callback = callback;
		try {
			socket = device.createInsecureRfcommSocketToServiceRecord(SERIAL_UUID);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Allows other threads to close this connection immediately
	 */
	public void cancel() {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			callback.onConnectionChanged(false);
		}
	}

	@Override
	public void run() {
		boolean retry = false;
		try {
			// If socket creation failed, the callback hears that this attempt did not connect.
			if (socket != null) {
				socket.connect();
				callback.onSocketConnected(socket);
				connectAttempts = 0;
			} else {
				callback.onConnectionChanged(false);
			}
		} catch (IOException connectException) {
			try {
				socket.close();
			} catch (IOException ignore) {
			}
			connectAttempts++;
			if (connectAttempts <= 3) {
				retry = true;
			}
			callback.onConnectionChanged(retry);
		}
	}
}
