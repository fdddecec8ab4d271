/*
 * Connects four required labels of a ResourcesFragment layout to its single onLabelClick(View)
 * handler, passing the tapped view so the handler can branch on its id. Each view is kept in its
 * own field so unbind can detach its listener, and unbind throws IllegalStateException if run
 * twice.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class ResourcesFragment_ViewBinding implements Unbinder {
  private ResourcesFragment target;

  private View contactView;

  private View ownersManualView;

  private View privacyView;

  private View termsOfUseView;

  public ResourcesFragment_ViewBinding(final ResourcesFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; the field assignment right after each lookup is what
    // unbind relies on.
    View view;
    view = Utils.findRequiredView(source, R.id.owners_manual_tv, "method 'onLabelClick'");
    ownersManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed id lets all four listeners share one handler.
        target.onLabelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onLabelClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_use_tv, "method 'onLabelClick'");
    termsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_tv, "method 'onLabelClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Setting listeners to null means the views stop holding the anonymous classes, which capture
    // the fragment.
    ownersManualView.setOnClickListener(null);
    ownersManualView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
