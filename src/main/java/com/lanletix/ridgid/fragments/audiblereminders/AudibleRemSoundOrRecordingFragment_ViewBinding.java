/*
 * Connects the fragment's add-new-audio row to its onAddNewAudioClick handler through a debouncing
 * click listener, keeping the row and the target so that unbind can detach the listener and drop
 * both references.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class AudibleRemSoundOrRecordingFragment_ViewBinding implements Unbinder {
  private AudibleRemSoundOrRecordingFragment target;

  private View view;

  public AudibleRemSoundOrRecordingFragment_ViewBinding(
      final AudibleRemSoundOrRecordingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_new_audio_rl, "method 'onAddNewAudioClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNewAudioClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call finds target already null and throws instead of touching the cleared
    // view.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.view.setOnClickListener(null);
    this.view = null;
  }
}
