/*
 * A compound view that shows the radio's volume bar with +, −, mute, record and sleep buttons. It
 * inflates its layout into itself, gets the controller, radio state and event bus through the app
 * component, then lets ButterKnife attach the click handlers. The volume field is the view's
 * working copy of the level. Dragging the bar, the + button and the − button change it and send it
 * to the controller. refresh() reloads it, together with mute, from the radio state. The owner
 * must call refresh() for the controls to match the connection. Record and sleep only post
 * screen-change events on the bus.
 */
package com.lanletix.ridgid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.utils.ViewUtils;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.ResourceIds;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.events.ShowFragmentByClassEvent;
import com.lanletix.ridgid.fragments.AnnouncementFragment;
import com.lanletix.ridgid.fragments.sleep.SleepTimerFragment;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import com.lanletix.ridgid.sleeptimer.SleepTimer;

/**
 * Volume controls for the radio, with mute, record and sleep timer buttons.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class VolumeControlView extends LinearLayout {

  // Package-private so that VolumeControlViewInjector can assign it; null until injection runs in
  // initViews.
  BluetoothController radioController;
  RadioState radioState;
  com.squareup.otto.Bus eventBus;

  // Level last sent or loaded; the +/− buttons keep it between 0 and 30.
  private int volume;
  private boolean muted;
  // Defaults to true when the layout does not set the attribute.
  private boolean showRecordAndMute = true;

  private SeekBar volumeSeekBar;
  private ImageView recordAudioButton;
  private ImageView sleepButton;
  private ImageView muteButton;

  public VolumeControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Must run before initViews, which uses showRecordAndMute to show or hide the record and mute
    // section.
    readAttributes(attrs);
    initViews();
  }

  private void readAttributes(AttributeSet attrs) {
    if (getContext() != null) {
      // Index 0 below is the first attribute in ResourceIds.volumeControlViewAttrs.
      TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.volumeControlViewAttrs);
      if (a != null) {
        showRecordAndMute = a.getBoolean(0, true);
        a.recycle();
      }
    }
  }

  private void initViews() {
    // With this view as the root, the inflated children are attached here and the returned view is
    // this view.
    final View rootView = inflate(getContext(), R.layout.volume_control_layout, this);
    // Fills radioController, radioState and eventBus; every handler below depends on them.
    RadioApplication.component.injectVolumeControlView(this);
    // Attaches the @OnClick handlers, as VolumeControlView_ViewBinding does.
    ButterKnife.bind(this, rootView);

    recordAudioButton = rootView.findViewById(R.id.record_audio_start_iv);
    sleepButton = rootView.findViewById(R.id.sleep_iv);
    muteButton = rootView.findViewById(R.id.volume_mute_iv);

    volumeSeekBar = rootView.findViewById(R.id.main_seekbar);
    volumeSeekBar.setOnSeekBarChangeListener(getVolumeSeekBarListener());
    ViewUtils.showView(rootView.findViewById(R.id.recordAndMuteSection), showRecordAndMute);
  }

  private SeekBar.OnSeekBarChangeListener getVolumeSeekBarListener() {
    return new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress in updateState and incrementProgressBy in the buttons also fire this with
        // fromUser false; those paths set volume themselves.
        if (!fromUser) {
          return;
        }
        volume = progress;
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Ending a drag deselects the mute button and sends the level once, not on every progress
        // step.
        if (muteButton.isSelected()) {
          muteButton.setSelected(false);
        }
        radioController.setVolume(volume);
      }
    };
  }

  private void updateState() {
    // Checked on each refresh, so the controls follow the connection only as often as refresh() is
    // called.
    if (radioController.isConnected()) {
      muteButton.setEnabled(true);

      // muted and volume are reloaded from radioState on every refresh. The progress is set
      // programmatically, so the listener leaves volume alone.
      muted = radioState.isMuted();
      volume = radioState.getVolume();
      volumeSeekBar.setProgress(volume);

      // While muted the bar is locked, so the level can only change after unmuting.
      volumeSeekBar.setEnabled(!muted);
      muteButton.setSelected(muted);
      recordAudioButton.setEnabled(true);
      sleepButton.setEnabled(true);

      // Selected only while a sleep timer is running, shown as the button's selected state.
      sleepButton.setSelected(SleepTimer.isSleepTimerActive());
    } else {
      // Radio isn't connected, so do not show info or allow interaction
      sleepButton.setSelected(false);
      volumeSeekBar.setEnabled(false);
      muteButton.setEnabled(false);
      recordAudioButton.setEnabled(false);
      sleepButton.setEnabled(false);
    }
  }

  /**
   * If the mute button is selected, the user will probably like to unmute when hitting one of the
   * buttons, so perform the unmute and tell the caller to consume the press if this happens.
   */
  public boolean unmuteIfMuted() {
    // Example: tapping + while muted only unmutes; the true result makes the caller return before
    // changing the level.
    boolean selected = muteButton.isSelected();
    if (selected) {
      onMuteVolumeClick();
    }
    return selected;
  }

  // Public entry point for the owner, which decides when the radio state has changed.
  public void refresh() {
    updateState();
  }

  @OnClick(R.id.volume_dec_iv)
  public void onDecrementVolumeClick() {
    if (unmuteIfMuted()) {
      return;
    }
    // At 0 the press does nothing. At 5 the bar drops by one, volume becomes 4, and 4 is sent.
    if (volume > 0 && radioController.isConnected()) {
      volumeSeekBar.incrementProgressBy(-1);
      volume = volume - 1;
      radioController.setVolume(volume);
    }
  }

  @OnClick(R.id.volume_inc_iv)
  public void onIncrementVolumeClick() {
    if (unmuteIfMuted()) {
      return;
    }
    // 30 is the upper limit: at 30 nothing is sent; at 29 the bar rises, volume becomes 30, and 30
    // is sent.
    if (volume < 30 && radioController.isConnected()) {
      volumeSeekBar.incrementProgressBy(1);
      volume = volume + 1;
      radioController.setVolume(volume);
    }
  }

  @OnClick(R.id.volume_mute_iv)
  public void onMuteVolumeClick() {
    // The new state is the inverse of the button's current selection, so each press toggles mute.
    muted = !muteButton.isSelected();
    muteButton.setSelected(muted);
    volumeSeekBar.setEnabled(!muted);
    radioController.setMute(muted);
  }

  @OnClick(R.id.record_audio_start_iv)
  public void onRecordAudioClick(View view) {
    // toggle button state; when selected, open the announcement screen
    view.setSelected(!view.isSelected());
    // Only the press that selects the button has any effect; the deselecting press only flips its
    // state.
    if (view.isSelected()) {
      ViewUtils.showView(recordAudioButton, false);
      ViewUtils.showView(sleepButton, false);
      eventBus.post(new ShowFragmentByClassEvent(AnnouncementFragment.class));
    }
  }

  @OnClick(R.id.sleep_iv)
  public void onSleepClick() {
    // always show the sleep timer screen
    eventBus.post(new ShowFragmentByClassEvent(SleepTimerFragment.class));
  }
}
