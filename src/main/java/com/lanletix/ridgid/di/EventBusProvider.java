package com.lanletix.ridgid.di;

/**
 * Returns appModule.getBus() as an h.c.a.b on every get(), and depends only on the module.
 */
public final class EventBusProvider implements j.a.a<h.c.a.b> {
  private final AppModule appModule;

  public EventBusProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static EventBusProvider create(AppModule appModule) {
    return new EventBusProvider(appModule);
  }

  public static h.c.a.b provideEventBus(AppModule appModule) {
    h.c.a.b bus = appModule.getBus();
    i.a.b.c(bus);
    return bus;
  }

  @Override
  public h.c.a.b get() {
    return provideEventBus(appModule);
  }
}
