/*
 * Implements RadioComponent by wiring one AppModule into a set of providers and copying their
 * results into UI objects. Construction goes through Builder, which requires a non-null module.
 * The constructor then runs initialize, which creates each provider after the providers it needs
 * and wraps most of them in DoubleCheck. Each such object is built lazily, once per component, and
 * shared. Every inject method forwards to a private populate method that passes provider values to
 * the target's injector helpers. The getters return the same cached objects to other code.
 */
package com.lanletix.ridgid.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.activities.HomeActivityInjector;
import com.lanletix.ridgid.adapters.AudibleRemainderListAdapter;
import com.lanletix.ridgid.adapters.AudibleRemainderListAdapterInjector;
import com.lanletix.ridgid.adapters.PresetChannelAdapter;
import com.lanletix.ridgid.adapters.PresetChannelAdapterInjector;
import com.lanletix.ridgid.adapters.PresetListAdapter;
import com.lanletix.ridgid.adapters.PresetListAdapterInjector;
import com.lanletix.ridgid.alerts.WeatherAlertChecker;
import com.lanletix.ridgid.alerts.WeatherAlertsPreference;
import com.lanletix.ridgid.analytics.ContextFactory;
import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.api.AlertsApi;
import com.lanletix.ridgid.audiblereminder.AudibleReminderController;
import com.lanletix.ridgid.audiblereminder.AudioPlayer;
import com.lanletix.ridgid.audiblereminder.AudioPlayerInjector;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.customviews.VolumeControlView;
import com.lanletix.ridgid.customviews.VolumeControlViewInjector;
import com.lanletix.ridgid.fragments.AnnouncementFragment;
import com.lanletix.ridgid.fragments.AnnouncementFragmentInjector;
import com.lanletix.ridgid.fragments.HardwareSettingsFragment;
import com.lanletix.ridgid.fragments.HardwareSettingsFragmentInjector;
import com.lanletix.ridgid.fragments.HomeFragment;
import com.lanletix.ridgid.fragments.HomeFragmentInjector;
import com.lanletix.ridgid.fragments.ResourcesFragment;
import com.lanletix.ridgid.fragments.ResourcesFragmentInjector;
import com.lanletix.ridgid.fragments.UpdatePresetNameDialogFragment;
import com.lanletix.ridgid.fragments.UpdatePresetNameDialogFragmentInjector;
import com.lanletix.ridgid.fragments.audiblereminders.AddAudibleRemainderLabelFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AddAudibleRemainderLabelInjector;
import com.lanletix.ridgid.fragments.audiblereminders.AddNewAudibleReminderFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AddNewAudibleReminderInjector;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemSoundOrRecordingFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemSoundOrRecordingInjector;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemainderRepeatDaysFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemainderRepeatDaysInjector;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemaindersListFragment;
import com.lanletix.ridgid.fragments.audiblereminders.AudibleRemaindersListInjector;
import com.lanletix.ridgid.fragments.audiblereminders.NewAudioRecordAndPlayFragment;
import com.lanletix.ridgid.fragments.audiblereminders.NewAudioRecordAndPlayInjector;
import com.lanletix.ridgid.fragments.editpresets.EditPresetFragment;
import com.lanletix.ridgid.fragments.editpresets.EditPresetInjector;
import com.lanletix.ridgid.fragments.editpresets.RenamePresetFragment;
import com.lanletix.ridgid.fragments.editpresets.RenamePresetInjector;
import com.lanletix.ridgid.fragments.sleep.SleepTimerFragment;
import com.lanletix.ridgid.fragments.weatheralerts.WeatherAlertFragment;
import com.lanletix.ridgid.fragments.weatheralerts.WeatherAlertFragmentFields;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import com.lanletix.ridgid.sleeptimer.SleepAlarmReceiver;
import com.lanletix.ridgid.sleeptimer.SleepAlarmReceiverBinder;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.squareup.otto.Bus;
import com.google.gson.Gson;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Every provider field is assigned once in initialize and never reassigned; only the module field
 * is final.
 */
