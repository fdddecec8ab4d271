/*
 * Supplies EventLogger instances through the javax.inject Provider interface. get() takes a
 * Context from the wrapped provider and passes it to the static provide(), which builds the
 * logger.
 */
package com.lanletix.ridgid.analytics;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider<EventLogger> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventLogger get() {
    // Each call builds a new logger; no instance is kept between calls.
    return provide(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  /** Creates a new {@link EventLogger} for the given {@link Context}. */
  public static EventLogger provide(Context context) {
    return new EventLogger(context);
  }
}
