/*
 * Builds a TrackingDispatcher from the set of TrackingSink objects the provider returns. Each get
 * call fetches the set again and returns a new dispatcher, and create only stores the provider.
 */
package com.lanvonex.core.tracking;

import java.util.Set;

import inject.internal.Factory;

import javax.inject.Provider;

public final class TrackingSetFactory implements Factory<TrackingDispatcher> {
    private final Provider<Set<TrackingSink>> iSinksProvider;

    public TrackingSetFactory(Provider<Set<TrackingSink>> provider) {
        this.iSinksProvider = provider;
    }

    public static Factory<TrackingDispatcher> create(Provider<Set<TrackingSink>> provider) {
        return new TrackingSetFactory(provider);
    }

    @Override
    public TrackingDispatcher get() {
        return new TrackingDispatcher(this.iSinksProvider.get());
    }
}
