/*
 * Base for the app's screens that links each one to radio events. onCreate builds a
 * RadioEventHandler with the activity as its listener, onResume registers it on the application
 * event bus and onPause unregisters it, so it sits on the bus only while the activity is resumed.
 * The radio callbacks and the loading and drawer hooks are empty here for subclasses to override.
 * It also sets up the toolbar, shows alert dialogs and fragments, and links a logo's visibility to
 * the title text.
 */
package com.lanletix.ridgid.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.bluetooth.RadioEventHandler;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public abstract class BaseActivity extends com.byoutline.secretsauce.activities.BaseAppCompatActivity implements RadioEventHandler.Listener {
    public RadioEventHandler receiver;

    protected void setupToolbar() {
        injectViewsAndSetUpToolbar(R.id.toolbar, R.id.toolbar_title_tv);
    }


    /**
     * Cancel only dismisses the dialog. The positive button, labelled with the settings string,
     * runs the given listener, and the dialog is shown at once.
     */
    public void showAlertDialog(final int title , final int message, DialogInterface.OnClickListener onClickListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.settings, onClickListener).show();
    }

    public void setLoading(boolean isLoading) {

    }

    /**
     * Called by fragments to unlock the navigation drawer. Does nothing here; activities with a
     * drawer override it.
     */
    public void enableDrawer() {

    }

    /**
     * Called by fragments when a screen is left, to close the navigation drawer. Does nothing
     * here; activities with a drawer override it.
     */
    public void disableDrawer() {

    }

    /**
     * The class needs a public no-argument constructor. Any exception from creating or showing the
     * fragment is printed, and nothing else happens.
     */
    protected void addFragmentByClass(Class<? extends Fragment> fragmentClass, boolean isAddedToBackStack) {
        Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
            if (fragment != null) {
                showFragment(fragment, isAddedToBackStack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per activity instance, before the first onResume registers it.
        receiver  = new RadioEventHandler(this);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, pairing with the register call made after super.onResume.
        RadioApplication.component.getEventBus().unregister(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RadioApplication.component.getEventBus().register(receiver);
    }

    @Override
    public void onPresetsReceived(int mode) {

    }

    @Override
    public void onModeChanged(int mode) {

    }

    @Override
    public void onStatusReceived() {

    }

    @Override
    public void onDisconnected() {

    }
    @Override
    public void setTitle(CharSequence title){
        // A null title is ignored. An empty one is still set and showView gets true for it, so the
        // logo container is shown when there is no title text and hidden otherwise.
        if(title != null) {
            super.setTitle(title);
            boolean isNullOrEmpty = TextUtils.isEmpty(title);
            com.byoutline.secretsauce.utils.ViewUtils.showView(findViewById(R.id.logoContainer),
                    isNullOrEmpty);
        }
    }
}
