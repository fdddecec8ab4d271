/*
 * Writes a BluetoothController into a SleepAlarmReceiver's package-private field, which this class
 * can reach because both share one package.
 */
package com.lanletix.ridgid.sleeptimer;

import com.lanletix.ridgid.bluetooth.BluetoothController;

public final class SleepAlarmReceiverBinder
{

    public static void setRadioController(SleepAlarmReceiver receiver, BluetoothController radioController) {
        receiver.radioController = radioController;
    }

}
