/*
 * Factory that keeps five providers and builds a new PublisherAdController on each get call.
 */
package app.content;

import android.content.res.Resources;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.util.PixelConverter;

import inject.internal.Factory;

import javax.inject.Provider;

public final class PublisherAdControllerFactory implements Factory<PublisherAdController> {
    private final Provider<PublisherAdView> adsSdk;
    private final Provider<Resources> resources;
    private final Provider<PixelConverter> coreUtil;
    private final Provider<TrackingDispatcher> trackingDispatcher;
    private final Provider<AdRequestBuilderProvider> adRequestBuilderProvider;

    public PublisherAdControllerFactory(Provider<PublisherAdView> adsSdk, Provider<Resources> resources, Provider<PixelConverter> coreUtil, Provider<TrackingDispatcher> trackingDispatcher, Provider<AdRequestBuilderProvider> adRequestBuilderProvider) {
        this.adsSdk = adsSdk;
        this.resources = resources;
        this.coreUtil = coreUtil;
        this.trackingDispatcher = trackingDispatcher;
        this.adRequestBuilderProvider = adRequestBuilderProvider;
    }

    /**
     * Wraps the five providers in a new factory without resolving any of them.
     */
    public static Factory<PublisherAdController> create(Provider<PublisherAdView> adsSdk, Provider<Resources> resources, Provider<PixelConverter> coreUtil, Provider<TrackingDispatcher> trackingDispatcher, Provider<AdRequestBuilderProvider> adRequestBuilderProvider) {
        return new PublisherAdControllerFactory(adsSdk, resources, coreUtil, trackingDispatcher, adRequestBuilderProvider);
    }

    @Override
    public PublisherAdController get() {
        // adsSdk is passed as the Provider itself rather than a resolved PublisherAdView, so this
        // factory never calls adsSdk.get(). The other four providers are resolved here on every
        // call.
        return new PublisherAdController(adsSdk, resources.get(), coreUtil.get(), trackingDispatcher.get(), adRequestBuilderProvider.get());
    }
}
