/*
 * Binds UpdatePresetNameDialogFragment: it assigns the nickname field and the two button fields,
 * attaches debouncing click listeners to the dismiss and save buttons, and resolves the two color
 * fields from the layout's context. unbind nulls those view fields on the fragment as well as its
 * own listener references.
 */
package com.lanletix.ridgid.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

import androidx.core.content.ContextCompat;

public class UpdatePresetNameDialogFragment_ViewBinding implements Unbinder {
  private UpdatePresetNameDialogFragment target;

  private View saveView;

  private View dismissView;

  public UpdatePresetNameDialogFragment_ViewBinding(final UpdatePresetNameDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.presetNicknameEt = Utils.findRequiredViewAsType(source, R.id.preset_nick_name_et, "field 'presetNicknameEt'", TextView.class);
    // One lookup serves both the presetCancelTv field and the onDismissClick listener; castView
    // checks that the view is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_tv, "field 'presetCancelTv' and method 'onDismissClick'");
    target.presetCancelTv = Utils.castView(view, R.id.dialog_dismiss_tv, "field 'presetCancelTv'", TextView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'presetSaveTv' and method 'onSaveClick'");
    target.presetSaveTv = Utils.castView(view, R.id.save_tv, "field 'presetSaveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    // Colors are taken from the view's context, so they follow its theme and configuration;
    // ContextCompat.getColor also works on older API levels.
    Context context = source.getContext();
    target.textColor = ContextCompat.getColor(context, R.color.app_text_color);
    target.blueTextColor = ContextCompat.getColor(context, R.color.app_blue_color);
  }

  @Override
  public void unbind() {
    // A local copy is kept because this.target is nulled before the fragment's fields are cleared
    // through it.
    UpdatePresetNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presetNicknameEt = null;
    target.presetCancelTv = null;
    target.presetSaveTv = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
