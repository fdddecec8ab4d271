/*
 * Builds a ReminderViewModel from an AppModule and an EventLogger. get() pulls an EventLogger from
 * eventLoggerProvider on each call and hands it, with the module, to the static
 * provideAudibleReminderManager. That method delegates to appModule.provideAudibleReminderManager
 * and throws if the module returns null.
 */
package com.lanletix.ridgid.di;

import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AudibleReminderManagerProvider implements Provider<ReminderViewModel> {
  private final AppModule appModule;

  private final Provider<EventLogger> eventLoggerProvider;

  public AudibleReminderManagerProvider(
      AppModule appModule,
      Provider<EventLogger> eventLoggerProvider) {
    this.appModule = appModule;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static AudibleReminderManagerProvider create(
      AppModule appModule,
      Provider<EventLogger> eventLoggerProvider) {
    return new AudibleReminderManagerProvider(appModule, eventLoggerProvider);
  }

  public static ReminderViewModel provideAudibleReminderManager(
      AppModule appModule,
      EventLogger eventLogger) {
    ReminderViewModel reminderViewModel = appModule.provideAudibleReminderManager(eventLogger);
    Preconditions.checkNotNullFromProvides(reminderViewModel);
    return reminderViewModel;
  }

  @Override
  public ReminderViewModel get() {
    // Whether the EventLogger is shared depends on eventLoggerProvider. RadioComponentImpl passes
    // one wrapped in DoubleCheck, so there every call receives the same logger.
    return provideAudibleReminderManager(appModule, eventLoggerProvider.get());
  }
}
