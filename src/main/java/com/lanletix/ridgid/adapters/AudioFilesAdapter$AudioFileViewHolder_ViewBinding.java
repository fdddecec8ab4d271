/*
 * Connects an audio file row's layout to its holder. Three views are looked up by id into the
 * holder's fields, and the edit area gets a debounced click listener that calls onEditClick. Only
 * the edit view is kept here, because its listener is the one unbind must remove. unbind clears
 * the fields and that listener, and a second call throws IllegalStateException.
 */
package com.lanletix.ridgid.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class AudioFilesAdapter$AudioFileViewHolder_ViewBinding implements Unbinder {
  private AudioFilesAdapter.AudioFileViewHolder target;

  private View editRecordView;

  @UiThread
  public AudioFilesAdapter$AudioFileViewHolder_ViewBinding(final AudioFilesAdapter.AudioFileViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.audioTv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audioTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.audio_duration_tv, "field 'durationTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.audio_select_iv, "field 'checkBox'", ImageView.class);
    // The edit area has no holder field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.editRecordLl, "method 'onEditClick'");
    editRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFilesAdapter.AudioFileViewHolder target = this.target;
    // Setting target to null just below makes this check fail on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioTv = null;
    target.durationTv = null;
    target.checkBox = null;

    editRecordView.setOnClickListener(null);
    editRecordView = null;
  }
}
