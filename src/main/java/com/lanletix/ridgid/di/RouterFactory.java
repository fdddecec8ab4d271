/*
 * Provider that obtains the Bus from FragmentModule.provideRouter and fails through Preconditions
 * if the module returns null. It does not cache, so any caching comes from the DoubleCheck wrapper
 * in the component.
 */
package com.lanletix.ridgid.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.squareup.otto.Bus;

public final class RouterFactory implements Provider<Bus> {
  private final FragmentModule module;

  public RouterFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideRouter(module);
  }

  public static RouterFactory create(FragmentModule module) {
    return new RouterFactory(module);
  }

  public static Bus provideRouter(FragmentModule instance) {
    Bus router = instance.provideRouter();
    Preconditions.checkNotNullFromProvides(router);
    return router;
  }
}
