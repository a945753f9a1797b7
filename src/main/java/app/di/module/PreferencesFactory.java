/*
 * Supplies a NetworkStatus by passing the Context from its provider to
 * AppModule.createPlatformInfo.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.content.Context;
import app.content.NetworkStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<NetworkStatus> {
  private final AppModule module;

  /**
   * The Context is looked up in get rather than stored as a value, so each call uses what the
   * provider returns then.
   */
  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<NetworkStatus> create(AppModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  @Override
  public NetworkStatus get() {
    // No result is cached.
    return checkNotNull(module.createPlatformInfo(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
