/*
 * Supplies a LocalBroadcastManager by taking a Context from its provider and passing it to the app
 * module on every get call. A null result is rejected with the given message.
 */
package app.di.module;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import inject.internal.Factory;
import inject.internal.Preconditions;

import javax.inject.Provider;

public final class ContextCacheProvider implements Factory<LocalBroadcastManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextCacheProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<LocalBroadcastManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new ContextCacheProvider(module, contextProvider);
  }

  @Override
  public LocalBroadcastManager get() {
    // Only the provider is kept, so the context is looked up at each call and no context is held
    // between calls.
    return Preconditions.checkNotNull(
        module.createLocalBroadcast(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
