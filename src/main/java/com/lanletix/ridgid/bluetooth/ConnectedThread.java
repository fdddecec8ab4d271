package com.lanletix.ridgid.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.lanletix.ridgid.helpers.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class manages communication with the remote device once connected
 */
public class ConnectedThread extends Thread {

	/**
	 * Message.what codes sent to handler. They must stay distinct.
	 */
	public static final int READ_DATA = 2425;
	public static final int CONNECTED = 2426;
	public static final int DISCONNECTED = 2427;
	public static final int WRITE_DATA = 2424;

	private final Handler handler;

	private final BluetoothSocket socket;
	private final InputStream inputStream;
	private final OutputStream outputStream;

	public ConnectedThread(BluetoothSocket socket, Handler handler) throws IOException {
		this.socket = socket;
		this.handler = handler;
		inputStream = socket.getInputStream();
		outputStream = socket.getOutputStream();
	}

	/**
	 * Closes the connection and all resources
	 */
	public void cancel() {
		// If one close throws, the remaining closes are skipped and the error is logged.
		try {
			inputStream.close();
			outputStream.close();
			socket.close();
		} catch (IOException e) {
			AppLogger.logError(getName(), " Socket ", e);
		}
	}

	/**
	 * Writes the specified data over the outputStream
	 *
	 * @param bytes the data to write
	 * @return true if successful
	 */
	public boolean write(byte[] bytes) {
		boolean success = false;
		try {
			outputStream.write(bytes);
			success = true;
			// arg1 is the byte count, and obj is the caller's own array.
			handler.obtainMessage(WRITE_DATA, bytes.length, -1, bytes)
					.sendToTarget();
		} catch (IOException e) {
			handler.obtainMessage(DISCONNECTED).sendToTarget();
			AppLogger.logError(getName(), " Write ", e);
			cancel();
		}
		return success;
	}

	@Override
	public void run() {
		int count = 0;
		byte[] buffer = new byte[1024];
		// CONNECTED is sent before the first read.
		handler.obtainMessage(CONNECTED).sendToTarget();
		while (true) {
			try {
				count = inputStream.read(buffer);
				// Each read goes out in its own copy, so the next read can't overwrite what the
				// receiver has not used yet; the receiver uses the first arg1 bytes.
				handler.obtainMessage(READ_DATA, count, -1, buffer.clone())
						.sendToTarget();
			} catch (Exception e) {
				AppLogger.logError("Received ", System.currentTimeMillis() + " : " + buffer[2], e);
				cancel();
				handler.obtainMessage(DISCONNECTED).sendToTarget();
				break;
			}
		}
	}
}
