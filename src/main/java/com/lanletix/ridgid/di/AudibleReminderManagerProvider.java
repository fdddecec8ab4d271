package com.lanletix.ridgid.di;

import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;

/**
 * Builds a ReminderViewModel from an EventLogger via appModule.provideAudibleReminderManager.
 */
public final class AudibleReminderManagerProvider implements j.a.a<ReminderViewModel> {
  private final AppModule appModule;

  private final j.a.a<EventLogger> eventLoggerProvider;

  public AudibleReminderManagerProvider(
      AppModule appModule,
      j.a.a<EventLogger> eventLoggerProvider) {
    this.appModule = appModule;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static AudibleReminderManagerProvider create(
      AppModule appModule,
      j.a.a<EventLogger> eventLoggerProvider) {
    return new AudibleReminderManagerProvider(appModule, eventLoggerProvider);
  }

  public static ReminderViewModel provideAudibleReminderManager(
      AppModule appModule,
      EventLogger eventLogger) {
    ReminderViewModel reminderViewModel = appModule.provideAudibleReminderManager(eventLogger);
    i.a.b.c(reminderViewModel);
    return reminderViewModel;
  }

  /**
   * The EventLogger is fetched from eventLoggerProvider on each get(), before the module call. The
   * view model is therefore built with whatever that provider returns at the time.
   */
  @Override
  public ReminderViewModel get() {
    return provideAudibleReminderManager(appModule, eventLoggerProvider.get());
  }
}
