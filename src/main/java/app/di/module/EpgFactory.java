/*
 * Supplies an EpgUpdateScheduler2 by handing the UpdateEpgUseCase from its provider to
 * AppModule.createEpgRepository.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.epg.EpgUpdateScheduler2;
import com.lanvonex.core.epg.UpdateEpgUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgFactory implements Factory<EpgUpdateScheduler2> {
  private final AppModule module;

  /**
   * Resolved lazily in get rather than at construction, so the factory can be built before the use
   * case is obtained.
   */
  private final Provider<UpdateEpgUseCase> epgProvider;

  public EpgFactory(AppModule module, Provider<UpdateEpgUseCase> epgProvider) {
    this.module = module;
    this.epgProvider = epgProvider;
  }

  public static Factory<EpgUpdateScheduler2> create(
          AppModule module, Provider<UpdateEpgUseCase> epgProvider) {
    return new EpgFactory(module, epgProvider);
  }

  @Override
  public EpgUpdateScheduler2 get() {
    // Each get repeats the lookup and the module call.
    return checkNotNull(module.createEpgRepository(epgProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
