package com.lanletix.ridgid.activities;

import android.content.Intent;
import android.os.Bundle;

import com.lanletix.ridgid.preferences.AppSettings;
import com.ttigroupna.ridgidRadio.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends com.byoutline.secretsauce.activities.BaseAppCompatActivity {
    private Timer splashTimer;

    /**
     * The first launch, before the radio screen has ever counted one, shows the pairing screen.
     */
    private void openNextScreen() {
        boolean firstLaunch = AppSettings.getLaunchCount(this) == 1;
        startActivity(new Intent(SplashActivity.this, firstLaunch ? PairActivity.class : HomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // openNextScreen runs on the Timer's own thread, not the main thread, after the 2000 ms delay.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                openNextScreen();
            }
        };
        splashTimer = new Timer();
        splashTimer.schedule(timerTask, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // splashTimer is null only after onStop has cancelled it. Returning to this screen then
        // opens the next screen at once instead of waiting again.
        if (splashTimer == null){
            openNextScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        splashTimer = null;
    }

    @Override
    public void onBackPressed() {}
}
