/*
 * Supplies AppPreferences by calling AppModule.createPreferences with a Context and a
 * DeviceIdProvider, both taken from their providers when get runs. SessionFactory consumes the
 * same AppPreferences type.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.content.Context;
import app.base.AppPreferences;
import app.identity.DeviceIdProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * preferencesProvider supplies the DeviceIdProvider, passed second to the module.
   */
  private final Provider<DeviceIdProvider> preferencesProvider;

  public StorageFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceIdProvider> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static Factory<AppPreferences> create(AppModule module,
      Provider<Context> contextProvider, Provider<DeviceIdProvider> preferencesProvider) {
    return new StorageFactory(module, contextProvider, preferencesProvider);
  }

  @Override
  public AppPreferences get() {
    // The Context is fetched before the DeviceIdProvider, following Java's left-to-right argument
    // order, and no result is cached.
    return checkNotNull(module.createPreferences(contextProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
