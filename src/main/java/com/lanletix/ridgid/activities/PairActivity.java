/*
 * Pairing entry screen that shows PairOrSkipFragment without a back-stack entry, logs a content
 * view and needs two back presses to leave.
 */
package com.lanletix.ridgid.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.fragments.pairradio.PairOrSkipFragment;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class PairActivity extends com.byoutline.secretsauce.activities.BaseAppCompatActivity {
    private int backPressCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_container);


        showFragment(new PairOrSkipFragment(), false);

        RadioApplication.component.getEventLogger().logContentView("PairingView");
    }

    private void resetBackPressCount() {
        backPressCount = 0;
    }

    @Override
    public void onBackPressed() {
        // The first press only warns, and another press within 2000 ms goes back. Each press
        // schedules a reset to 0, so presses at 0 and 1500 ms exit, while presses 2500 ms apart
        // each only warn.
        if (++backPressCount == 1) {
            Toast.makeText(this, "Press Again to Exit", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
        new Handler().postDelayed(() -> this.resetBackPressCount(), 2000);

    }

}
