package com.lanletix.ridgid.sleeptimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class SleepAlarmReceiver extends BroadcastReceiver {

    BluetoothController radioController;

    /**
     * Injection happens when the alarm arrives: a host may create the receivers listed in the
     * manifest before Application.onCreate has set the component.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        RadioApplication.component.injectSleepAlarmReceiver(this);
        SleepTimer.cancelSleepTimer();
        if (radioController != null && radioController.isConnected()) {
            radioController.powerDown();
        }
    }
}
