/*
 * Runs the main screen: a navigation drawer that swaps fragments, toolbar icons that mirror the
 * radio's connection, power and battery state, and dialogs and screens opened by events posted on
 * the Otto bus. Lifecycle callbacks drive the shared state: onResume registers on the bus, enables
 * the phone battery receiver and redraws the status icons, and onPause and onStop undo these
 * steps. Permission results and the location settings result feed a delayed pairing call, which
 * either requests the radio's status or starts a scan. refreshStatusIcons reads RadioState and the
 * connection flag to pick icons, switch blinking and the charging animation on or off, and raise
 * low-battery alerts through showLowBatteryAlert.
 */
package com.lanletix.ridgid.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.battery.BatteryLevel;
import com.lanletix.ridgid.battery.BatteryStatus;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.bluetooth.RadioModel;
import com.lanletix.ridgid.events.CheckLocationPermissionsEvent;
import com.lanletix.ridgid.events.ShowAudibleReminderAlertEvent;
import com.lanletix.ridgid.events.ShowAudioRecordFragmentEvent;
import com.lanletix.ridgid.events.ShowBluetoothAlertEvent;
import com.lanletix.ridgid.events.ShowDeviceNotConnectedAlertEvent;
import com.lanletix.ridgid.events.ShowEditPresetNameDialogEvent;
import com.lanletix.ridgid.events.ShowFragmentByClassEvent;
import com.lanletix.ridgid.events.ShowGPSAlertEvent;
import com.lanletix.ridgid.events.ShowProgressDialogEvent;
import com.lanletix.ridgid.events.ShowReminderConnectionErrorEvent;
import com.lanletix.ridgid.events.ShowRenamePresetsFragmentEvent;
import com.lanletix.ridgid.events.ShowWebFragmentEvent;
import com.lanletix.ridgid.events.device.ShowNoBleSupportEvent;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.fragments.HardwareSettingsFragment;
import com.lanletix.ridgid.fragments.HomeFragment;
import com.lanletix.ridgid.fragments.ResourcesFragment;
import com.lanletix.ridgid.fragments.SocialMediaFragment;
import com.lanletix.ridgid.fragments.UpdatePresetNameDialogFragment;
import com.lanletix.ridgid.fragments.WebFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemaindersListFragment;
import com.lanletix.ridgid.fragments.audiblereminders.NewAudioRecordAndPlayFragment;
import com.lanletix.ridgid.fragments.editpresets.RenamePresetFragment;
import com.lanletix.ridgid.fragments.weatheralerts.WeatherAlertFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.helpers.NotificationType;
import com.lanletix.ridgid.helpers.StepInterpolator;
import com.lanletix.ridgid.helpers.UiHelper;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import timber.log.Timber;

