/*
 * Maps frequency strings to preset names in a private SharedPreferences file. Both methods trim
 * the frequency, so " 101.1" and "101.1" share one entry, and a frequency with no preset reads as
 * an empty string.
 */
package com.lanletix.ridgid.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ttigroupna.ridgidRadio.R;

public class PresetStore {
    public static String getPreset(Context context, String frequency) {
        // frequency must be non-null because it is trimmed before the lookup.
        return getPrefs(context).getString(frequency.trim(), "");
    }

    private static SharedPreferences getPrefs(Context context) {
        return context
                .getSharedPreferences(context.getString(R.string.preset_shared_preference_name), Context.MODE_PRIVATE);
    }

    /**
     * Stores the trimmed name under the trimmed frequency; neither argument may be null.
     */
    public static void setPreset(Context context, String frequency, String name) {
        getPrefs(context).edit().putString(frequency.trim(), name.trim()).apply();
    }
}
