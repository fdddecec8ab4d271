/*
 * On receiving a broadcast, shows a "Device Booted" toast, re-creates the alarm of every stored
 * reminder through AudibleReminderScheduler, and resumes the sleep timer.
 */
package com.lanletix.ridgid.audiblereminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.byoutline.secretsauce.utils.ViewUtils;
import com.lanletix.ridgid.helpers.AppLogger;
import com.lanletix.ridgid.sleeptimer.SleepTimer;

public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebug("AudiblereminderReciever", "onReceive()");

        ViewUtils.showToast("Device Booted");

        AudibleReminderScheduler.rescheduleAll();

        SleepTimer.resumeSleepTimer();
    }
}