/**
 * setupNavigationDrawer registers the drawer item listener, and setupToolbar registers the back
 * stack listener.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
    FragmentManager.OnBackStackChangedListener {
    
    /**
     * Set by showProgressDialog and cleared by dismissProgressDialog; null means no dialog is
     * tracked.
     */
    private ProgressDialog progressDialog;

    @Inject
    BluetoothController radioManager;

    @Inject
    Bus eventBus;

    @Inject
    RadioState radioState;

    @Inject
    GoogleApiClient googleApiClient;

    /**
     * Toolbar status icons, looked up in setupToolbar; until then they are null, so
     * refreshStatusIcons and setLoading depend on setupToolbar having run first.
     */
    public ImageView batteryIv;
    public ImageView batteryChargingIv;

    public ImageView powerStatusIv;

    public ImageView bleStatusIv;

    @Inject
    EventLogger analytics;

    /**
     * Holds the last dialog opened by a ShowAudibleReminderAlertEvent, so that a later event with
     * show false can dismiss it.
     */
    private AlertDialog alertDialog;
    
    private Animation blinkAnimation;
    /**
     * Tracks whether the blink animation is attached to batteryIv; refreshStatusIcons reads it to
     * raise the radio low-battery alert only once per blinking spell.
     */
    private boolean batteryBlinking;
    /**
     * Keeps registerReceiver and unregisterReceiver to one call each; unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private boolean batteryReceiverRegistered;
    /**
     * Set after the first phone low-battery alert and never cleared in this class, so that alert
     * fires at most once per activity instance.
     */
    private boolean lowBatteryNotified;

    /**
     * Receives battery broadcasts while registered, from onResume to onStop; the action check
     * drops anything else delivered to it.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                onBatteryChanged(intent);
            }
        }
    };

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registration in onResume delivers the
     * current level at once; this check therefore runs on every resume as well as on every change.
     */
    private void onBatteryChanged(Intent intent) {
        if (shouldShowLowBattery(intent) && !lowBatteryNotified) {
            showLowBatteryAlert(getString(R.string.phone_battery_low));
            lowBatteryNotified = true;
        }
    }

    /**
     * All three conditions must hold: the radio is connected, the mode is 2, and the battery
     * level extra is 20 or below.
     */
    private boolean shouldShowLowBattery(Intent intent) {
        return radioManager.isConnected()
                && radioState.getMode() == 2
                && intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) <= 20;
    }

    /**
     * Switches the phone battery receiver and the radio controller's own receivers together;
     * onResume enables them, onStop disables them, and a repeated call with the same value does
     * nothing.
     */
    private void setBatteryReceiverEnabled(boolean enabled) {
        if (enabled && !batteryReceiverRegistered) {
            batteryReceiverRegistered = true;
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
            radioManager.setReceiversEnabled(true);
        } else if (!enabled && batteryReceiverRegistered) {
            batteryReceiverRegistered = false;
            unregisterReceiver(batteryReceiver);
            radioManager.setReceiversEnabled(false);
        }

    }

    /**
     * Loaded once in onCreate and shared by batteryIv and batteryChargingIv, so the
     * StepInterpolator set here governs the blink timing of both views.
     */
    private void loadBlinkAnimation() {
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_anim);
        blinkAnimation.setInterpolator(new StepInterpolator());
    }

    /**
     * allPermissionsGranted asks for any permission that is missing; pairing is scheduled now only
     * if location is already granted, and otherwise waits for onRequestPermissionsResult with code
     * 77.
     */
    private void checkAndRequestPermissions() {
        allPermissionsGranted();
        if (BluetoothController.hasLocationPermission(this)) {
            pairWithRadioDelayed();
        }
    }

    /**
     * The listener must be set before selectDefaultMenuItem, because performIdentifierAction goes
     * through onNavigationItemSelected to open HomeFragment as the first screen.
     */
    private void setupNavigationDrawer() {
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        navigationView.setNavigationItemSelectedListener(this);
        UiHelper.applyFontToNavigation(navigationView);
        selectDefaultMenuItem();
    }

    /**
     * Attaching the animation only when it is not already blinking keeps each refresh from
     * restarting it; requestLayout prompts a redraw so the attached animation gets drawn.
     */
    private void setBatteryBlinking(boolean blink) {
        if (blink && !batteryBlinking) {
            batteryIv.requestLayout();
            batteryIv.setAnimation(blinkAnimation);
        } else if (!blink) {
            batteryIv.clearAnimation();
        }
        batteryBlinking = blink;
    }

    private ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.navigationView) NavigationView navigationView;

    /**
     * Wired through HomeActivity_ViewBinding with a debouncing listener; updateConnectionViews
     * enables this row only while the radio is connected.
     */
    @OnClick(R.id.power_off_rl)
    public void onPowerOffClick() {
        radioManager.powerDown();
        closeDrawer();
    }

    @BindView(R.id.pair_rl) RelativeLayout pairToRadio;
    @BindView(R.id.power_off_rl) RelativeLayout powerOffRadio;

    /**
     * updateConnectionViews enables this row only while the radio is disconnected.
     */
    @OnClick(R.id.pair_rl)
    public void onPairClick() {
        pairWithRadio();
        closeDrawer();
    }

    /**
     * Requests all four permissions together when any one is missing, using request code 77, which
     * onRequestPermissionsResult matches; returns true only if none was missing at the time of the
     * call.
     */
    private boolean allPermissionsGranted() {
        boolean permissionMissing = (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

        if(permissionMissing) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 77);
        }

        return !permissionMissing;
    }

    /**
     * With a connection it asks the radio for a status refresh, and without one it starts a scan;
     * a null controller makes the call do nothing.
     */
    public void pairWithRadio(){
        if(radioManager != null && radioManager.isConnected()){
            radioManager.requestRadioStatus();
        } else if(radioManager != null){
            radioManager.startScan();
        }
    }

    /**
     * Checking the item and then performing its action opens HomeFragment through
     * onNavigationItemSelected, which also closes the drawer.
     */
    private void selectDefaultMenuItem() {
        navigationView.setCheckedItem(R.id.nav_audio_resources);
        navigationView.getMenu().performIdentifierAction(R.id.nav_audio_resources, 0);
    }

    /**
     * Cancel on an outside touch is turned off, so the dialog stays until dismissProgressDialog
     * runs, either directly or through a ShowProgressDialogEvent with show false.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Setting the reference to null makes a second call do nothing.
     */
    public void dismissProgressDialog() {
        if(progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * super.setupToolbar must run first, because the toggle and the icon lookups use toolbar;
     * drawer must already be bound, which is why onCreate calls this after ButterKnife.bind.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        drawerToggle.setHomeAsUpIndicator(getDrawerToggleDelegate().getThemeUpIndicator());
        batteryIv = toolbar.findViewById(R.id.battery_status_iv);
        batteryChargingIv = toolbar.findViewById(R.id.battery_charging_iv);
        powerStatusIv = toolbar.findViewById(R.id.power_status_iv);
        bleStatusIv = toolbar.findViewById(R.id.ble_status_iv);
    }

    /**
     * If the device is known and reports charger == false, the icon is hidden only when
     * isGroupZero is true and the charger state is NO_CHARGER. Otherwise it is hidden for
     * NOBATTERY, or for an EMPTY battery level while isGroupZero is true.
     */
    public boolean isBatteryStatusVisible() {
        RadioModel device = radioState.getDevice();
        BatteryLevel batteryLevel = radioState.getBatteryLevel();
        boolean empty = batteryLevel == BatteryLevel.EMPTY;
        BatteryStatus batteryStatus = radioState.getChargerState();
        boolean groupZero = radioState.isGroupZero();
        if (device != null && device.charger == false) {
            return !groupZero || batteryStatus != BatteryStatus.NO_CHARGER;
        } else {

            return batteryStatus != BatteryStatus.NOBATTERY && !(empty && groupZero);
        }
    }

    public void closeDrawer() {
        drawer.closeDrawers();
    }

    /**
     * If Android reports that a rationale should be shown, location is requested again with code
     * 77; otherwise, which includes the case where the user chose not to be asked again, only a
     * toast is shown.
     */
    @Subscribe
    public void onCheckPermission(final CheckLocationPermissionsEvent event) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 77);
        } else {
            com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.location_permission_off);
        }
    }

    /**
     * The order matters: injection comes before any injected field is used, and binding comes
     * before setupToolbar and setupNavigationDrawer, which use drawer and navigationView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioApplication.component.injectHomeActivity(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setupToolbar();
        this.setTitle("");
        UiHelper.promptReview(this);
        // Counterpart of onDestroy: with alerts on, the checker checks at once and then hourly again.
        if (RadioApplication.component.getWeatherAlertsPreference().isEnabled()) {
            RadioApplication.component.getWeatherAlertChecker().setActive(true);
        }
        setupNavigationDrawer();
        checkAndRequestPermissions();
        // Loaded here, before onResume first runs refreshStatusIcons, which may attach this
        // animation.
        loadBlinkAnimation();
        analytics.logContentView("HomeScreen");
    }

    @BindView(R.id.serialNumber)
    TextView serialNumberTv;

    @BindView(R.id.logTv)
    TextView logTv;

    @Override
    protected void onDestroy() {
        // Marks the weather alert checker inactive before teardown so it stops treating the app
        // as live.
        RadioApplication.component.getWeatherAlertChecker().setActive(false);
        Timber.d("OnDestroy called");
        super.onDestroy();
    }

    @Subscribe
    public void onDeviceNotConnected(final ShowDeviceNotConnectedAlertEvent event) {
        UiHelper.createAlertDialog(this, getString(R.string.alert_radio_not_detected),
                getString(R.string.dismiss));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, by going to onBackPressed; every other item
        // is passed to the superclass.
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Paired with eventBus.register in onResume, so subscriber methods only apply while the
        // activity is resumed.
        eventBus.unregister(this);
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String permissions[],
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 77, the code used by allPermissionsGranted and onCheckPermission.
        if (requestCode == 77) {
            boolean hasLocPermission = true;

            // If location is not among the results, including an empty result from an interrupted
            // request, the flag stays true and pairing is still scheduled.
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                if (p.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    hasLocPermission = grantResults[i] != PackageManager.PERMISSION_DENIED;
                    break;
                }
            }

            if (hasLocPermission) {
                pairWithRadioDelayed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause mark the window in which bus events
        // reach this activity; refreshStatusIcons then brings the toolbar up to date with
        // RadioState.
        eventBus.register(this);
        setBatteryReceiverEnabled(true);
        refreshStatusIcons();
    }

    @Subscribe
    public void onShowReminderConnectionError(final ShowReminderConnectionErrorEvent errorEvent) {
        // The dialog cannot be cancelled with back or an outside tap; errorEvent.label fills the
        // formatted message.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.audible_remainders);
        builder.setMessage(getString(R.string.audible_remainders_error,errorEvent.label));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Subscribe
    public void onShowAudibleReminderAlert(final ShowAudibleReminderAlertEvent event) {
        // A second show replaces the tracked dialog, so a later hide dismisses only the newest
        // one.
        if (event.show) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.audible_remainders);
            builder.setMessage(event.label);
            builder.setCancelable(false);
            // The empty listener lets the button simply close the dialog.
            builder.setPositiveButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    @Subscribe
    public void onShowFragment(final ShowEditPresetNameDialogEvent event) {
        // The dialog fragment is shown under the tag "Dialog".
        showDialogFragment(UpdatePresetNameDialogFragment.newInstance(event.presetPosition), "Dialog");
    }

    @Subscribe
    public void onShowFragment(final ShowAudioRecordFragmentEvent event) {
        showFragment(NewAudioRecordAndPlayFragment.newInstance(event.inEditMode, event.fileName), true);
    }
    
    @Subscribe
    public void onShowFragmentByClass(final ShowFragmentByClassEvent event) {
        // The event's addToBackStack flag decides whether back returns to the previous screen.
        addFragmentByClass(event.fragmentClass, event.addToBackStack);
    }

    @Subscribe
    public void onShowNoBleSupport(final ShowNoBleSupportEvent event) {
        UiHelper.createAlertDialog(this, getString(R.string.no_ble_support), getString(android.R.string.ok));
    }

    @Subscribe
    public void onShowProgressDialog(final ShowProgressDialogEvent event) {
        if (event.show) {
            showProgressDialog(event.msg);
        } else {
            dismissProgressDialog();
        }
    }

    @Subscribe
    public void onShowRenamePresetsFragment(final ShowRenamePresetsFragmentEvent event) {
        showFragment(RenamePresetFragment.newInstance(event.presetPosition, event.currentRadioMode), true);
    }

    @Subscribe
    public void onShowTurnOnBluetoothAlert(final ShowBluetoothAlertEvent event) {
        // The positive button asks the system to turn on Bluetooth, with request code 1122.
        showAlertDialog(R.string.bluetooth_dialog_title, R.string.bluetooth_dialog_msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1122);
            }
        });
    }

    @Subscribe
    public void onShowTurnOnGPSAlert(final ShowGPSAlertEvent event) {
        // Opens the location settings with request code 1123; onActivityResult schedules pairing
        // when that screen returns.
        showAlertDialog(R.string.gps_dialog_title, R.string.gps_dialog_msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationSettingsIntent, 1123);
            }
        });
    }

    @Subscribe
    public void onShowWebView(final ShowWebFragmentEvent event) {
        showFragment(WebFragment.newInstance(event.url), true);
    }

    /**
     * googleApiClient.connect here is paired with googleApiClient.disconnect in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Undoes the connect done in onStart and the receiver registration done in onResume.
        googleApiClient.disconnect();
        setBatteryReceiverEnabled(false);
        super.onStop();
    }

    public void pairWithRadioDelayed() {
        // Posting through the drawer view's handler runs pairWithRadio on the main thread after
        // 1000 ms.
        drawer.postDelayed(new Runnable() {
            @Override
            public void run() {
                pairWithRadio();
            }
        }, 1000);
    }

    /**
     * A message equal to phone_battery_low plays the ringtone; any other message plays the bundled
     * low_battery clip. When AppUtils.isAppInForeground is false, a notification is shown instead and
     * no sound plays. A new MediaPlayer is created on every call.
     */
    private void showLowBatteryAlert(String message) {
        final MediaPlayer lowBatteryPlayer = MediaPlayer.create(getApplicationContext(), R.raw.low_battery);
        analytics.logContentView("Low Battery Alert");
        // The URI points to the same low_battery raw resource through a fixed package name, so the
        // ringtone plays that clip as well.
        final Ringtone alertRingtone = RingtoneManager.getRingtone(getApplicationContext(),
                Uri.parse("android.resource://com.lanletix.ridgid/raw/" + R.raw.low_battery));

        if (AppUtils.isAppInForeground(getApplicationContext())) {
            if (!getString(R.string.phone_battery_low).equals(message)) {
                lowBatteryPlayer.start();
            } else {
                alertRingtone.play();
            }
            UiHelper.createAlertDialogWithListener(this, message, getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog,int which) {
                            // Only the sound that is still playing when OK is tapped gets released
                            // or stopped.
                            if (lowBatteryPlayer != null && lowBatteryPlayer.isPlaying()) {
                                lowBatteryPlayer.release();
                            } else if (alertRingtone != null && alertRingtone.isPlaying()) {
                                alertRingtone.stop();
                            }
                        }
                    });
        } else {
            UiHelper.showNotification(getApplicationContext(), message, NotificationType.LOW_BATTERY);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location settings result, code 1123, triggers pairing, whatever resultCode is.
        if (requestCode == 1123) {
            pairWithRadioDelayed();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment in the main container gets the first chance: a Validatable whose isValid
        // returns true consumes the press, then an open drawer is closed, and only after both does
        // the default back navigation run.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(com.byoutline.secretsauce.Settings.CONTAINER_VIEW_ID);
        hideKeyboard();
        if (fragment instanceof Validatable && ((Validatable) fragment).isValid()) {
            // the fragment has handled the back press
        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Checked by hand because the method returns false, which tells NavigationView not to mark
        // the item as selected itself.
        navigationView.setCheckedItem(item);
        BaseFragment fragment = null;
        switch (item.getItemId()) {
        case R.id.nav_audio_resources:
            fragment = new HomeFragment();
            break;
        case R.id.nav_resources:
            fragment = new ResourcesFragment();
            break;
        case R.id.nav_audible_reminders:
            fragment = new AudibleRemaindersListFragment();
            break;
        case R.id.nav_weather_alerts:
            fragment = new WeatherAlertFragment();
            break;
        case R.id.nav_faq:
            fragment = WebFragment.newInstance("https://register.radio.example/apps/faq");
            break;
        case R.id.nav_register:
            // The registration address comes from RadioState and not from a fixed string.
            fragment = WebFragment.newInstance(radioState.getRegistrationUrl());
            break;
        case R.id.nav_hardware_settings:
            fragment = new HardwareSettingsFragment();
            break;
        case R.id.nav_social_media:
            fragment = new SocialMediaFragment();
            break;
        }
        // An unmatched item id leaves fragment null, so only the drawer closes; drawer screens
        // pass false to showFragment, while screens opened by events pass true.
        if (fragment != null) {
            showFragment(fragment, false);
        }

        drawer.closeDrawer(GravityCompat.START);
        return false;
    }
    
    /**
     * When the back stack count is positive, setDrawerIndicatorEnabled receives false and the
     * toolbar click is routed to onBackPressed.
     */
    @Override
    public void onBackStackChanged() {
        final boolean canGoBack = getSupportFragmentManager().getBackStackEntryCount() > 0;
        drawerToggle.setDrawerIndicatorEnabled(!canGoBack);
        if (canGoBack) {
            // This listener only takes effect while the drawer indicator is disabled; when the
            // count drops back to zero the indicator returns and toolbar clicks toggle the drawer
            // again.
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void enableDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void disableDrawer() {
        closeDrawer();
    }

    @Override
    public void onDisconnected() {
        // Both radio callbacks just redraw the status icons from RadioState and the connection
        // state.
        refreshStatusIcons();
    }

    @Override
    public void onStatusReceived() {
        refreshStatusIcons();
    }

    @Override
    public void setLoading(boolean loadingStarted) {
        // The icons show only while loadingStarted is true; the battery icon also needs
        // isBatteryStatusVisible, and the power icon also needs isGroupZero.
        com.byoutline.secretsauce.utils.ViewUtils.showView(bleStatusIv, loadingStarted);
        UiHelper.setViewVisible(batteryIv, loadingStarted && isBatteryStatusVisible());
        com.byoutline.secretsauce.utils.ViewUtils.showView(powerStatusIv, loadingStarted && radioState.isGroupZero());
    }

    @SuppressLint("SetTextI18n")
    private void refreshStatusIcons() {
        updateConnectionViews();

        BatteryLevel batteryLevel = radioState.getBatteryLevel();
        BatteryStatus batteryStatus = radioState.getChargerState();

        int iconRes;

        boolean batteryLow;
        // EVAL and DEFECTIVE charger states override the level icon and clear the low flag; for
        // example, a DEFECTIVE state with a low level shows DEFECTIVE's icon, and the else branch
        // below then turns blinking off.
        if (batteryStatus == BatteryStatus.EVAL || batteryStatus == BatteryStatus.DEFECTIVE) {
            iconRes = batteryStatus.iconRes;
            batteryLow = false;
        } else {
            iconRes = batteryLevel.iconRes;
            batteryLow = batteryLevel.low;
        }

        boolean connected = radioManager.isConnected();
        // A charging state passes the real connection flag, so only a connected charging radio
        // gets the animated charging icons; every other path passes false, which tears down any
        // running charging animation before the static icon is set.
        if(batteryStatus == BatteryStatus.CHARGING) {
            updateRadioBatteryIcon(batteryLevel, connected);
        } else {
            updateRadioBatteryIcon(batteryLevel, false);
            batteryIv.setImageResource(iconRes);
            // batteryBlinking limits the radio-low alert to once per blinking spell, and only a
            // connected radio alerts. Disconnecting clears blinking, so a reconnect in the same
            // state alerts again.
            boolean showLowBatteryNotification = batteryLow
                    && radioState.hasNoCharger();
            if(showLowBatteryNotification && !batteryBlinking && connected) {
                showLowBatteryAlert(getString(R.string.radio_battery_low));
                setBatteryBlinking(true);
            } else if (!showLowBatteryNotification) {
                setBatteryBlinking(false);
            }
            
            if(!connected) {
                setBatteryBlinking(false);
            }
        }
        
        // Visibility is set after both paths so it reflects the final state; the enabled state of
        // all four icons follows the connection.
        com.byoutline.secretsauce.utils.ViewUtils.showView(powerStatusIv, radioState.isGroupZero());
        UiHelper.setViewVisible(batteryIv, isBatteryStatusVisible());

        batteryIv.setEnabled(connected);
        batteryChargingIv.setEnabled(connected);
        bleStatusIv.setEnabled(connected);
        powerStatusIv.setEnabled(connected);
    }

    /**
     * The level currently drawn with the charging animation, or null when none is running;
     * comparing against it keeps every refresh at the same level from restarting the animation.
     */
    private BatteryLevel currentBatteryLevel = null;

    private void updateRadioBatteryIcon(BatteryLevel batteryLevel, boolean connected) {
        if(connected) {
            if (batteryLevel != null && batteryLevel != currentBatteryLevel) {
                com.byoutline.secretsauce.utils.ViewUtils.showView(batteryChargingIv, true);

                int addFrame = 0;
                // For a non-EMPTY level, say 3, addFrame stays 0, so batteryIv shows the icon for
                // level 2 and the blinking overlay shows level 3's icon; for EMPTY, addFrame is 1,
                // so batteryIv shows EMPTY's own level and the overlay uses the resource id one
                // past EMPTY's icon.
                if (batteryLevel == BatteryLevel.EMPTY) {
                    addFrame = 1;

                }
                batteryIv.setImageResource(BatteryLevel.fromLevel(batteryLevel.level - (addFrame ^ 1)).iconRes);
                batteryChargingIv.setImageResource(batteryLevel.iconRes + addFrame);

                batteryChargingIv.clearAnimation();
                batteryChargingIv.requestLayout();
                batteryChargingIv.setAnimation(blinkAnimation);
                currentBatteryLevel = batteryLevel;
            }
        } else if(currentBatteryLevel != null) {
            currentBatteryLevel = null;
            batteryChargingIv.clearAnimation();
            batteryIv.setImageResource(batteryLevel.iconRes);
            com.byoutline.secretsauce.utils.ViewUtils.showView(batteryChargingIv, false);
        }

        UiHelper.setViewVisible(batteryIv, isBatteryStatusVisible());
    }

    private void updateConnectionViews() {
        // The pair row is enabled only while disconnected, and the power-off row only while
        // connected.
        UiHelper.setViewEnabled(pairToRadio, !radioManager.isConnected());
        UiHelper.setViewEnabled(powerOffRadio, radioManager.isConnected());
    }
}
