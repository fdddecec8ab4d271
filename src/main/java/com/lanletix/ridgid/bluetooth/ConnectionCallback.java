/*
 * Receives the outcome of a connection attempt: either an open socket, or a failure with a flag
 * saying whether to try again.
 */
package com.lanletix.ridgid.bluetooth;

import android.bluetooth.BluetoothSocket;

public interface ConnectionCallback {
	void onSocketConnected(BluetoothSocket socket) ;

	void onConnectionChanged(boolean retry);
}
