/*
 * Screen for creating or editing one audible reminder. onCreate injects the shared
 * ReminderViewModel and, when it is in editing mode, copies that reminder's time. The view shows
 * the label, repeat days and sound held by the view model. Rows post navigation events to the
 * label, repeat-day and sound screens, which write back into the same view model. Saving validates
 * the fields, writes an AudibleReminder, resets the view model and schedules the reminder.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.utils.ViewUtils;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.Validatable;
import com.lanletix.ridgid.audiblereminder.AudibleReminderScheduler;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.events.ShowFragmentByClassEvent;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.models.AudibleReminder;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import com.squareup.otto.Bus;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class AddNewAudibleReminderFragment extends BaseFragment implements Validatable {

    @BindView(R.id.add_audible_alert_days_tv)
    TextView mWeekDaysTv;
    @BindView(R.id.add_audible_alert_alarm_tv)
    TextView mAlarmLabelTv;
    @BindView(R.id.add_audible_alert_tone_name_tv)
    TextView mAlarmTitleTv;
    @BindView(R.id.add_audible_alert_timepicker)
    TimePicker mTimePicker;
    Bus navigator;
    ReminderViewModel reminderManager;
    /**
     * -1 means no time has been chosen yet; initTimePicker then falls back to the current clock
     * time.
     */
    private int hourOfDay = -1;
    private int minute = -1;
    private AudibleReminder reminder;
    /**
     * Set from the 24-hour value: hour 0 through 11 gives true, and 12 through 23 gives false.
     */
    private boolean isAm;

    private void cancelReminderEditing() {
        reminderManager.reset();
    }

    /**
     * A reminder that did not exist before is created enabled; an edited one keeps its enabled
     * state. All other fields are overwritten from the screen and the view model before save.
     */
    private void saveReminderFields() {
        if (reminder == null) {
            reminder = new AudibleReminder();
            reminder.setEnabled(true);
        }
        reminder.setLabel(mAlarmLabelTv.getText().toString());
        reminder.setHour(hourOfDay);
        reminder.setMinute(minute);
        reminder.setAm(isAm);
        reminder.setRepeatDays(reminderManager.getRepeatDays());
        reminder.setToneUri(reminderManager.getSound());
        // Keeps the reminder's existing tone type unless the view model has one. The
        // recording screen sets tone type 1 when a file is picked.
        reminder.setToneType(reminderManager.hasToneType() ? reminderManager.getToneType() : reminder.getToneType());
        reminder.save();
    }

    /**
     * Hours arrive in 24-hour form even though the picker shows 12-hour, so hour 13 stores isAm
     * false.
     */
    private TimePicker.OnTimeChangedListener createTimeChangedListener() {
        return new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                AddNewAudibleReminderFragment.this.minute = minute;
                AddNewAudibleReminderFragment.this.hourOfDay = hourOfDay;
                isAm = hourOfDay < 12;
            }
        };
    }

    /**
     * Called from onCreate after injection. When the view model is not editing, reminder stays
     * null and the time stays at -1.
     */
    private void loadReminder() {
        if (reminderManager.isEditing()) {
            this.reminder = reminderManager.getReminder();
            hourOfDay = reminder.getHour();
            minute = reminder.getMinute();
            isAm = reminder.isAm();
        }
    }

    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        mTimePicker.setIs24HourView(Boolean.FALSE);
        // Runs only when no time has been chosen yet. For example, at 14:05 it sets hourOfDay 14,
        // minute 5 and isAm false.
        if (hourOfDay == -1) {
            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
        }
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
    }

    private void showReminderDetails() {
        mWeekDaysTv.setText(reminderManager.getDaysLabel());
        mAlarmTitleTv.setText(reminderManager.getSound());
        mAlarmLabelTv.setText(reminderManager.getLabel());
        mWeekDaysTv.setText(reminderManager.getDaysLabel());
        applyTimeToPicker(mTimePicker);
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast: a non-blank label, at
     * least one repeat day, then a sound file that exists on disk.
     */
    private void validateAndSave() {
        if (mAlarmLabelTv.getText().toString().trim().isEmpty()) {
            ViewUtils.showToast(R.string.enter_label);
        } else if (!reminderManager.hasRepeatDays()) {
            ViewUtils.showToast(R.string.enter_repeat_days);
        } else if (!new File(reminderManager.getSoundPath()).exists()) {
            ViewUtils.showToast(R.string.select_valid_file);
        } else {
            // Fields are saved before the reset because saveReminderFields reads repeat days,
            // sound and tone type from the view model. Scheduling uses the local reminder, so it
            // is unaffected by the reset.
            saveReminderFields();
            cancelReminderEditing();
            AudibleReminderScheduler.schedule(reminder);
            goBack();
        }
    }

    /**
     * Each value is applied only if it is not the -1 sentinel.
     */
    private void applyTimeToPicker(TimePicker timePicker) {
        if (hourOfDay != -1)
            timePicker.setCurrentHour(hourOfDay);
        if (minute != -1)
            timePicker.setCurrentMinute(minute);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            validateAndSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean showsOptionsMenu() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        // The title depends on whether the view model is editing an existing reminder.
        return getString(reminderManager.isEditing() ? R.string.edit_audible_remainder : R.string.new_audible_remainder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blocks the picker's inner fields from taking focus, so the keyboard does not open on
        // this screen.
        mTimePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initTimePicker();
        // The listener is attached after the initial time is set, so later changes come only from
        // the user.
        mTimePicker.setOnTimeChangedListener(createTimeChangedListener());
        showReminderDetails();
    }

    @Override
    public boolean isValid() {
        // Resets the view model's editing state and always returns false.
        cancelReminderEditing();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Must come before loadReminder, which reads the injected reminderManager.
        RadioApplication.component.injectAddNewAudibleReminderFragment(this);
        loadReminder();
    }

    @OnClick(R.id.add_audible_alert_label_rl)
    public void onAddLabelClick() {
        navigator.post(new ShowFragmentByClassEvent(AddAudibleRemainderLabelFragment.class));
    }

    @OnClick(R.id.add_audible_alert_record_rl)
    public void onRecordClick() {
        navigator.post(new ShowFragmentByClassEvent(AudibleRemSoundOrRecordingFragment.class));
    }

    @OnClick(R.id.add_audible_alert_repeat_rl)
    public void onSetRepeatClick() {
        navigator.post(new ShowFragmentByClassEvent(AudibleRemainderRepeatDaysFragment.class));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_audible_remainder, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
