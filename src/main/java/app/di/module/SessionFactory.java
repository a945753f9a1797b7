/*
 * Supplies a DefaultBrandConfig by giving the AppPreferences from its provider to
 * SessionModule.provideSession, which wraps them in a new DefaultBrandConfig.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<DefaultBrandConfig> {
  private final SessionModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SessionFactory(SessionModule module, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static Factory<DefaultBrandConfig> create(SessionModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SessionFactory(module, appPreferencesProvider);
  }

  @Override
  public DefaultBrandConfig get() {
    // Since provideSession constructs a new object each time, every get call returns a fresh
    // DefaultBrandConfig built from whatever AppPreferences the provider gives then.
    return checkNotNull(module.provideSession(appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
