/*
 * Declares the component's entry points. The void inject methods fill the dependencies of objects
 * that already exist: fragments, three adapters, a custom view, a receiver, an AudioPlayer and
 * HomeActivity. The no-argument getters hand shared objects to code that is not injected.
 * RadioComponentImpl implements it from a single AppModule, and instances come from
 * RadioComponentImpl.builder().appModule(...).build().
 */
package com.lanletix.ridgid.di;

import android.content.SharedPreferences;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.adapters.AudibleRemainderListAdapter;
import com.lanletix.ridgid.adapters.PresetChannelAdapter;
import com.lanletix.ridgid.adapters.PresetListAdapter;
import com.lanletix.ridgid.alerts.WeatherAlertChecker;
import com.lanletix.ridgid.alerts.WeatherAlertsPreference;
import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.api.AlertsApi;
import com.lanletix.ridgid.audiblereminder.AudibleReminderController;
import com.lanletix.ridgid.audiblereminder.AudioPlayer;
import com.lanletix.ridgid.customviews.VolumeControlView;
import com.lanletix.ridgid.fragments.AnnouncementFragment;
import com.lanletix.ridgid.fragments.HardwareSettingsFragment;
import com.lanletix.ridgid.fragments.HomeFragment;
import com.lanletix.ridgid.fragments.ResourcesFragment;
import com.lanletix.ridgid.fragments.UpdatePresetNameDialogFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AddAudibleRemainderLabelFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AddNewAudibleReminderFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemSoundOrRecordingFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemainderRepeatDaysFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemaindersListFragment;
import com.lanletix.ridgid.fragments.audiblereminders.NewAudioRecordAndPlayFragment;
import com.lanletix.ridgid.fragments.editpresets.EditPresetFragment;
import com.lanletix.ridgid.fragments.editpresets.RenamePresetFragment;
import com.lanletix.ridgid.fragments.sleep.SleepTimerFragment;
import com.lanletix.ridgid.fragments.weatheralerts.WeatherAlertFragment;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import com.lanletix.ridgid.sleeptimer.SleepAlarmReceiver;
import com.squareup.otto.Bus;
import com.google.android.gms.common.api.GoogleApiClient;

public interface RadioComponent {
  
  void injectAddNewAudibleReminderFragment( AddNewAudibleReminderFragment addNewAudibleReminderFragment);

  void injectAnnouncementFragment( AnnouncementFragment announcementFragment);

  void injectAudibleRemSoundOrRecordingFragment( AudibleRemSoundOrRecordingFragment audibleRemSoundOrRecordingFragment);

  void injectAudibleRemainderListAdapter(AudibleRemainderListAdapter audibleRemainderListAdapter);

  void injectAudibleRemainderRepeatDaysFragment( AudibleRemainderRepeatDaysFragment audibleRemainderRepeatDaysFragment);

  void injectAudibleRemaindersListFragment( AudibleRemaindersListFragment audibleRemaindersListFragment);

  /**
   * The parameter is an AudioPlayer. RadioComponentImpl gives it the BluetoothController and the
   * RadioApplication.
   */
  void injectAudibleReminderService( AudioPlayer audibleReminderService);

  /**
   * PresetChannelAdapter receives only the BluetoothController.
   */
  void injectSectionAdapter( PresetChannelAdapter sectionAdapter);

  /**
   * PresetListAdapter receives the RadioState, the Bus and the RadioApplication.
   */
  void injectGridAdapter( PresetListAdapter gridAdapter);

  void injectEditPresetFragment( EditPresetFragment editPresetFragment);

  void injectHardwareSettingsFragment( HardwareSettingsFragment hardwareSettingsFragment);

  void injectHomeActivity( HomeActivity homeActivity);

  void injectHomeFragment( HomeFragment homeFragment);

  void injectNewAudioRecordAndPlayFragment( NewAudioRecordAndPlayFragment newAudioRecordAndPlayFragment);

  void injectRenamePresetFragment( RenamePresetFragment renamePresetFragment);

  void injectResourcesFragment( ResourcesFragment resourcesFragment);

  void injectSleepAlarmReceiver( SleepAlarmReceiver sleepAlarmReceiver);

  void injectUpdatePresetNameDialogFragment( UpdatePresetNameDialogFragment updatePresetNameDialogFragment);

  void injectAddAudibleRemainderLabelFragment( AddAudibleRemainderLabelFragment addAudibleRemainderLabelFragment);

  /**
   * In RadioComponentImpl this method does nothing, so the fragment is left unchanged.
   */
  void injectSleepTimerFragment( SleepTimerFragment sleepTimerFragment);

  void injectVolumeControlView( VolumeControlView volumeControlView);

  /**
   * WeatherAlertFragment receives the AudibleReminderController, the WeatherAlertsPreference and
   * the WeatherAlertChecker.
   */
  void injectWeatherAlertFragment(WeatherAlertFragment weatherAlertFragment);

  /**
   * RadioComponentImpl serves this getter, and every getter below except getSharedPreferences,
   * from a DoubleCheck-wrapped provider. Repeated calls on one component therefore return one
   * instance.
   */
  Bus getEventBus();

  /**
   * Not cached by RadioComponentImpl: each call goes back to the module's SharedPreferences
   * provider method.
   */
  SharedPreferences getSharedPreferences();

  WeatherAlertsPreference getWeatherAlertsPreference();

  WeatherAlertChecker getWeatherAlertChecker();

  /**
   * The module builds the AlertsApi from a Gson instance through provideAudioCache.
   */
  AlertsApi getAlertsApi();

  GoogleApiClient getGoogleApiClient();

  RadioApplication getRadioApplication();

  EventLogger getEventLogger();

  /**
   * Built from the RadioApplication, BluetoothController and RadioState. WeatherAlertFragment
   * receives this same instance.
   */
  AudibleReminderController getAudibleReminderController();
}
