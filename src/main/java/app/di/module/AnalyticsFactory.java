/*
 * Supplies a ConfigAssistant by handing the SessionRepository from its provider to
 * AppModule.configStorage. Create and the constructor just keep the references for get.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.config.ConfigAssistant;
import com.lanvonex.core.service.zapi.SessionRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<ConfigAssistant> {
  private final AppModule module;

  private final Provider<SessionRepository> serviceProvider;

  public AnalyticsFactory(AppModule module, Provider<SessionRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<ConfigAssistant> create(AppModule module, Provider<SessionRepository> serviceProvider) {
    return new AnalyticsFactory(module, serviceProvider);
  }

  @Override
  public ConfigAssistant get() {
    // The SessionRepository is fetched at call time, not at construction, and the result is not
    // cached, so each get repeats both steps.
    return checkNotNull(module.configStorage(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
