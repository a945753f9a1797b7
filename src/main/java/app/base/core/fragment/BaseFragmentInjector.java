package app.base.core.fragment;

import com.lanvonex.core.tracking.TrackingDispatcher;

/**
 * Sets the package-private members of {@link AnalyticsTracker}, the base of every screen fragment.
 */
public final class BaseFragmentInjector {
    private BaseFragmentInjector() {
    }

    public static void injectTrackingService(AnalyticsTracker instance, TrackingDispatcher trackingService) {
        instance.trackingService = trackingService;
    }
}
