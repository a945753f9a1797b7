package app.content;

import android.content.Context;

import inject.internal.d_2;

import g.a.a;

/**
 * Builds a new LocalBroadcaster per get(), reading the context from its provider each time.
 */
public final class LocalBroadcasterFactory implements d_2<LocalBroadcaster> {
  private final a<Context> contextProvider;

  public LocalBroadcasterFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static d_2<LocalBroadcaster> create(a<Context> contextProvider) {
    return new LocalBroadcasterFactory(contextProvider);
  }

  @Override
  public LocalBroadcaster get() {
    return new LocalBroadcaster(contextProvider.get());
  }
}