public final class RadioComponentImpl implements RadioComponent {
  /**
   * Holds the single RadioState of this component. databaseProvider and
   * provideAudibleReminderSchedulerProvider take it as input, and nine populate methods inject it
   * directly.
   */
  private Provider<RadioState> modelRepositoryProvider;

  /**
   * Yields the BluetoothController, built once from the RadioState and injected into ten of the
   * populate targets.
   */
  private Provider<BluetoothController> databaseProvider;

  /**
   * The module's RadioApplication, cached after the first get().
   */
  private Provider<RadioApplication> getAppProvider;

  private Provider<GoogleApiClient> provideGoogleApiClientProvider;

  /**
   * The cached Bus. It is injected into twelve of the populate targets under helper names such as
   * injectNavigator, injectEventBus and setEventBus.
   */
  private Provider<Bus> getBusProvider;

  /**
   * ReminderViewModel shared by the reminder fragments and the reminder list adapter. It is built
   * from the EventLogger in contextProvider.
   */
  private Provider<ReminderViewModel> provideAudibleReminderManagerProvider;

  /**
   * The module every provider was created from. getSharedPreferences also reads it directly.
   */
  private final AppModule component;

  private Provider<Context> getContextProvider;

  /**
   * Holds Provider<EventLogger>, not a Context. ContextFactory builds it from getContextProvider,
   * and both HomeActivity and getEventLogger read it.
   */
  private Provider<EventLogger> contextProvider;

  /**
   * Cached AudibleReminderController, shared between getAudibleReminderController and
   * WeatherAlertFragment.
   */
  private Provider<AudibleReminderController> provideAudibleReminderSchedulerProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<WeatherAlertsPreference> getSettingsRepositoryProvider;

  private Provider<WeatherAlertChecker> provideSettingsProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AlertsApi> provideAudioCacheProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module. All provider fields start null until initialize runs.
   */
  private RadioComponentImpl(AppModule component) {
    this.component = component;
    initialize(component);
  }

  /**
   * Callers set the module with appModule(...) and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create(...) call stores the provider fields it is given at that
   * moment, so a dependency must be assigned before any provider that takes it. For example, if
   * DatabaseProvider.create ran before modelRepositoryProvider was set, it would store null, and
   * the first databaseProvider.get() would throw NullPointerException. Nothing is built here; the
   * module is first called on the first get() of each provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule component) {

    // DoubleCheck caches the first successful result, so provideRadioStatusParser runs once per
    // component, on first use rather than at construction.
    this.modelRepositoryProvider = DoubleCheck.provider(ModelRepositoryProvider.create(component));

    // Takes modelRepositoryProvider, so it must come after the line above. The first get() here
    // also builds the RadioState.
    this.databaseProvider = DoubleCheck.provider(DatabaseProvider.create(component, modelRepositoryProvider));

    this.getAppProvider = DoubleCheck.provider(ApplicationProvider.create(component));

    this.provideGoogleApiClientProvider = DoubleCheck.provider(GoogleApiClientProvider.create(component));

    this.getBusProvider = DoubleCheck.provider(EventBusProvider.create(component));

    this.getContextProvider = DoubleCheck.provider(ContextProvider.create(component));

    // ContextFactory turns the Context provider into the EventLogger provider. It must be assigned
    // before the reminder manager, which takes it.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(getContextProvider));

    // Takes contextProvider, so it follows it.
    this.provideAudibleReminderManagerProvider = DoubleCheck.provider(AudibleReminderManagerProvider.create(component, contextProvider));

    // Takes three providers assigned above, all memoized. The controller therefore shares their
    // RadioApplication, BluetoothController and RadioState with the injected UI objects.
    this.provideAudibleReminderSchedulerProvider =
        DoubleCheck.provider(AudibleReminderSchedulerProvider.create(
            component, getAppProvider, databaseProvider, modelRepositoryProvider));

    // Unlike its neighbours, this provider and the Gson provider below are stored without passing
    // through DoubleCheck.provider.
    this.provideSharedPreferencesProvider = SharedPreferencesProvider.create(component);

    // DoubleCheck caches the WeatherAlertsPreference itself even though its SharedPreferences
    // input is not cached.
    this.getSettingsRepositoryProvider =
        DoubleCheck.provider(SettingsRepositoryProvider.create(component, provideSharedPreferencesProvider));

    // WeatherAlertChecker depends only on the module.
    this.provideSettingsProvider = DoubleCheck.provider(SettingsProvider.create(component));

    this.provideGsonProvider = GsonProvider.create(component);

    // CacheProvider.get() calls the Gson provider once per call. Because this result is cached,
    // the uncached Gson provider is only reached while the AlertsApi is being built.
    this.provideAudioCacheProvider = DoubleCheck.provider(CacheProvider.create(component, provideGsonProvider));
  }

  /**
   * Each inject method below only forwards to its populate method, and the instance that populate
   * returns is discarded.
   */
  @Override
  public void injectAddAudibleRemainderLabelFragment(
      AddAudibleRemainderLabelFragment addAudibleRemainderLabelFragment) {
    populateAddAudibleRemainderLabelFragment(addAudibleRemainderLabelFragment);
  }

