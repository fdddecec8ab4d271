// Stand-in for SecretSauce's Settings (not served by any registry): the app-wide values that
// BaseApp sets once at start-up and the other stand-ins read.
package com.byoutline.secretsauce;

import android.content.Context;
import android.graphics.Typeface;

import com.squareup.otto.Bus;

public final class Settings {
    /** The application context. */
    public static Context CONTEXT;
    /** Whether the app runs as a debug build. */
    public static boolean DEBUG;
    /** Id of the view that fragments are shown in. */
    public static int CONTAINER_VIEW_ID;
    /** The app's event bus. */
    public static Bus BUS;
    /** Name of the default font. */
    public static String DEFAULT_FONT_NAME;
    /** Typeface of the action bar, may be null. */
    public static Typeface ACTION_BAR_FONT;

    private Settings() {
    }

    public static void set(Context context, boolean debug, int containerViewId, Bus bus,
                         String defaultFontName, Typeface actionBarTypeface) {
        CONTEXT = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DEBUG = debug;
        CONTAINER_VIEW_ID = containerViewId;
        BUS = bus;
        DEFAULT_FONT_NAME = defaultFontName;
        ACTION_BAR_FONT = actionBarTypeface;
    }
}
