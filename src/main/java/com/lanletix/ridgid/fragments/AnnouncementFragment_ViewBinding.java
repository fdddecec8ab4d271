/*
 * Links AnnouncementFragment to its layout. It fills volumeControlView, routes clicks on the
 * record and cancel views to onRecordClick and onRecordCancelClick, and loads the playing string;
 * unbind removes the view links and listeners.
 */
package com.lanletix.ridgid.fragments;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.customviews.VolumeControlView;

public class AnnouncementFragment_ViewBinding implements Unbinder {
  private AnnouncementFragment target;

  private View recordView;

  private View cancelView;

  public AnnouncementFragment_ViewBinding(final AnnouncementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field or method when the
    // layout lacks the id.
    target.volumeControlView = Utils.findRequiredViewAsType(source, R.id.volumeControlView, "field 'volumeControlView'", VolumeControlView.class);
    view = Utils.findRequiredView(source, R.id.record_audio_start_stop_iv, "method 'onRecordClick'");
    recordView = view;
    // DebouncingOnClickListener drops a click that arrives before its reset has run, so a quick
    // double tap toggles recording only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_cancel_tv, "method 'onRecordCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordCancelClick();
      }
    });
    Context context = source.getContext();
    target.playing = context.getResources().getString(R.string.playing);
  }

  @Override
  public void unbind() {
    AnnouncementFragment target = this.target;
    // A second unbind throws. target is cleared before the views, so that check holds even if a
    // later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeControlView = null;

    recordView.setOnClickListener(null);
    recordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
