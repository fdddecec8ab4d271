package com.lanletix.ridgid.di;

public final class RouterFactory implements j.a.a<h.c.a.b> {
  private final FragmentModule module;

  public RouterFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public h.c.a.b get() {
    // Each get() asks the module again, so every call builds a new router.
    return provideRouter(module);
  }

  public static RouterFactory create(FragmentModule module) {
    return new RouterFactory(module);
  }

  public static h.c.a.b provideRouter(FragmentModule instance) {
    h.c.a.b router = instance.provideRouter();
    i.a.b.c(router);
    return router;
  }
}
