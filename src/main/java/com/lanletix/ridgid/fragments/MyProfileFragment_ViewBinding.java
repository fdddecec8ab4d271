/*
 * Wires the edit_profile_tv view of a MyProfileFragment layout to its onEditClick handler and
 * undoes that wiring on unbind; the binding keeps both the target and the view so unbind can clear
 * them.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  private View editProfileView;

  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.edit_profile_tv, "method 'onEditClick'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    editProfileView.setOnClickListener(null);
    editProfileView = null;
  }
}
