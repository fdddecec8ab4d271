/*
 * Connects an AddNewAudibleReminderFragment to its layout. Four views are written into fields: the
 * days, label and tone TextViews and the TimePicker. The repeat, label and record rows are routed
 * to their click methods. unbind clears all of them.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class AddNewAudibleReminderFragment_ViewBinding implements Unbinder {
    private AddNewAudibleReminderFragment target;

    /**
     * Each row view is kept so unbind can remove its listener.
     */
    private View repeatView;
    private View labelView;
    private View recordView;

    public AddNewAudibleReminderFragment_ViewBinding(final AddNewAudibleReminderFragment addNewAudibleReminderFragment, View view) {
        this.target = addNewAudibleReminderFragment;
        addNewAudibleReminderFragment.mWeekDaysTv = Utils.findRequiredViewAsType(view, R.id.add_audible_alert_days_tv, "field 'mWeekDaysTv'", TextView.class);
        addNewAudibleReminderFragment.mAlarmLabelTv = Utils.findRequiredViewAsType(view, R.id.add_audible_alert_alarm_tv, "field 'mAlarmLabelTv'", TextView.class);
        addNewAudibleReminderFragment.mAlarmTitleTv = Utils.findRequiredViewAsType(view, R.id.add_audible_alert_tone_name_tv, "field 'mAlarmTitleTv'", TextView.class);
        addNewAudibleReminderFragment.mTimePicker = Utils.findRequiredViewAsType(view, R.id.add_audible_alert_timepicker, "field 'mTimePicker'", TimePicker.class);
        // findRequiredView throws if the row id is missing from the layout. The row's taps are
        // debounced before they reach onSetRepeatClick.
        View repeatRow = Utils.findRequiredView(view, R.id.add_audible_alert_repeat_rl, "method 'onSetRepeatClick'");
        this.repeatView = repeatRow;
        repeatRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                addNewAudibleReminderFragment.onSetRepeatClick();
            }
        });
        // Taps on the label row open the label editor via onAddLabelClick.
        View labelRow = Utils.findRequiredView(view, R.id.add_audible_alert_label_rl, "method 'onAddLabelClick'");
        this.labelView = labelRow;
        labelRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                addNewAudibleReminderFragment.onAddLabelClick();
            }
        });
        // Taps on the record row go to onRecordClick, which opens the sound-or-recording list.
        View recordRow = Utils.findRequiredView(view, R.id.add_audible_alert_record_rl, "method 'onRecordClick'");
        this.recordView = recordRow;
        recordRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                addNewAudibleReminderFragment.onRecordClick();
            }
        });
    }

    /**
     * Throws on a second call. Clearing the listeners and fields drops every reference between the
     * old views and the fragment.
     */
    @Override
    public void unbind() {
        AddNewAudibleReminderFragment addNewAudibleReminderFragment = target;
        if (addNewAudibleReminderFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        addNewAudibleReminderFragment.mWeekDaysTv = null;
        addNewAudibleReminderFragment.mAlarmLabelTv = null;
        addNewAudibleReminderFragment.mAlarmTitleTv = null;
        addNewAudibleReminderFragment.mTimePicker = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
        labelView.setOnClickListener(null);
        labelView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
