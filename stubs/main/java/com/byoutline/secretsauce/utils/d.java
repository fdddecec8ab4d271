// Stand-in for SecretSauce's ViewUtils (not served by any registry): view visibility and toasts
// shown through the context that Settings holds.
package com.byoutline.secretsauce.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

public class d {

    /** VISIBLE when visible, else GONE; a null view is ignored. */
    public static void e(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows a short toast with the string resource. */
    public static void c(int stringRes) {
        if (h.a.d.c.a != null) {
            d(h.a.d.c.a.getString(stringRes));
        }
    }

    /** Shows a short toast with the text, on the main thread whichever thread calls. */
    public static void d(final String text) {
        if (h.a.d.c.a == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(h.a.d.c.a, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
