// Stand-in for SecretSauce's BaseApp (not served by any registry): an Application that hands
// its component's values to Settings and gives the default SharedPreferences.
package h.a.d;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class a extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Asking for the preferences once starts loading them from disk in the background.
        getSharedPrefs();
    }

    /** Whether this is a debug build. */
    protected abstract boolean d();

    /** Passes the component's bus, container id and font name on to Settings. */
    protected void c(h.a.d.f.a component) {
        h.a.d.c.a(this, d(), component.c(), component.a(), component.b(), null);
    }

    /** The app's default SharedPreferences. */
    @SuppressWarnings("deprecation")
    public SharedPreferences getSharedPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
