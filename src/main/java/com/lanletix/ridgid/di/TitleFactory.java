package com.lanletix.ridgid.di;

public final class TitleFactory implements j.a.a<String> {
  private final FragmentModule module;

  public TitleFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideTitle(module);
  }

  /**
   * There is no create method. DaggerFragmentComponent calls this directly on every title request.
   */
  public static String provideTitle(FragmentModule instance) {
    String title = instance.provideTitle();
    i.a.b.c(title);
    return title;
  }
}
