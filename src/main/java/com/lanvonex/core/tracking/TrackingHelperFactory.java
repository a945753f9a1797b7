/*
 * Builds a PendingTrackingData around a TrackingDispatcher taken from the stored provider. Each
 * get call resolves the provider again and returns a new PendingTrackingData, while create only
 * wraps the provider.
 */
package com.lanvonex.core.tracking;

import inject.internal.Factory;

import javax.inject.Provider;

public final class TrackingHelperFactory implements Factory<PendingTrackingData> {
    private final Provider<TrackingDispatcher> providerProvider;

    public TrackingHelperFactory(Provider<TrackingDispatcher> provider) {
        this.providerProvider = provider;
    }

    public static Factory<PendingTrackingData> create(Provider<TrackingDispatcher> provider) {
        return new TrackingHelperFactory(provider);
    }

    @Override
    public PendingTrackingData get() {
        return new PendingTrackingData(this.providerProvider.get());
    }
}
