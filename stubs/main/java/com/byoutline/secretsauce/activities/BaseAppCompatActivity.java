// Stand-in for SecretSauce's BaseAppCompatActivity (not served by any registry): an
// AppCompatActivity with toolbar set-up, a title view, fragment replacement into the container
// that Settings names, keyboard hiding and showing of framework dialog fragments.
package com.byoutline.secretsauce.activities;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.byoutline.secretsauce.Settings;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    private TextView toolbarTitle;

    /** Finds the toolbar and its title view, makes it the action bar and hides its own title. */
    protected void injectViewsAndSetUpToolbar(int toolbarId, int titleId) {
        toolbar = findViewById(toolbarId);
        View title = toolbar != null ? toolbar.findViewById(titleId) : null;
        if (title == null) {
            title = findViewById(titleId);
        }
        toolbarTitle = title instanceof TextView ? (TextView) title : null;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /** Replaces the fragment in the container view, optionally on the back stack. */
    protected void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(Settings.CONTAINER_VIEW_ID, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the dialog under the tag, in place of any dialog already shown under it. */
    @SuppressWarnings("deprecation")
    public void showDialogFragment(DialogFragment dialogFragment, String tag) {
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        android.app.Fragment previous = getFragmentManager().findFragmentByTag(tag);
        if (previous != null) {
            transaction.remove(previous);
        }
        dialogFragment.show(transaction, tag);
    }
}
