/*
 * Looks up the two required labels in the inflated layout, stores each one and attaches a
 * debouncing click listener that forwards to the matching MyRadiosFragment handler; unbind
 * detaches both listeners and drops every reference.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class MyRadiosFragment_ViewBinding implements Unbinder {
  private MyRadiosFragment target;

  private View addNewRadioView;

  private View registerView;

  public MyRadiosFragment_ViewBinding(final MyRadiosFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the handler
    // that needed it.
    view = Utils.findRequiredView(source, R.id.my_radios_add_new_radio_tv, "method 'onAddNewRadioClick'");
    addNewRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNewRadioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_radios_register_tv, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind; target is cleared first, so the guard trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    addNewRadioView.setOnClickListener(null);
    addNewRadioView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