  @Override
  public void injectAddNewAudibleReminderFragment(
      AddNewAudibleReminderFragment addNewAudibleReminderFragment) {
    populateAddNewAudibleReminderFragment(addNewAudibleReminderFragment);
  }

  @Override
  public void injectAnnouncementFragment(AnnouncementFragment announcementFragment) {
    populateAnnouncementFragment(announcementFragment);
  }

  @Override
  public void injectAudibleRemSoundOrRecordingFragment(
      AudibleRemSoundOrRecordingFragment audibleRemSoundOrRecordingFragment) {
    populateAudibleRemSoundOrRecordingFragment(audibleRemSoundOrRecordingFragment);
  }

  @Override
  public void injectAudibleRemainderListAdapter(AudibleRemainderListAdapter audibleRemainderListAdapter) {
    populateAudibleRemainderListAdapter(audibleRemainderListAdapter);
  }

  @Override
  public void injectAudibleRemainderRepeatDaysFragment(
      AudibleRemainderRepeatDaysFragment audibleRemainderRepeatDaysFragment) {
    populateAudibleRemainderRepeatDaysFragment(audibleRemainderRepeatDaysFragment);
  }

  @Override
  public void injectAudibleRemaindersListFragment(
      AudibleRemaindersListFragment audibleRemaindersListFragment) {
    populateAudibleRemaindersListFragment(audibleRemaindersListFragment);
  }

  @Override
  public void injectAudibleReminderService(AudioPlayer audibleReminderService) {
    populateAudibleReminderService(audibleReminderService);
  }

  @Override
  public void injectSectionAdapter(PresetChannelAdapter sectionAdapter) {
    populateSectionAdapter(sectionAdapter);
  }

  @Override
  public void injectGridAdapter(PresetListAdapter gridAdapter) {
    populateGridAdapter(gridAdapter);
  }

  @Override
  public void injectEditPresetFragment(EditPresetFragment editPresetFragment) {
    populateEditPresetFragment(editPresetFragment);
  }

  @Override
  public void injectHardwareSettingsFragment(HardwareSettingsFragment hardwareSettingsFragment) {
    populateHardwareSettingsFragment(hardwareSettingsFragment);
  }

