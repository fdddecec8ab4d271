/*
 * Shows a single toggle for weather alerts plus a test button. The toggle's selected state mirrors
 * the stored preference: onCreateView reads it after onCreate has run injection, and each accepted
 * click writes the new state to both the preference and the checker. Turning alerts on requires
 * location permission first.
 */
package com.lanletix.ridgid.fragments.weatheralerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.alerts.WeatherAlertChecker;
import com.lanletix.ridgid.alerts.WeatherAlertsPreference;
import com.lanletix.ridgid.audiblereminder.AudibleReminderController;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class WeatherAlertFragment extends BaseFragment
{
  @BindView(R.id.weatherAlertsBtn)
  TextView weatherAlertsBtn;

  /**
   * Package-private so WeatherAlertFragmentFields can assign it; must be set before onCreateView
   * reads it.
   */
  WeatherAlertsPreference weatherAlertSettings;

  WeatherAlertChecker weatherAlertManager;

  AudibleReminderController audibleReminderManager;

  @Override
  public String getScreenTitle()
  {
    return getString(R.string.weather_alerts);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RadioApplication.component.injectWeatherAlertFragment(this);
  }

  @OnClick(R.id.weatherAlertsBtn)
  public void onWeatherBtnClick(View v)
  {
    final boolean isTurnOnAction = !v.isSelected();
    // Turning off always proceeds, while turning on proceeds only when checkLocationPermission
    // returns true. For example, an unselected button with both permissions held becomes selected,
    // the preference stores true and the checker is set active.
    if (!isTurnOnAction || checkLocationPermission())
    {
      v.setSelected(!v.isSelected());
      weatherAlertSettings.setValue(isTurnOnAction);
      weatherAlertManager.setActive(isTurnOnAction);
    }
  }

  /**
   * Returns true only when fine and coarse location (both needed by WeatherAlertChecker) are
   * already held. Otherwise it requests both, with a message if they were refused before, and
   * returns false. The toggle then stays off until the next click.
   */
  private boolean checkLocationPermission()
  {
    final String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission; lacking either one
    // triggers a request for both.
    boolean shouldAskForPermission = ContextCompat.checkSelfPermission(getActivity(), locationPermissions[0]) != 0
        || ContextCompat.checkSelfPermission(getActivity(), locationPermissions[1]) != 0;
    boolean hasObtainedPermission = !shouldAskForPermission;
    if (shouldAskForPermission) {
      // Only the fine-location permission decides whether the explanation toast is shown.
      if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), locationPermissions[0])) {
        com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.location_permission_off);
      }
      // The result goes to the host activity's permission callback with this request code; this
      // method does not wait for it.
      ActivityCompat.requestPermissions(getActivity(), locationPermissions, 9009);
    }

    return hasObtainedPermission;
  }

  /**
   * Runs one alert check now with the application context; while alerts are off it does nothing.
   */
  @OnClick(R.id.testAlert)
  public void onTestClick()
  {
    WeatherAlertChecker.checkAlerts(RadioApplication.getInstance());
  }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_weather_alerts, container, false);
        ButterKnife.bind(this, view);
        weatherAlertsBtn.setSelected(weatherAlertSettings.isEnabled());
        return view;
    }
}
