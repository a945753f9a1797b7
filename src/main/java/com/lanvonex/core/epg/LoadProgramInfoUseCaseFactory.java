/*
 * Supplies LoadProgramInfoUseCase objects from a provider of EpgRepository2. The provider is
 * stored at construction and resolved only in get(), so repository sharing follows that provider's
 * scope.
 */
package com.lanvonex.core.epg;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new LoadProgramInfoUseCase over the EPG repository on each get(). */
public final class LoadProgramInfoUseCaseFactory implements Factory<LoadProgramInfoUseCase> {
  private final Provider<EpgRepository2> epgRepositoryProvider;

  public LoadProgramInfoUseCaseFactory(Provider<EpgRepository2> epgRepositoryProvider) {
    this.epgRepositoryProvider = epgRepositoryProvider;
  }

  @Override
  public LoadProgramInfoUseCase get() {
    return new LoadProgramInfoUseCase(epgRepositoryProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor.
   */
  public static LoadProgramInfoUseCaseFactory create(Provider<EpgRepository2> epgRepositoryProvider) {
    return new LoadProgramInfoUseCaseFactory(epgRepositoryProvider);
  }

  /**
   * Skips the provider and builds directly from a repository already in hand.
   */
  public static LoadProgramInfoUseCase newInstance(EpgRepository2 epgRepository) {
    return new LoadProgramInfoUseCase(epgRepository);
  }
}
