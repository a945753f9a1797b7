/*
 * Injection factory that produces PlayServicesChecker objects. Each get() asks both held providers
 * for their current Context and GoogleApiAvailability and passes them to a new checker, so nothing
 * is cached between calls. The static create method is a shorthand for the constructor.
 */
package app.content;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import inject.internal.Factory;

import javax.inject.Provider;

public final class PlayServicesHelperFactory implements Factory<PlayServicesChecker> {
    private final Provider<Context> contextProvider;
    private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

    public PlayServicesHelperFactory(Provider<Context> contextProvider, Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
        this.contextProvider = contextProvider;
        this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
    }

    public static Factory<PlayServicesChecker> create(Provider<Context> contextProvider, Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
        return new PlayServicesHelperFactory(contextProvider, googleApiAvailabilityProvider);
    }

    @Override
    public PlayServicesChecker get() {
        return new PlayServicesChecker(contextProvider.get(), googleApiAvailabilityProvider.get());
    }
}
