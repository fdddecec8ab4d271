/*
 * Scans the running processes off the main thread for one whose name equals the package name and
 * whose importance is foreground. The Boolean returns through the AsyncTask machinery, to get() or
 * a subclass's onPostExecute.
 */
package com.lanletix.ridgid.models;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Answers whether this app's process is in the foreground, where the user can see a dialog.
 * Run with the context as its only parameter.
 */
public class ConnectivityCheckTask extends AsyncTask<Context, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Context... params) {
        // Only the application context is used from here on, not the caller's context, such as an
        // Activity.
        final Context context = params[0].getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager != null
                ? activityManager.getRunningAppProcesses() : null;
        // No ActivityManager or no process list counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matching the exact process name means only the app's main process counts; a process
            // named with a ":suffix" doesn't match.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
