/*
 * Supplies VodMovieWatchIntentParamsFactory objects from three stored providers: movie repository,
 * status repository and subscription utilities. The constructor and create only keep the
 * providers, and each get() call asks all three for a value and passes them to a new params
 * factory, so no dependency is touched until the first get().
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils;

import inject.internal.Factory;

import javax.inject.Provider;

public final class VodMovieWatchIntentParamsFactory_Factory implements Factory<VodMovieWatchIntentParamsFactory> {
  private final Provider<VodMovieRepository> vodMovieRepositoryProvider;

  private final Provider<VodStatusRepository> vodStatusRepositoryProvider;

  private final Provider<VodSubscriptionUtils> vodSubscriptionUtilsProvider;

  /**
   * Stores the providers without checking them, so a null provider only shows up as a
   * NullPointerException when get() runs.
   */
  public VodMovieWatchIntentParamsFactory_Factory(
      Provider<VodMovieRepository> vodMovieRepositoryProvider,
      Provider<VodStatusRepository> vodStatusRepositoryProvider,
      Provider<VodSubscriptionUtils> vodSubscriptionUtilsProvider) {
    this.vodMovieRepositoryProvider = vodMovieRepositoryProvider;
    this.vodStatusRepositoryProvider = vodStatusRepositoryProvider;
    this.vodSubscriptionUtilsProvider = vodSubscriptionUtilsProvider;
  }

  public static Factory<VodMovieWatchIntentParamsFactory> create(
      Provider<VodMovieRepository> vodMovieRepositoryProvider,
      Provider<VodStatusRepository> vodStatusRepositoryProvider,
      Provider<VodSubscriptionUtils> vodSubscriptionUtilsProvider) {
    return new VodMovieWatchIntentParamsFactory_Factory(vodMovieRepositoryProvider, vodStatusRepositoryProvider, vodSubscriptionUtilsProvider);
  }

  @Override
  public VodMovieWatchIntentParamsFactory get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are not
    // asked and no params factory is made.
    return new VodMovieWatchIntentParamsFactory(vodMovieRepositoryProvider.get(), vodStatusRepositoryProvider.get(), vodSubscriptionUtilsProvider.get());
  }
}
