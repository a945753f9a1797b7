/*
 * Supplies a CastWrapper by passing the CastController from its provider to
 * AppModule2.provideCastHelper, which wraps it in a new CastWrapperImpl.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.cast.CastWrapper;
import com.lanvonex.mobile.cast.CastController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CastFactory implements Factory<CastWrapper> {
  private final AppModule2 module;

  private final Provider<CastController> castProvider;

  public CastFactory(AppModule2 module, Provider<CastController> castProvider) {
    this.module = module;
    this.castProvider = castProvider;
  }

  public static Factory<CastWrapper> create(AppModule2 module,
      Provider<CastController> castProvider) {
    return new CastFactory(module, castProvider);
  }

  @Override
  public CastWrapper get() {
    // Because provideCastHelper builds a new CastWrapperImpl each time, every get call yields a
    // distinct wrapper around whatever controller the provider returns then.
    return checkNotNull(module.provideCastHelper(castProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
