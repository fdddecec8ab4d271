/*
 * Runs a settings screen that shows the radio's clock, switches between 12- and 24-hour display,
 * lets the user pick a manual time, and adjusts bass and treble. onCreate injects the radio state,
 * controller and bus; onCreateView binds the views; onViewCreated then calls initManualTime before
 * setupViews, because setupViews reads the calendar and format flag that initManualTime fills.
 * User actions are sent to the controller (setBass, setTreble, setTime, setTimeFormat). While
 * connected, refreshDisplay copies the radio state back into the views; it runs from onResume and
 * from the mode, status and disconnect callbacks. The manual-time flag is loaded from AppSettings
 * at view creation and written back in onPause.
 */
package com.lanletix.ridgid.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import javax.inject.Inject;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.utils.ViewUtils;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.preferences.AppSettings;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HardwareSettingsFragment extends BaseFragment {

    @Inject
    RadioState radioState;
    @Inject
    BluetoothController radioController;
    @Inject
    com.squareup.otto.Bus eventBus;

    /**
     * Assigned only in bindSeekBars from setupViews. refreshDisplay dereferences them, so it
     * relies on onViewCreated having run before onResume, as the fragment lifecycle guarantees.
     */
    private SeekBar bassSeekBar;
    private SeekBar trebleSeekBar;
    /**
     * Holds the last user-dragged value until the touch ends; refreshDisplay also overwrites it
     * with the radio's value.
     */
    private int bassProgress;
    private int trebleProgress;
    @BindView(R.id.settings_timepicker)
    TimePicker mManualTimePicker;
    @BindView(R.id.time_format_iv)
    ImageView timeFormatToggle;
    @BindView(R.id.settings_time)
    TextView mRadioDigitalClockTv;
    @BindView(R.id.settings_am)
    TextView mAmTv;
    @BindView(R.id.settings_pm)
    TextView mPmTv;
    @BindView(R.id.manual_time_tv)
    TextView mManualTimeTv;
    @BindView(R.id.manual_time_setting_ll)
    LinearLayout mManualTimeSettingLl;
    @BindView(R.id.manual_time_iv)
    ImageView manualTimeToggle;
    @BindColor(R.color.white_pale)
    int whitePaleColor;
    /**
     * Read from AppSettings in initManualTime and saved in onPause, so the choice survives leaving
     * the screen.
     */
    private boolean manualTimeEnabled;
    private boolean is24HourFormat;
    /**
     * Starts at the current local time; picker changes update only its hour and minute, and Done
     * sends those two fields.
     */
    private Calendar manualCalendar;
    /**
     * Last formatted time without an AM/PM suffix; written by updateTimeDisplay, refreshDisplay
     * and applyTwelveHourTime, and read by setupViews.
     */
    private String timeText;

    private SimpleDateFormat format24h = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * "hh" yields 01–12, so 15:07 formats as "03:07"; the "a" variant adds the default locale's
     * AM/PM marker for the label.
     */
    private SimpleDateFormat format12h = new SimpleDateFormat("hh:mm", Locale.getDefault());
    private SimpleDateFormat format12hAmPm = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    @Override
    public void onPause() {
        // Saved before super.onPause so the next initManualTime reads the latest toggle state.
        AppSettings.setManualTimeEnabled(getActivity(), manualTimeEnabled);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDisplay();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.hardware_settings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hardware_settings, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    private void bindSeekBars(View v) {
        // Both sliders come from layouts that reuse the same inner seekbar id, so each lookup
        // starts from its container id to get the right one.
        bassSeekBar = v.findViewById(R.id.bass_seek_bar).findViewById(R.id.settings_layout_seekbar);
        bassSeekBar.setOnSeekBarChangeListener(createBassListener());

        trebleSeekBar = v.findViewById(R.id.treble_seek_bar).findViewById(R.id.settings_layout_seekbar);
        trebleSeekBar.setOnSeekBarChangeListener(createTrebleListener());
    }

    @SuppressLint("DefaultLocale")
    private String formatTime(int hour, int min) {
        // Zero-pads both fields, e.g. 9, 5 gives "09:05".
        return String.format("%02d:%02d", hour, min);
    }

    private void setupViews(View v) {
        if (v == null) return;
        bindSeekBars(v);
        manualTimeToggle.setSelected(manualTimeEnabled);
        timeFormatToggle.setSelected(is24HourFormat);
        // force=true fills the clock text, label and AM/PM markers from the current time right
        // away.
        updateTimeDisplay(manualCalendar, true);

        if (!is24HourFormat && !radioController.isConnected()) {
            boolean isAm = manualCalendar.get(Calendar.AM_PM) == Calendar.AM;
            mAmTv.setSelected(isAm);
            mPmTv.setSelected(!isAm);
        }

        if (manualTimeEnabled) {
            // Replaces the label set just above with timeText, which carries no AM/PM marker.
            mManualTimeTv.setText(timeText);
        }

        mManualTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Only updates manualCalendar and timeText; nothing reaches the radio until Done
                // is pressed.
                onManualTimeSet(hourOfDay, minute);
            }
        });
        updateManualTimeState();
    }

    private void initManualTime() {
        manualCalendar = Calendar.getInstance(Locale.getDefault());
        manualTimeEnabled = AppSettings.isManualTimeEnabled(getActivity());
        // The 24-hour choice is taken from radioState.is24HourFormat(), the same call
        // refreshDisplay uses.
        is24HourFormat = radioState.is24HourFormat();
        // Stops the picker's inner fields from taking focus, so the time is changed only through
        // the picker's own controls.
        mManualTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // Must match is24HourFormat before setupViews fills the display.
        mManualTimePicker.setIs24HourView(is24HourFormat);
    }

    private SeekBar.OnSeekBarChangeListener createBassListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores programmatic changes such as setProgress in refreshDisplay.
                if (fromUser) {
                    bassProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends one value when the finger lifts rather than one per step; a touch with no
                // movement resends the previously stored value.
                radioController.setBass(bassProgress);
            }
        };
    }

    private SeekBar.OnSeekBarChangeListener createTrebleListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    trebleProgress = progress;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                radioController.setTreble(trebleProgress);
            }
        };
    }

    private void onManualTimeSet(int newHour, int newMinute) {
        // HOUR_OF_DAY takes 0–23, which is what the picker reports in either view mode.
        manualCalendar.set(Calendar.HOUR_OF_DAY, newHour);
        manualCalendar.set(Calendar.MINUTE, newMinute);
        // force=false recomputes only timeText; labels and AM/PM markers stay as they were.
        updateTimeDisplay(manualCalendar, false);
    }

    private void updateManualTimeState() {
        ViewUtils.showView(mManualTimeTv, manualTimeEnabled);
    }

    private void saveManualTime(Calendar mManualTimeCalendar) {
        // Only hour and minute are sent; the calendar's date fields are ignored.
        radioController.setTime(mManualTimeCalendar.get(Calendar.HOUR_OF_DAY), mManualTimeCalendar.get(Calendar.MINUTE));
    }

    private void updateTimeDisplay(Calendar calendar, boolean force) {
        // For 15:07 this gives "15:07" in 24-hour mode and "03:07" otherwise.
        DateFormat format = is24HourFormat ? format24h : format12h;
        timeText = format.format(calendar.getTime());
        // The 12-hour branch sets the markers only when forced; 24-hour mode always clears both.
        if (!is24HourFormat && force) {
            boolean isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
            mAmTv.setSelected(isAm);
            mPmTv.setSelected(!isAm);
            mManualTimeTv.setText(timeText);
        } else if (is24HourFormat) {
            mAmTv.setSelected(false);
            mPmTv.setSelected(false);
        }

        // With force, the clock shows the plain time and the label shows the suffixed form, e.g.
        // "03:07 PM".
        if (force) {
            mRadioDigitalClockTv.setText(timeText);
            format = is24HourFormat ? format24h : format12hAmPm;
            mManualTimeTv.setText(format.format(calendar.getTime()));
        }
    }

    @OnClick(R.id.settings_done_tv)
    public void onManualTimeDoneClick() {
        ViewUtils.showView(mManualTimeSettingLl, false);
        ViewUtils.showView(mManualTimeTv, true);
        // When connected, the flag is turned on and the time is sent; when disconnected, only the
        // local display changes and the flag is left as is.
        if (radioController.isConnected()) {
            manualTimeEnabled = true;
            saveManualTime(manualCalendar);
        } else {
            updateTimeDisplay(manualCalendar, true);
        }
    }

    @OnClick(R.id.settings_cancel_tv)
    public void onCancelManualTimeClick() {
        ViewUtils.showView(mManualTimeSettingLl, false);
        // Hides the picker without resetting manualCalendar, so the picked values remain for the
        // next Done. The label stays while manual time is on, so the picker can be reopened.
        ViewUtils.showView(mManualTimeTv, manualTimeEnabled);
    }

    @OnClick(R.id.manual_time_iv)
    public void onManualTimeToggleClick(View v) {
        // The toggle's selected state is the source of truth; it is flipped first and the flag is
        // copied from it.
        v.setSelected(!v.isSelected());
        manualTimeEnabled = v.isSelected();
        // Turning manual time on also opens the picker panel; turning it off closes it.
        ViewUtils.showView(mManualTimeSettingLl, manualTimeEnabled);
        updateManualTimeState();
    }

    @OnClick(R.id.manual_time_tv)
    public void onManualTimeTextClick() {
        ViewUtils.showView(mManualTimeSettingLl, true);
    }

    @OnClick(R.id.time_format_iv)
    public void onTimeFormatToggled(View v) {
        v.setSelected(!v.isSelected());
        is24HourFormat = v.isSelected();
        mManualTimePicker.setIs24HourView(is24HourFormat);
        // Sent whether or not the radio is connected. When connected, the display waits for
        // refreshDisplay, which reads the format back from radioState.
        radioController.setTimeFormat(is24HourFormat);
        if (!radioController.isConnected())
            updateTimeDisplay(manualCalendar, true);
    }

    /**
     * Updates the UI components to represent the current state of the radio while it is connected.
     * Data is fetched from the <code>RadioState</code>, then the screen is refreshed based on that data
     */
    @SuppressLint("DefaultLocale")
    public void refreshDisplay() {
        // When disconnected nothing is touched, so onDisconnected leaves the last shown values in
        // place.
        if (radioController.isConnected()) {
            is24HourFormat = radioState.is24HourFormat();
            timeFormatToggle.setSelected(is24HourFormat);
            mAmTv.setSelected(false);
            mPmTv.setSelected(false);

            // getClockHour and getClockMinute are read as hours (0–23) and minutes.
            int hours = radioState.getClockHour();
            int mins = radioState.getClockMinute();
            // The default matters only in the 12-hour branch, which overwrites it.
            boolean isAm = true;
            if (is24HourFormat) {
                timeText = formatTime(hours, mins);
            } else {
                isAm = applyTwelveHourTime(hours, mins);
            }

            mRadioDigitalClockTv.setText(timeText);
            // In 12-hour mode the label adds the string resource for AM or PM after timeText.
            mManualTimeTv.setText(is24HourFormat ? timeText : String.format("%s %s", timeText, isAm ? getString(R.string.am) : getString(R.string.pm)));
            // setCurrentHour takes 0–23 in either view mode, so the raw radio hour is passed in.
            mManualTimePicker.setCurrentHour(hours);
            mManualTimePicker.setCurrentMinute(mins);

            trebleProgress = radioState.getTreble(true);
            // Progress is set directly from radioState; the listeners ignore it because fromUser
            // is false.
            trebleSeekBar.setProgress(trebleProgress);
            trebleSeekBar.refreshDrawableState();
            bassProgress = radioState.getBass(true);
            bassSeekBar.setProgress(bassProgress);
            bassSeekBar.refreshDrawableState();
        }
    }

    /**
     * Converts to 12-hour text and selects AM or PM. For example, 15, 7 gives "03:07" and PM;
     * hours 0 and 12 show as 12.
     * Returns true for AM so the caller can add the suffix.
     */
    private boolean applyTwelveHourTime(int hours, int mins) {
        boolean isAm;
        if (hours >= 12) {
            isAm = false;
            hours -= 12;
        } else {
            isAm = true;
        }
        if (hours == 0) hours = 12;
        timeText = formatTime(hours, mins);
        // Sets the markers here as well, so callers need only the returned flag for the label
        // suffix.
        mAmTv.setSelected(isAm);
        mPmTv.setSelected(!isAm);
        return isAm;
    }

    /**
     * All three radio callbacks re-read the whole state instead of updating single fields.
     */
    @Override
    public void onModeChanged(int state) {
        refreshDisplay();
    }

    @Override
    public void onStatusReceived() {
        refreshDisplay();
    }

    @Override
    public void onDisconnected() {
        refreshDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onViewCreated, where radioState and radioController are first used.
        RadioApplication.component.injectHardwareSettingsFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupViews reads manualCalendar and is24HourFormat, which initManualTime
        // sets.
        initManualTime();
        setupViews(view);
    }
}
