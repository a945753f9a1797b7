/*
 * Supplies a ProviderInfo from AppModule.createUserSettings, taking no injected dependencies.
 * Create and the constructor only keep the module.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import d.e.coroutines.ProviderInfo;
import dagger.internal.Factory;

public final class AuthFactory implements Factory<ProviderInfo> {
  private final AppModule module;

  public AuthFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<ProviderInfo> create(AppModule module) {
    return new AuthFactory(module);
  }

  @Override
  public ProviderInfo get() {
    // This class keeps no instance, so the module method runs on each get.
    return checkNotNull(module.createUserSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
