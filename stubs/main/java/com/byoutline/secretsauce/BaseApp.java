// Stand-in for SecretSauce's BaseApp (not served by any registry): an Application that hands
// its component's values to Settings and gives the default SharedPreferences.
package com.byoutline.secretsauce;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.byoutline.secretsauce.di.AppComponentInterface;

public abstract class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Asking for the preferences once starts loading them from disk in the background.
        getSharedPrefs();
    }

    /** Whether this is a debug build. */
    protected abstract boolean isDebug();

    /** Passes the component's bus, container id and font name on to Settings. */
    protected void init(AppComponentInterface component) {
        Settings.set(this, isDebug(), component.getContainerId(), component.getBus(),
                component.getDefaultFontName(), null);
    }

    /** The app's default SharedPreferences. */
    @SuppressWarnings("deprecation")
    public SharedPreferences getSharedPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
