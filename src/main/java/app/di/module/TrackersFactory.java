/*
 * Supplies a Set of TrackingSink by passing the Adjust, Appboy and Google Analytics tracking
 * objects, each from its own provider, to AppModule.createTrackingSet. How the set is built and
 * whether it can be changed are decided by the module, so this class only gathers the inputs and
 * hands on the module's result.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.tracking.AdjustTracking;
import com.lanvonex.core.tracking.AppboyTracking2;
import com.lanvonex.core.tracking.GoogleAnalyticsTracking;
import com.lanvonex.core.tracking.TrackingSink;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;

public final class TrackersFactory implements Factory<Set<TrackingSink>> {
  private final AppModule module;

  private final Provider<AdjustTracking> adjustProvider;

  /**
   * trackingProvider supplies the AppboyTracking2, the second argument.
   */
  private final Provider<AppboyTracking2> trackingProvider;

  private final Provider<GoogleAnalyticsTracking> googleAnalyticsProvider;

  public TrackersFactory(AppModule module,
      Provider<AdjustTracking> adjustProvider,
      Provider<AppboyTracking2> trackingProvider,
      Provider<GoogleAnalyticsTracking> googleAnalyticsProvider) {
    this.module = module;
    this.adjustProvider = adjustProvider;
    this.trackingProvider = trackingProvider;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
  }

  public static Factory<Set<TrackingSink>> create(AppModule module,
      Provider<AdjustTracking> adjustProvider,
      Provider<AppboyTracking2> trackingProvider,
      Provider<GoogleAnalyticsTracking> googleAnalyticsProvider) {
    return new TrackersFactory(module, adjustProvider, trackingProvider, googleAnalyticsProvider);
  }

  @Override
  public Set<TrackingSink> get() {
    // Each get resolves all three trackers left to right and then asks the module again, so this
    // class holds no set between calls.
    return checkNotNull(
        module.createTrackingSet(
            adjustProvider.get(), trackingProvider.get(), googleAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
