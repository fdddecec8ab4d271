// Stand-in for SecretSauce's Settings (not served by any registry): the app-wide values that
// BaseApp sets once at start-up and the other stand-ins read.
package h.a.d;

import android.content.Context;
import android.graphics.Typeface;

import com.squareup.otto.Bus;

public final class c {
    /** The application context. */
    public static Context a;
    /** Whether the app runs as a debug build. */
    public static boolean b;
    /** Id of the view that fragments are shown in. */
    public static int c;
    /** The app's event bus. */
    public static Bus d;
    /** Name of the default font. */
    public static String e;
    /** Typeface of the action bar, may be null. */
    public static Typeface f;

    private c() {
    }

    public static void a(Context context, boolean debug, int containerViewId, Bus bus,
                         String defaultFontName, Typeface actionBarTypeface) {
        a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        b = debug;
        c = containerViewId;
        d = bus;
        e = defaultFontName;
        f = actionBarTypeface;
    }
}
