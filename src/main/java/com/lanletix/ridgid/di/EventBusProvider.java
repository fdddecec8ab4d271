package com.lanletix.ridgid.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.squareup.otto.Bus;

/**
 * Returns appModule.getBus() as a Bus on every get(), and depends only on the module.
 */
public final class EventBusProvider implements Provider<Bus> {
  private final AppModule appModule;

  public EventBusProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static EventBusProvider create(AppModule appModule) {
    return new EventBusProvider(appModule);
  }

  public static Bus provideEventBus(AppModule appModule) {
    Bus bus = appModule.getBus();
    Preconditions.checkNotNullFromProvides(bus);
    return bus;
  }

  @Override
  public Bus get() {
    return provideEventBus(appModule);
  }
}
