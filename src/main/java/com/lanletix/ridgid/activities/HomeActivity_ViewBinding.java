/*
 * Binds HomeActivity's view fields to views found under source and attaches debounced click
 * listeners that call onPairClick and onPowerOffClick. The constructor fills the fields; unbind
 * sets them back to null and detaches the listeners, after which the binder cannot be used again.
 */
package com.lanletix.ridgid.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ttigroupna.ridgidRadio.R;

public class HomeActivity_ViewBinding implements Unbinder {

  private HomeActivity target;
  /**
   * Kept so that unbind can remove the click listeners after the target's fields are cleared.
   */
  private View pairView;
  private View powerOffView;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;
    // The findRequired helpers throw when the id is missing or has the wrong type, and the quoted
    // description names the field in the error message.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    View pairToRadio = Utils.findRequiredView(source, R.id.pair_rl, "field 'pairToRadio' and method 'onPairClick'");
    target.pairToRadio = Utils.castView(pairToRadio, R.id.pair_rl, "field 'pairToRadio'", RelativeLayout.class);
    pairView = pairToRadio;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap pairs
    // only once.
    pairToRadio.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPairClick();
      }
    });
    View powerOffRadio = Utils.findRequiredView(source, R.id.power_off_rl, "field 'powerOffRadio' and method 'onPowerOffClick'");
    target.powerOffRadio = Utils.castView(powerOffRadio, R.id.power_off_rl, "field 'powerOffRadio'", RelativeLayout.class);
    powerOffView = powerOffRadio;
    powerOffRadio.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerOffClick();
      }
    });
    target.serialNumberTv = Utils.findRequiredViewAsType(source, R.id.serialNumber, "field 'serialNumberTv'", TextView.class);
    target.logTv = Utils.findRequiredViewAsType(source, R.id.logTv, "field 'logTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawer = null;
    target.pairToRadio = null;
    target.powerOffRadio = null;
    target.serialNumberTv = null;
    target.logTv = null;

    pairView.setOnClickListener(null);
    pairView = null;
    powerOffView.setOnClickListener(null);
    powerOffView = null;
  }
}
