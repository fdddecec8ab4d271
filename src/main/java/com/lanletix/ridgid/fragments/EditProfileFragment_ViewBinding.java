/*
 * Sends clicks on the cancel and done views to EditProfileFragment.onButtonClick, passing along
 * the clicked view, and removes both listeners on unbind.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Holds the done view; view2 holds the cancel view.
   */
  private View view;

  private View view2;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.edit_profile_cancel_tv, "method 'onButtonClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_done_tv, "method 'onButtonClick'");
    // The local variable view shadows this field, so the done view is stored through this.view.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2.setOnClickListener(null);
    view2 = null;
    view.setOnClickListener(null);
    view = null;
  }
}
