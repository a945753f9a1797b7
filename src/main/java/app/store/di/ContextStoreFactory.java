/*
 * Builds a ContextStore around the Android Context obtained from its provider.
 */
package app.store.di;

import android.content.Context;
import inject.internal.Factory;
import javax.inject.Provider;

public final class ContextStoreFactory implements Factory<ContextStore> {
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextStore get() {
    // Each get constructs a new ContextStore rather than reusing one, so sharing a single instance
    // needs a caching wrapper around this factory.
    return new ContextStore(contextProvider.get());
  }

  public static Factory<ContextStore> create(Provider<Context> contextProvider) {
    return new ContextStoreFactory(contextProvider);
  }
}
