package com.lanletix.ridgid.di;

public final class DaggerFragmentComponent implements FragmentComponent {
  private final FragmentModule module;

  private j.a.a<h.c.a.b> routerProvider;

  private j.a.a<String> subtitleProvider;

  private DaggerFragmentComponent(FragmentModule moduleParam) {
    this.module = moduleParam;
    // Providers are built once per component, inside the constructor, before any accessor runs.
    initialize(moduleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule moduleParam) {
    // The router factory is wrapped in i.a.a.a, while the subtitle factory is stored unwrapped.
    this.routerProvider = i.a.a.a(RouterFactory.create(moduleParam));
    this.subtitleProvider = SubtitleFactory.create(moduleParam);
  }

  @Override
  public h.c.a.b a() {
    return routerProvider.get();
  }

  @Override
  public String b() {
    // The title is fetched from the module on each call; no provider is stored for it.
    return TitleFactory.provideTitle(module);
  }

  @Override
  public int c() {
    return module.provideContainerId();
  }

  @Override
  public j.a.a<String> d() {
    // Returns the provider itself; callers call get() for the value.
    return subtitleProvider;
  }

  public static final class Builder {
    private FragmentModule module;

    private Builder() {
    }

    public Builder module(FragmentModule module) {
      i.a.b.b(module);
      this.module = module;
      return this;
    }

    /**
     * module() must be called before build(), which uses whatever module was last given.
     */
    public FragmentComponent build() {
      i.a.b.a(module, FragmentModule.class);
      return new DaggerFragmentComponent(module);
    }
  }
}
