/*
 * Provider of the subtitle string from FragmentModule.provideSubtitle, rejecting null through
 * Preconditions. The component exposes it uncached as getSessionIdProvider, so each get calls the
 * module again.
 */
package com.lanletix.ridgid.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SubtitleFactory implements Provider<String> {
  private final FragmentModule module;

  public SubtitleFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSubtitle(module);
  }

  public static SubtitleFactory create(FragmentModule module) {
    return new SubtitleFactory(module);
  }

  public static String provideSubtitle(FragmentModule instance) {
    String subtitle = instance.provideSubtitle();
    Preconditions.checkNotNullFromProvides(subtitle);
    return subtitle;
  }
}