  @Override
  public void injectHomeActivity(HomeActivity homeActivity) {
    populateHomeActivity(homeActivity);
  }

  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    populateHomeFragment(homeFragment);
  }

  @Override
  public void injectNewAudioRecordAndPlayFragment(
      NewAudioRecordAndPlayFragment newAudioRecordAndPlayFragment) {
    populateNewAudioRecordAndPlayFragment(newAudioRecordAndPlayFragment);
  }

  @Override
  public void injectRenamePresetFragment(RenamePresetFragment renamePresetFragment) {
    populateRenamePresetFragment(renamePresetFragment);
  }

  @Override
  public void injectResourcesFragment(ResourcesFragment resourcesFragment) {
    populateResourcesFragment(resourcesFragment);
  }

  @Override
  public void injectSleepAlarmReceiver(SleepAlarmReceiver sleepAlarmReceiver) {
    populateSleepAlarmReceiver(sleepAlarmReceiver);
  }

  @Override
  public void injectUpdatePresetNameDialogFragment(
      UpdatePresetNameDialogFragment updatePresetNameDialogFragment) {
    populateUpdatePresetNameDialogFragment(updatePresetNameDialogFragment);
  }

  @Override
  public void injectSleepTimerFragment(SleepTimerFragment fragment) {
    // No members to inject.
  }

  @Override
  public Bus getEventBus() {
    // Always the same Bus for this component, because getBusProvider is memoized. UI objects
    // receive this Bus through their navigator or event-bus setters.
    return getBusProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // Bypasses provideSharedPreferencesProvider and calls the static provider method directly.
    // Neither path caches, so each call goes to the module.
    return SharedPreferencesProvider.provideSharedPreferences(component);
  }

  @Override
  public WeatherAlertsPreference getWeatherAlertsPreference() {
    // Cached, and built from the uncached SharedPreferences provider on first use.
    return getSettingsRepositoryProvider.get();
  }

  @Override
  public WeatherAlertChecker getWeatherAlertChecker() {
    return provideSettingsProvider.get();
  }

  @Override
  public AlertsApi getAlertsApi() {
    // Cached AlertsApi; the first call also builds it from Gson.
    return provideAudioCacheProvider.get();
  }

  @Override
  public GoogleApiClient getGoogleApiClient() {
    // Cached GoogleApiClient, the same one HomeActivity receives.
    return provideGoogleApiClientProvider.get();
  }

  @Override
  public void injectWeatherAlertFragment(WeatherAlertFragment weatherAlertFragment) {
    populateWeatherAlertFragment(weatherAlertFragment);
  }

  private EditPresetFragment populateEditPresetFragment(EditPresetFragment instance) {
    // Values are fetched in call order. If databaseProvider has not been used yet, this first
    // get() also builds the RadioState that the next-but-one line reads.
    EditPresetInjector.injectBluetoothController(instance, this.databaseProvider.get());
    EditPresetInjector.injectNavigator(instance, getBusProvider.get());
    EditPresetInjector.injectPresetManager(instance, this.modelRepositoryProvider.get());
    return instance;
  }

  private WeatherAlertFragment populateWeatherAlertFragment(WeatherAlertFragment instance) {
    // The AudibleReminderController goes into setAudibleReminderManager; this fragment does not
    // receive the ReminderViewModel.
    WeatherAlertFragmentFields.setAudibleReminderManager(instance, provideAudibleReminderSchedulerProvider.get());
    WeatherAlertFragmentFields.setWeatherAlertSettings(instance, getSettingsRepositoryProvider.get());
    WeatherAlertFragmentFields.setWeatherAlertManager(instance, provideSettingsProvider.get());
    return instance;
  }

  @Override
  public void injectVolumeControlView(VolumeControlView volumeControlView) {
    populateVolumeControlView(volumeControlView);
  }

  private NewAudioRecordAndPlayFragment populateNewAudioRecordAndPlayFragment(
      NewAudioRecordAndPlayFragment instance) {
    // Only the ReminderViewModel is injected, through injectReminderStore.
    NewAudioRecordAndPlayInjector.injectReminderStore(instance,this.provideAudibleReminderManagerProvider.get());
    return instance;
  }

  private AddNewAudibleReminderFragment populateAddNewAudibleReminderFragment(
      AddNewAudibleReminderFragment instance) {
    AddNewAudibleReminderInjector.injectNavigator(instance,getBusProvider.get());
    // The Bus and the ReminderViewModel are the fragment's only dependencies.
    AddNewAudibleReminderInjector.injectReminderManager(instance,this.provideAudibleReminderManagerProvider.get());
    return instance;
  }

  private SleepAlarmReceiver populateSleepAlarmReceiver(SleepAlarmReceiver instance) {
    // The receiver gets only the BluetoothController, through setRadioController.
    SleepAlarmReceiverBinder.setRadioController(instance,this.databaseProvider.get());
    return instance;
  }

  private AudibleRemainderRepeatDaysFragment populateAudibleRemainderRepeatDaysFragment(
      AudibleRemainderRepeatDaysFragment instance) {
    // Like NewAudioRecordAndPlayFragment, this fragment receives only the ReminderViewModel.
    AudibleRemainderRepeatDaysInjector.injectReminderStore(instance, this.provideAudibleReminderManagerProvider.get());
    return instance;
  }

  private AudibleRemainderListAdapter populateAudibleRemainderListAdapter(
      AudibleRemainderListAdapter instance) {
    // The adapter receives the Bus and the ReminderViewModel through setter helpers rather than
    // inject helpers.
    AudibleRemainderListAdapterInjector.setEventBus(instance, getBusProvider.get());
    AudibleRemainderListAdapterInjector.setReminderHelper(instance, provideAudibleReminderManagerProvider.get());
    return instance;
  }

  private VolumeControlView populateVolumeControlView(VolumeControlView instance) {
    // The view receives the BluetoothController, Bus and RadioState. The controller and state are
    // the same objects that HomeFragment and HomeActivity receive.
    VolumeControlViewInjector.setRadioController(instance, this.databaseProvider.get());
    VolumeControlViewInjector.setEventBus(instance, getBusProvider.get());
    VolumeControlViewInjector.setRadioState(instance, this.modelRepositoryProvider.get());
    return instance;
  }

  private PresetListAdapter populateGridAdapter(PresetListAdapter instance) {
    PresetListAdapterInjector.setPresetRepository(instance,this.modelRepositoryProvider.get());
    PresetListAdapterInjector.setEventBus(instance,getBusProvider.get());
    // Of the three adapters here, only this one receives the RadioApplication.
    PresetListAdapterInjector.setRadioApplication(instance,this.getAppProvider.get());
    return instance;
  }

  private HardwareSettingsFragment populateHardwareSettingsFragment(
      HardwareSettingsFragment instance) {
    // HardwareSettingsFragment and UpdatePresetNameDialogFragment receive the same three
    // dependencies: RadioState, BluetoothController and Bus.
    HardwareSettingsFragmentInjector.injectRadioState(instance,this.modelRepositoryProvider.get());
    HardwareSettingsFragmentInjector.injectRadioController(instance,this.databaseProvider.get());
    HardwareSettingsFragmentInjector.injectNavigator(instance,getBusProvider.get());
    return instance;
  }

  private UpdatePresetNameDialogFragment populateUpdatePresetNameDialogFragment(
      UpdatePresetNameDialogFragment instance) {
    UpdatePresetNameDialogFragmentInjector.injectRadioState(instance,this.modelRepositoryProvider.get());
    UpdatePresetNameDialogFragmentInjector.injectRadioController(instance,this.databaseProvider.get());
    UpdatePresetNameDialogFragmentInjector.injectNavigator(instance,getBusProvider.get());
    return instance;
  }

  private AnnouncementFragment populateAnnouncementFragment(AnnouncementFragment instance) {
    // No Bus here: the fragment receives only the BluetoothController and RadioState.
    AnnouncementFragmentInjector.injectRadioController(instance,this.databaseProvider.get());
    AnnouncementFragmentInjector.injectRadioState(instance,this.modelRepositoryProvider.get());
    return instance;
  }

  private PresetChannelAdapter populateSectionAdapter(PresetChannelAdapter instance) {
    // Only the BluetoothController is injected into this adapter.
    PresetChannelAdapterInjector.setBluetoothController(instance,this.databaseProvider.get());
    return instance;
  }

  private RenamePresetFragment populateRenamePresetFragment(RenamePresetFragment instance) {
    // Only the RadioState is injected, through injectPresetManager.
    RenamePresetInjector.injectPresetManager(instance,this.modelRepositoryProvider.get());
    return instance;
  }

  private AudioPlayer populateAudibleReminderService(AudioPlayer instance) {
    // The AudioPlayer receives the BluetoothController and, through injectApp, the
    // RadioApplication.
    AudioPlayerInjector.injectBluetoothController(instance,this.databaseProvider.get());
    AudioPlayerInjector.injectApp(instance,getAppProvider.get());
    return instance;
  }

  private AddAudibleRemainderLabelFragment populateAddAudibleRemainderLabelFragment(
      AddAudibleRemainderLabelFragment instance) {
    // The RadioApplication goes in first, then the shared ReminderViewModel.
    AddAudibleRemainderLabelInjector.injectApplication(instance,this.getAppProvider.get());
    AddAudibleRemainderLabelInjector.injectReminderManager(instance,this.provideAudibleReminderManagerProvider.get());
    return instance;
  }

  private AudibleRemaindersListFragment populateAudibleRemaindersListFragment(
      AudibleRemaindersListFragment instance) {
    // Receives the Bus and the ReminderViewModel, which it shares with the other reminder
    // fragments.
    AudibleRemaindersListInjector.injectEventBus(instance,getBusProvider.get());
    AudibleRemaindersListInjector.injectReminderStore(instance,this.provideAudibleReminderManagerProvider.get());
    return instance;
  }

  /**
   * HomeActivity takes five dependencies, the widest set in this component. injectGoogleApiClient
   * receives the GoogleApiClient, injectEventBus the Bus, and
   * injectAnalytics the EventLogger.
   */
  private HomeActivity populateHomeActivity(HomeActivity instance) {
    HomeActivityInjector.injectGoogleApiClient(instance,this.provideGoogleApiClientProvider.get());
    HomeActivityInjector.injectEventBus(instance,getBusProvider.get());
    // injectRadioManager receives the BluetoothController, and injectRadioState receives the
    // shared RadioState.
    HomeActivityInjector.injectRadioManager(instance,this.databaseProvider.get());
    HomeActivityInjector.injectRadioState(instance,this.modelRepositoryProvider.get());
    HomeActivityInjector.injectAnalytics(instance,contextProvider.get());
    return instance;
  }

  private ResourcesFragment populateResourcesFragment(ResourcesFragment instance) {
    // Only the Bus is injected, as the navigator.
    ResourcesFragmentInjector.injectNavigator(instance,getBusProvider.get());
    return instance;
  }

  private HomeFragment populateHomeFragment(HomeFragment instance) {
    // Same RadioState, BluetoothController and Bus pattern as HardwareSettingsFragment, in a
    // different call order.
    HomeFragmentInjector.injectRadioController(instance,this.databaseProvider.get());
    HomeFragmentInjector.injectRadioState(instance,this.modelRepositoryProvider.get());
    HomeFragmentInjector.injectNavigator(instance,getBusProvider.get());
    return instance;
  }

  @Override
  public RadioApplication getRadioApplication() {
    // Cached: the same RadioApplication that PresetListAdapter, AudioPlayer and
    // AddAudibleRemainderLabelFragment receive.
    return getAppProvider.get();
  }

  /**
   * Returns the EventLogger, which comes from the same provider HomeActivity receives through
   * injectAnalytics.
   */
  @Override
  public EventLogger getEventLogger() {
    return contextProvider.get();
  }

  @Override
  public AudibleReminderController getAudibleReminderController() {
    // The same controller instance that populateWeatherAlertFragment injects.
    return provideAudibleReminderSchedulerProvider.get();
  }

  private AudibleRemSoundOrRecordingFragment populateAudibleRemSoundOrRecordingFragment(
      AudibleRemSoundOrRecordingFragment instance) {
    // The ReminderViewModel is set before the Bus.
    AudibleRemSoundOrRecordingInjector.injectReminderManager(instance,this.provideAudibleReminderManagerProvider.get());
    AudibleRemSoundOrRecordingInjector.injectNavigator(instance,getBusProvider.get());
    return instance;
  }

  /**
   * Collects the one required input, the AppModule, before build() creates the component.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Private; a Builder is obtained through RadioComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * build() uses only the module supplied through appModule(...). If that was never called, the
     * field is still null when it reaches Preconditions.checkBuilderRequirement.
     */
    public RadioComponent build() {
      // Throws IllegalStateException naming AppModule when no module was set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each build() creates a separate component with its own providers, so cached objects are
      // not shared between two builds, even from the same Builder.
      return new RadioComponentImpl(appModule);
    }

    public Builder appModule(AppModule appModule) {
      // The argument goes through Preconditions.checkNotNull before it is stored. Calling this again replaces the
      // module for any later build() calls.
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }
  }
}
