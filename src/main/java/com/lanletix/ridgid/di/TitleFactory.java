/*
 * Supplies the module's title string after a null check. The component calls the static
 * provideTitle directly, so it never creates a TitleFactory instance.
 */
package com.lanletix.ridgid.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TitleFactory implements Provider<String> {
  private final FragmentModule module;

  public TitleFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideTitle(module);
  }

  public static String provideTitle(FragmentModule instance) {
    String title = instance.provideTitle();
    Preconditions.checkNotNullFromProvides(title);
    return title;
  }
}
