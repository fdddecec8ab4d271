/*
 * Binds a SleepTimerFragment to its layout. The constructor assigns the two button fields and the
 * time picker, and sends clicks on both buttons to the fragment's handlers along with the clicked
 * view. unbind clears those fields and listeners, so the fragment's bound views are null
 * afterwards.
 */
package com.lanletix.ridgid.fragments.sleep;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class SleepTimerFragment_ViewBinding implements Unbinder {
  private SleepTimerFragment target;

  private View startStopView;

  private View pauseResumeView;

  public SleepTimerFragment_ViewBinding(final SleepTimerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startStopSleepBtn, "field 'startStopBtn' and method 'onStartStopClick'");
    // castView throws if the found view is not a TextView, naming the field in the message.
    target.startStopBtn = Utils.castView(view, R.id.startStopSleepBtn, "field 'startStopBtn'", TextView.class);
    startStopView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's posted re-enable has run, so rapid repeat taps reach onStartStopClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartStopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pauseResumeSleepBtn, "field 'pauseResumeBtn' and method 'onPauseResumeClick'");
    target.pauseResumeBtn = Utils.castView(view, R.id.pauseResumeSleepBtn, "field 'pauseResumeBtn'", TextView.class);
    pauseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseResumeClick(p0);
      }
    });
    target.sleepTimePicker = Utils.findRequiredViewAsType(source, R.id.sleepTimePicker, "field 'sleepTimePicker'", TimePicker.class);
  }

  @Override
  public void unbind() {
    SleepTimerFragment target = this.target;
    // target is copied to a local first so its fields can still be cleared after this.target is
    // nulled; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startStopBtn = null;
    target.pauseResumeBtn = null;
    target.sleepTimePicker = null;

    startStopView.setOnClickListener(null);
    startStopView = null;
    pauseResumeView.setOnClickListener(null);
    pauseResumeView = null;
  }
}
