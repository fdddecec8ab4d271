/*
 * Binds a WeatherAlertFragment to its layout. The constructor assigns weatherAlertsBtn and sends
 * its clicks to onWeatherBtnClick with the clicked view, while clicks on the testAlert view go to
 * onTestClick. unbind clears the button field and both listeners.
 */
package com.lanletix.ridgid.fragments.weatheralerts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class WeatherAlertFragment_ViewBinding implements Unbinder {
  private WeatherAlertFragment target;

  private View testAlertView;

  private View weatherAlertsView;

  public WeatherAlertFragment_ViewBinding(final WeatherAlertFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.weatherAlertsBtn, "field 'weatherAlertsBtn' and method 'onWeatherBtnClick'");
    // The toggle must be a TextView or castView throws; onWeatherBtnClick flips the selected state
    // of this same view, which it receives through the listener.
    target.weatherAlertsBtn = Utils.castView(view, R.id.weatherAlertsBtn, "field 'weatherAlertsBtn'", TextView.class);
    weatherAlertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeatherBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testAlert, "method 'onTestClick'");
    testAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClick();
      }
    });
  }

  @Override
  public void unbind() {
    WeatherAlertFragment target = this.target;
    // unbind works once: a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weatherAlertsBtn = null;

    weatherAlertsView.setOnClickListener(null);
    weatherAlertsView = null;
    testAlertView.setOnClickListener(null);
    testAlertView = null;
  }
}
