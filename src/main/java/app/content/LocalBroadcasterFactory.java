/*
 * Injection factory that builds a new LocalBroadcaster from the provider's current context on
 * every get(); create() just wraps the constructor.
 */
package app.content;

import android.content.Context;

import inject.internal.Factory;

import javax.inject.Provider;

public final class LocalBroadcasterFactory implements Factory<LocalBroadcaster> {
  private final Provider<Context> contextProvider;

  public LocalBroadcasterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Factory<LocalBroadcaster> create(Provider<Context> contextProvider) {
    return new LocalBroadcasterFactory(contextProvider);
  }

  @Override
  public LocalBroadcaster get() {
    return new LocalBroadcaster(contextProvider.get());
  }
}
