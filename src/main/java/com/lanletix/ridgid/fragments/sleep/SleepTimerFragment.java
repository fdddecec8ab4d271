/*
 * Lets the user set, start, stop, pause and resume the sleep timer, with the time picker read as a
 * duration in hours and minutes. onCreate runs injection, onCreateView binds the views, and
 * onViewCreated then rebuilds the screen from SleepTimer's stored end time and paused remainder,
 * so the bound views must exist first. The start/stop button's selected state means the timer is
 * running, and the pause/resume button's means it is paused. Each click handler reads that state
 * before calling SleepTimer.
 */
package com.lanletix.ridgid.fragments.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import com.lanletix.ridgid.sleeptimer.SleepTimer;

import java.util.Calendar;

import org.joda.time.Period;

public class SleepTimerFragment extends BaseFragment
{
  @BindView(R.id.pauseResumeSleepBtn)
  TextView pauseResumeBtn;
  @BindView(R.id.startStopSleepBtn)
  TextView startStopBtn;
  @BindView(R.id.sleepTimePicker)
  TimePicker sleepTimePicker;

  /**
   * Treats the picker as a duration added to the current time: 1:30 picked at 10:00 gives an end
   * time of 11:30, returned as epoch millis.
   */
  private long getTimerEndTimeMillis()
  {
    final int hour = sleepTimePicker.getCurrentHour();
    final int minute = sleepTimePicker.getCurrentMinute();
    final Calendar endTimeCal = Calendar.getInstance();
    endTimeCal.add(Calendar.HOUR_OF_DAY, hour);
    endTimeCal.add(Calendar.MINUTE, minute);
    return endTimeCal.getTimeInMillis();
  }

  @Override
  public String getScreenTitle()
  {
    return getString(R.string.sleep_timer);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    restoreTimerState();
  }

  private void restoreTimerState()
  {
    long alarmEndTime = SleepTimer.getSleepTimerMillis();
    long pauseTime = SleepTimer.getPausedRemaining();
    // Either getter returning -1 means no value; with no end time endTime becomes 0, and a paused
    // remainder replaces the computed time left.
    long endTime = (alarmEndTime != -1) ? (alarmEndTime - Calendar.getInstance().getTimeInMillis()) : 0;
    if (pauseTime != -1) {
      updatePauseResumeButton(true);
      endTime = pauseTime;
    }

    Period timerPeriod = new Period(endTime);

    int hours = 0;
    int minutes = 0;
    boolean isTimerActive = false;
    if (endTime > 0) {
      hours = timerPeriod.getHours();
      minutes = timerPeriod.getMinutes();
      int seconds = timerPeriod.getSeconds();
      // Seconds are not shown, so less than a minute left would read 0:00. For example, 45 000 ms
      // left gives hours 0, minutes 0 and seconds 45, then minutes becomes 1 and the picker shows
      // 0:01. This also keeps the picker non-zero for validateTimerSettings while a timer is
      // active.
      if (hours == 0 && minutes == 0 && seconds > 0) minutes = 1;
      isTimerActive = true;
    }
    updateStartStopButton(isTimerActive);

    sleepTimePicker.setEnabled(!isTimerActive);
    sleepTimePicker.setIs24HourView(true);
    sleepTimePicker.setCurrentHour(hours);
    sleepTimePicker.setCurrentMinute(minutes);
  }

  public void updatePauseResumeButton(boolean isPaused)
  {
    pauseResumeBtn.setSelected(isPaused);
    pauseResumeBtn.setText(isPaused ? R.string.resume : R.string.pause);
  }

  public void updateStartStopButton(boolean selected)
  {
    startStopBtn.setSelected(selected);
    startStopBtn.setText(selected ? R.string.stop : R.string.start);
    sleepTimePicker.setEnabled(!selected);
  }

  public void onBackPressed() {
    goBack();
  }

  private boolean validateTimerSettings()
  {
    int hour = sleepTimePicker.getCurrentHour();
    int minute = sleepTimePicker.getCurrentMinute();
    boolean isValid = (hour != 0) || (minute != 0);
    if (!isValid)
    {
      com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.wrong_timer_settings);
    }

    return isValid;
  }

  @OnClick(R.id.pauseResumeSleepBtn)
  public void onPauseResumeClick(View view)
  {
    // Acts only while the start/stop button shows a running timer. view.isSelected() is true while
    // paused, and its negation becomes both the SleepTimer toggle argument and the paused state
    // then shown.
    if (startStopBtn.isSelected())
    {
      boolean isPauseMode = view.isSelected();
        if (validateTimerSettings())
        {
            SleepTimer.toggleSleepTimer(!isPauseMode);
            updatePauseResumeButton(!isPauseMode);
        }
    }
  }

  @OnClick(R.id.startStopSleepBtn)
  public void onStartStopClick(View view) {
      // Validation runs before both branches, so with the picker at 0:00 neither start nor stop
      // proceeds.
      if (validateTimerSettings())
      {
          boolean isStartMode = !view.isSelected();
          if (isStartMode)
          {

              SleepTimer.scheduleSleepTimer(true, getTimerEndTimeMillis());
          } else
          {
              SleepTimer.cancelSleepTimer();

              // After cancelling, the pause/resume button goes back to its unpaused look.
              updatePauseResumeButton(false);
          }
          updateStartStopButton(isStartMode);
      }
  }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_sleep_timer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RadioApplication.component.injectSleepTimerFragment(this);
  }


}
