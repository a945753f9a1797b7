package app.content;

import android.content.res.Resources;

import com.google.android.gms.ads.l.e_2;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.util.CoreUtil;

import inject.internal.d_2;

import g.a.a;

/**
 * Builds a new PublisherAdController on each get(). Four dependencies are resolved at that moment.
 */
public final class PublisherAdControllerFactory implements d_2<PublisherAdController> {
    private final a<e_2> adsSdk;
    private final a<Resources> resources;
    private final a<CoreUtil> coreUtil;
    private final a<TrackingDispatcher> trackingDispatcher;
    private final a<AdRequestBuilderProvider> adRequestBuilderProvider;

    public PublisherAdControllerFactory(a<e_2> adsSdk, a<Resources> resources, a<CoreUtil> coreUtil, a<TrackingDispatcher> trackingDispatcher, a<AdRequestBuilderProvider> adRequestBuilderProvider) {
        this.adsSdk = adsSdk;
        this.resources = resources;
        this.coreUtil = coreUtil;
        this.trackingDispatcher = trackingDispatcher;
        this.adRequestBuilderProvider = adRequestBuilderProvider;
    }

    public static d_2<PublisherAdController> create(a<e_2> adsSdk, a<Resources> resources, a<CoreUtil> coreUtil, a<TrackingDispatcher> trackingDispatcher, a<AdRequestBuilderProvider> adRequestBuilderProvider) {
        return new PublisherAdControllerFactory(adsSdk, resources, coreUtil, trackingDispatcher, adRequestBuilderProvider);
    }

    @Override
    public PublisherAdController get() {
        // adsSdk is passed as the provider itself rather than through get(), so the controller
        // resolves it later; all other arguments are resolved here.
        return new PublisherAdController(adsSdk, resources.get(), coreUtil.get(), trackingDispatcher.get(), adRequestBuilderProvider.get());
    }
}
