/*
 * Keeps app settings in a private SharedPreferences file named by the app_name string: a launch
 * counter used by the review prompt, defaulting to 1, and a boolean stored under the
 * timeAutoUpdate key, defaulting to false. Writes use apply(), so they take effect in memory at
 * once and reach disk asynchronously.
 */
package com.lanletix.ridgid.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ttigroupna.ridgidRadio.R;

public class AppSettings {
    public static int getLaunchCount(Context context) {
        return getPrefs(context).getInt("launch_count", 1);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public static boolean isManualTimeEnabled(Context context) {
        return getPrefs(context).getBoolean("timeAutoUpdate", false);
    }

    public static void setLaunchCount(Context context, int launchCount) {
        getPrefs(context).edit().putInt("launch_count", launchCount).apply();
    }

    public static void setManualTimeEnabled(Context context, boolean manualTimeEnabled) {
        getPrefs(context).edit().putBoolean("timeAutoUpdate", manualTimeEnabled).apply();
    }
}
