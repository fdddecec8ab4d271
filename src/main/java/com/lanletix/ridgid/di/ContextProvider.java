/*
 * Supplies the Android Context returned by appModule.getContext(). Both get() and the static
 * provideContext end in Preconditions.checkNotNullFromProvides, which throws NullPointerException
 * when the module has no Context.
 */
package com.lanletix.ridgid.di;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextProvider implements Provider<Context> {
  private final AppModule appModule;

  public ContextProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public static ContextProvider create(AppModule appModule) {
    return new ContextProvider(appModule);
  }

  public static Context provideContext(AppModule appModule) {
    Context context = appModule.getContext();
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }

  @Override
  public Context get() {
    return provideContext(appModule);
  }
}
