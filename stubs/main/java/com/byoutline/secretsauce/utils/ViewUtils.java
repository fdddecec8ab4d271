// Stand-in for SecretSauce's ViewUtils (not served by any registry): view visibility and toasts
// shown through the context that Settings holds.
package com.byoutline.secretsauce.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.byoutline.secretsauce.Settings;

public class ViewUtils {

    /** VISIBLE when visible, else GONE; a null view is ignored. */
    public static void showView(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows a short toast with the string resource. */
    public static void showToast(int stringRes) {
        if (Settings.CONTEXT != null) {
            showToast(Settings.CONTEXT.getString(stringRes));
        }
    }

    /** Shows a short toast with the text, on the main thread whichever thread calls. */
    public static void showToast(final String text) {
        if (Settings.CONTEXT == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(Settings.CONTEXT, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
