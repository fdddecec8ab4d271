/*
 * Connects a PairRadioSettingsFragment to its layout. The constructor finds both views, keeps
 * references to them and routes their clicks to onSkipClick and onPairClick, and unbind detaches
 * those listeners.
 */
package com.lanletix.ridgid.fragments.pairradio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class PairRadioSettingsFragment_ViewBinding implements Unbinder {
  private PairRadioSettingsFragment target;

  private View skipView;

  private View pairView;

  public PairRadioSettingsFragment_ViewBinding(final PairRadioSettingsFragment target,
      View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is absent from source; the string names the handler in
    // that error message.
    view = Utils.findRequiredView(source, R.id.skip_tv, "method 'onSkipClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pair_rl, "method 'onPairClick'");
    pairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPairClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    skipView.setOnClickListener(null);
    skipView = null;
    pairView.setOnClickListener(null);
    pairView = null;
  }
}
