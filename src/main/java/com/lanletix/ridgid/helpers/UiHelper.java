/*
 * UI helpers built on the library ViewUtils: the bundled main_font for navigation menu items, a
 * launch-count review prompt, alert dialogs, notification channels and notifications, and view
 * enable and visibility setters that ignore null views. Channels are keyed by the strings of a
 * NotificationType, and showNotification creates the channel before posting so API 26+ has one to
 * post to. promptReview keeps its counter through AppSettings and, on acceptance, posts a
 * ShowWebFragmentEvent on the application's event bus rather than opening a page itself.
 */
package com.lanletix.ridgid.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.byoutline.secretsauce.utils.CustomTypefaceSpan;
import com.byoutline.secretsauce.utils.ViewUtils;
import com.google.android.material.navigation.NavigationView;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.events.ShowWebFragmentEvent;
import com.lanletix.ridgid.preferences.AppSettings;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class UiHelper extends ViewUtils {

    public static void applyFontToMenuItem(MenuItem mi, Typeface font) {
        // The span covers the whole title, and being inclusive it also covers text later inserted
        // at either edge.
        SpannableString mNewTitle = new SpannableString(mi.getTitle());

        mNewTitle.setSpan(new CustomTypefaceSpan(font),
                0, mNewTitle.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    public static void applyFontToNavigation(NavigationView navigationView) {
        if (navigationView != null) {
            Menu mNavigationMenu = navigationView.getMenu();
            // The font is loaded once and shared; each top-level item's submenu entries are styled
            // before the item itself, and only one submenu level is visited.
            Typeface customFont = ResourcesCompat.getFont(navigationView.getContext(), R.font.main_font);
            for (int i = 0; i < mNavigationMenu.size(); i++) {
                MenuItem mi = mNavigationMenu.getItem(i);
                SubMenu subMenu = mi.getSubMenu();

                if (subMenu != null && subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        applyFontToMenuItem(subMenuItem, customFont);
                    }
                }

                applyFontToMenuItem(mi, customFont);
            }
        }
    }

    public static void promptReview(Context context) {
        // launch_count defaults to 1, so nine calls raise it to 10 and the tenth call shows the
        // dialog.
        int launchCount = AppSettings.getLaunchCount(context);
        if (launchCount < 10) {
            ++launchCount;
            AppSettings.setLaunchCount(context, launchCount);
        } else if (launchCount == 10) {
            // Stored as 11 before showing, so the prompt appears once whatever the user chooses;
            // any value above 10 matches neither branch.
            AppSettings.setLaunchCount(context, 11);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            builder.setMessage(R.string.review_app);
            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                RadioApplication.component
                        .getEventBus()
                        .post(new ShowWebFragmentEvent("http://www.shop.example/p/jobsite-radio"));
                dialog.dismiss();
            });
            // A null listener means the No button just closes the dialog.
            builder.setNegativeButton(android.R.string.no, null);
            builder.show();
        }
    }

    public static void createNotificationChannel(Context context, NotificationManager manager, NotificationType notificationType) {
        // Channels exist only on API 26+, so below that this does nothing; registering an existing
        // channel id again is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel =
                    new NotificationChannel(context.getString(notificationType.titleRes),
                            context.getString(notificationType.descriptionRes), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(mChannel);
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }


    public static AlertDialog createAlertDialog(Context context, String message, String buttonText) {
        return createAlertDialogWithListener(context, message, buttonText, null);
    }

    /**
     * Returns null without building anything when context, message or buttonText is null; with no
     * listener the button just dismisses.
     */
    public static AlertDialog createAlertDialogWithListener(Context context, String message, String buttonText,
                                                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = null;
        if (context != null && message != null && buttonText != null) {
            if (null == listener) {
                listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                };
            }
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            builder.setMessage(message);
            builder.setPositiveButton(buttonText, listener);
        }

        return builder != null ? builder.show() : null;
    }

    public static void showNotification(Context context, String message, NotificationType type) {
        // The builder's channel id is the type's title string, the same id
        // createNotificationChannel registers; tapping opens HomeActivity and auto-cancel then
        // removes the notification.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, context.getString(type.titleRes))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_launcher))
                        .setSmallIcon(R.drawable.ic_radio_small)
                        .setAutoCancel(true)
                        .setDefaults(2)
                        .setSound(Uri.parse("android.resource://com.lanletix.ridgid/raw/" + R.raw.low_battery))
                        .setContentTitle(message)
                        .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class),
                                PendingIntent.FLAG_UPDATE_CURRENT));
        // The id is the current second, so two notifications posted within the same second share
        // an id and the later one replaces the earlier.
        int notificationId = (int) (System.currentTimeMillis() / 1000L);
        //Use a common notification manager for manipulating notifications
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every post, before notify(), so the notification always has a
        // channel to go to.
        if (mNotifyMgr != null) {
            createNotificationChannel(context, mNotifyMgr, type);
            mNotifyMgr.notify(notificationId, mBuilder.build());
        }
    }

    /**
     * Hiding uses INVISIBLE, so the view keeps its layout space.
     */
    public static void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
