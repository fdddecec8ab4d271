/*
 * Connects the fragment's annotated view fields and click handlers to the inflated layout, and is
 * created when ButterKnife.bind is called in onCreateView. The constructor finds each required
 * view by id, casts it, stores it in the fragment, and attaches debouncing click listeners that
 * forward to the fragment's handler methods. It keeps the clicked views so unbind can detach their
 * listeners and clear the fragment's view fields. A second unbind throws.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

import androidx.core.content.ContextCompat;

public class HardwareSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private HardwareSettingsFragment target;

  /**
   * The five clicked views are kept only so unbind can remove their listeners.
   */
  private View timeFormatToggleView;

  private View manualTimeTextView;

  private View manualTimeToggleView;

  private View doneButtonView;

  private View cancelButtonView;

  public HardwareSettingsFragment_ViewBinding(final HardwareSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type; the quoted text names the
    // field in that error.
    target.mManualTimePicker = Utils.findRequiredViewAsType(source, R.id.settings_timepicker, "field 'mManualTimePicker'", TimePicker.class);
    // One lookup serves both the field and its click method, and the view is cast separately
    // afterwards.
    view = Utils.findRequiredView(source, R.id.time_format_iv, "field 'timeFormatToggle' and method 'onTimeFormatToggled'");
    target.timeFormatToggle = Utils.castView(view, R.id.time_format_iv, "field 'timeFormatToggle'", ImageView.class);
    timeFormatToggleView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // double tap does not flip the toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeFormatToggled(v);
      }
    });
    target.mRadioDigitalClockTv = Utils.findRequiredViewAsType(source, R.id.settings_time, "field 'mRadioDigitalClockTv'", TextView.class);
    target.mAmTv = Utils.findRequiredViewAsType(source, R.id.settings_am, "field 'mAmTv'", TextView.class);
    target.mPmTv = Utils.findRequiredViewAsType(source, R.id.settings_pm, "field 'mPmTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manual_time_tv, "field 'mManualTimeTv' and method 'onManualTimeTextClick'");
    target.mManualTimeTv = Utils.castView(view, R.id.manual_time_tv, "field 'mManualTimeTv'", TextView.class);
    manualTimeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManualTimeTextClick();
      }
    });
    target.mManualTimeSettingLl = Utils.findRequiredViewAsType(source, R.id.manual_time_setting_ll, "field 'mManualTimeSettingLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.manual_time_iv, "field 'manualTimeToggle' and method 'onManualTimeToggleClick'");
    target.manualTimeToggle = Utils.castView(view, R.id.manual_time_iv, "field 'manualTimeToggle'", ImageView.class);
    manualTimeToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManualTimeToggleClick(v);
      }
    });
    // Done and Cancel have no field in the fragment, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.settings_done_tv, "method 'onManualTimeDoneClick'");
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManualTimeDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_cancel_tv, "method 'onCancelManualTimeClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelManualTimeClick();
      }
    });
    // The color is resolved once from the layout's context; as a primitive it needs no clearing in
    // unbind.
    target.whitePaleColor = ContextCompat.getColor(source.getContext(), R.color.white_pale);
  }

  @Override
  public void unbind() {
    HardwareSettingsFragment target = this.target;
    // Reading and nulling target first makes a second call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these views would hit null fields.
    target.mManualTimePicker = null;
    target.timeFormatToggle = null;
    target.mRadioDigitalClockTv = null;
    target.mAmTv = null;
    target.mPmTv = null;
    target.mManualTimeTv = null;
    target.mManualTimeSettingLl = null;
    target.manualTimeToggle = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through their
    // callbacks.
    timeFormatToggleView.setOnClickListener(null);
    timeFormatToggleView = null;
    manualTimeTextView.setOnClickListener(null);
    manualTimeTextView = null;
    manualTimeToggleView.setOnClickListener(null);
    manualTimeToggleView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
