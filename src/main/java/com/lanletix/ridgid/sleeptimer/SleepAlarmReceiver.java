package com.lanletix.ridgid.sleeptimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class SleepAlarmReceiver extends BroadcastReceiver {

    BluetoothController playback;

    /**
     * Injection happens in the constructor. The system creates receivers only after
     * Application.onCreate has set the component.
     */
    public SleepAlarmReceiver() {
        RadioApplication.component.injectSleepAlarmReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SleepTimer.cancelSleepTimer();
        if (playback != null && playback.isConnected()) {
            playback.powerDown();
        }
    }
}
