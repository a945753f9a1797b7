/*
 * Supplies an SsoConfig by calling AppModule.createSsoManager with a DefaultBrandConfig, a
 * PlayServicesChecker and a Context, each drawn from its own provider when get runs. Fields and
 * constructor parameters share one order, which matches the argument order of the module call.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.content.Context;
import app.base.DefaultBrandConfig;
import app.content.PlayServicesChecker;
import com.lanvonex.ssomanager.SsoConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkFactory implements Factory<SsoConfig> {
  private final AppModule module;

  /**
   * sessionProvider supplies the DefaultBrandConfig, the module call's first argument.
   */
  private final Provider<DefaultBrandConfig> sessionProvider;

  /**
   * preferencesProvider supplies the PlayServicesChecker, passed second.
   */
  private final Provider<PlayServicesChecker> preferencesProvider;

  private final Provider<Context> contextProvider;

  public NetworkFactory(AppModule module, Provider<DefaultBrandConfig> sessionProvider,
      Provider<PlayServicesChecker> preferencesProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static Factory<SsoConfig> create(AppModule module,
      Provider<DefaultBrandConfig> sessionProvider,
      Provider<PlayServicesChecker> preferencesProvider,
      Provider<Context> contextProvider) {
    return new NetworkFactory(module, sessionProvider, preferencesProvider, contextProvider);
  }

  @Override
  public SsoConfig get() {
    // Java evaluates the three provider calls left to right, so they run in field order before the
    // module method. Nothing is cached between calls.
    return checkNotNull(
        module.createSsoManager(
            sessionProvider.get(), preferencesProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
