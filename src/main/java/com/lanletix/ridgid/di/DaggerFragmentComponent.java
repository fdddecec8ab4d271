/*
 * Dagger-style component that serves FragmentComponent from a FragmentModule. The Builder takes
 * the module, the constructor wires providers, and each getter either reads a provider or calls
 * the module directly. Only the bus provider is memoized, so getBus returns one Bus instance per
 * component.
 */
package com.lanletix.ridgid.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.squareup.otto.Bus;

public final class DaggerFragmentComponent implements FragmentComponent {
  private final FragmentModule module;

  private Provider<Bus> routerProvider;

  private Provider<String> subtitleProvider;

  private DaggerFragmentComponent(FragmentModule moduleParam) {
    this.module = moduleParam;
    initialize(moduleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Because DoubleCheck caches the first Bus it builds, every caller shares one bus. The subtitle
   * provider instead calls the module again on each get.
   */
  private void initialize(final FragmentModule moduleParam) {
    // The router factory is wrapped in DoubleCheck.provider, while the subtitle factory is stored unwrapped.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(moduleParam));
    this.subtitleProvider = SubtitleFactory.create(moduleParam);
  }

  @Override
  public Bus getBus() {
    return routerProvider.get();
  }

  /**
   * Not cached: each call goes through TitleFactory.provideTitle and its null check.
   */
  @Override
  public String getDefaultFontName() {
    return TitleFactory.provideTitle(module);
  }

  @Override
  public int getContainerId() {
    return module.provideContainerId();
  }

  @Override
  public Provider<String> getSessionIdProvider() {
    return subtitleProvider;
  }

  public static final class Builder {
    private FragmentModule module;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    /**
     * fragmentModule() must be called before build(), which uses whatever module was last given.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(module, FragmentModule.class);
      return new DaggerFragmentComponent(module);
    }
  }
}
