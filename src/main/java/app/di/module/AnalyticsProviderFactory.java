/*
 * Supplies a PurchaseInteractor through AppModule2.provideAnalytics, which passes the Application
 * from the injected provider to PurchaseInteractor.Factory.create.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.app.Application;
import app.purchase.PurchaseInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Only holds the module and the provider. Create and the constructor do no null checks, so a null
 * argument surfaces only when get runs.
 */
public final class AnalyticsProviderFactory implements Factory<PurchaseInteractor> {
  private final AppModule2 module;

  private final Provider<Application> applicationProvider;

  public AnalyticsProviderFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<PurchaseInteractor> create(
          AppModule2 module, Provider<Application> applicationProvider) {
    return new AnalyticsProviderFactory(module, applicationProvider);
  }

  @Override
  public PurchaseInteractor get() {
    // Each call delegates anew, and no instance is kept.
    return checkNotNull(module.provideAnalytics(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
