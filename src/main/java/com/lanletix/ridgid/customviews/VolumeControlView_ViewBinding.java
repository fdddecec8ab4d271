/*
 * Connects five views inside a VolumeControlView to its click handlers, looking each one up by id.
 * Each view gets a debouncing listener that calls the matching handler on the target. The class
 * keeps a reference to every view so that unbind() can detach the listeners and drop the
 * references. unbind() may run only once.
 */
package com.lanletix.ridgid.customviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class VolumeControlView_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private VolumeControlView target;

  private View decrementView;

  private View incrementView;

  private View muteView;

  private View recordAudioView;

  private View sleepView;

  public VolumeControlView_ViewBinding(final VolumeControlView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source; the text names the handler in the error
    // message.
    view = Utils.findRequiredView(source, R.id.volume_inc_iv, "method 'onIncrementVolumeClick'");
    incrementView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // changes the volume by one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIncrementVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_dec_iv, "method 'onDecrementVolumeClick'");
    decrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDecrementVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_mute_iv, "method 'onMuteVolumeClick'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMuteVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_audio_start_iv, "method 'onRecordAudioClick'");
    recordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, which onRecordAudioClick toggles as its selected state.
        target.onRecordAudioClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_iv, "method 'onSleepClick'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSleepClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching a target that has already been released.
    incrementView.setOnClickListener(null);
    incrementView = null;
    decrementView.setOnClickListener(null);
    decrementView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    recordAudioView.setOnClickListener(null);
    recordAudioView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
  }
}
