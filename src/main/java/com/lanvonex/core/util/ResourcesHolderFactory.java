/*
 * Builds an ImageUrlBuilder from the app.storage2 SessionManager, NetworkStatus and Android
 * Resources, passed in that order. The single-type import takes precedence over this package's own
 * SessionManager class, so the imported type is the one used. Each get call resolves all three
 * providers again and returns a new builder.
 */
package com.lanvonex.core.util;

import android.content.res.Resources;

import app.content.NetworkStatus;
import app.storage2.SessionManager;

import inject.internal.Factory;

import javax.inject.Provider;

public final class ResourcesHolderFactory implements Factory<ImageUrlBuilder> {
    private final Provider<SessionManager> apiProvider;
    private final Provider<NetworkStatus> resourceProvider;
    private final Provider<Resources> resourcesProvider;

    /**
     * Parameter order matches the ImageUrlBuilder constructor call in get: session manager,
     * network status, then resources.
     */
    public ResourcesHolderFactory(Provider<SessionManager> provider, Provider<NetworkStatus> provider2, Provider<Resources> provider3) {
        this.apiProvider = provider;
        this.resourceProvider = provider2;
        this.resourcesProvider = provider3;
    }

    public static Factory<ImageUrlBuilder> create(Provider<SessionManager> provider, Provider<NetworkStatus> provider2, Provider<Resources> provider3) {
        return new ResourcesHolderFactory(provider, provider2, provider3);
    }

    @Override
    public ImageUrlBuilder get() {
        return new ImageUrlBuilder(this.apiProvider.get(), this.resourceProvider.get(), this.resourcesProvider.get());
    }
}
