/*
 * Base screen class that other fragments extend to get toolbar, drawer, dialog and keyboard
 * helpers plus radio-event callbacks. The lifecycle order matters: onAttach keeps the Activity,
 * onCreate builds the event handler, onResume registers it and then refreshes the toolbar, and
 * onPause unregisters it. The callback methods are no-op or default hooks that subclasses
 * override, and the toolbar reads the overridable getScreenTitle and showsOptionsMenu.
 */
package com.lanletix.ridgid.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.BaseActivity;
import com.lanletix.ridgid.bluetooth.RadioEventHandler;
import com.lanletix.ridgid.helpers.UiHelper;
import com.lanletix.ridgid.radioapplication.RadioApplication;

/**
 * Base for the app's screens. It sets the toolbar title on resume and holds one RadioEventHandler,
 * which goes to getEventBus().register on resume and getEventBus().unregister on pause.
 */
public class BaseFragment extends Fragment implements RadioEventHandler.Listener {

    /**
     * Stays null until onCreate runs, so the register call in onResume relies on onCreate having
     * come first.
     */
    private RadioEventHandler eventBusHelper;
    /**
     * Saved in onAttach; the delayed keyboard task reads it rather than calling getActivity when
     * it runs.
     */
    private Activity activity;

    private void updateToolbar() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.setTitle(getScreenTitle());
            setOptionsEnabled(showsOptionsMenu());
        }
    }

    @Override
    public void onPause() {
        RadioApplication.component.getEventBus().unregister(eventBusHelper);
        super.onPause();
    }

    public void showMessage(String title, String message) {
        UiHelper.createAlertDialog(getActivity(), title, message);
    }

    /**
     * Focus is requested at once, but the keyboard waits for two steps: post runs after the view's
     * pending layout work, then a further 100 ms delay. The keyboard is only shown if the window
     * has focus at that moment.
     */
    protected void focusAndShowKeyboard(final EditText editText) {
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.hasWindowFocus()) {
                            InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * The drawer is disabled before navigating back. The back press is skipped when the fragment
     * has no Activity.
     */
    public void goBack() {
        setDrawerEnabled(false);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RadioApplication.component.getEventBus().register(this.eventBusHelper);
        this.updateToolbar();
    }

    /**
     * Yields null when the fragment is detached or hosted by an Activity of another type, so every
     * caller checks for null first.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * The default title is the empty-string resource, and subclasses override it.
     */
    public String getScreenTitle() {
        return this.getString(R.string.empty_string);
    }

    @Override
    public void onDisconnected() {
    }

    public boolean showsOptionsMenu() {
        return true;
    }

    public void setDrawerEnabled(boolean enabled) {
        if (this.getBaseActivity() != null) {
            if (enabled) {
                this.getBaseActivity().enableDrawer();
            } else {
                this.getBaseActivity().disableDrawer();
            }
        }
    }

    /**
     * The flag is handed straight to setLoading on the host Activity, and nothing happens without
     * one.
     */
    public void setOptionsEnabled(boolean enabled) {
        if (this.getBaseActivity() != null) {
            this.getBaseActivity().setLoading(enabled);
        }
    }

    @Override
    public void onStatusReceived() {
        // Each status message re-applies the screen's options setting, so the host Activity
        // reflects it after every update.
        this.setOptionsEnabled(this.showsOptionsMenu());
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    public void onPresetsReceived(int mode) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * The handler is built here and not in onResume, so the same instance is registered and
     * unregistered across pause and resume cycles.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.eventBusHelper = new RadioEventHandler(this);
    }

}
