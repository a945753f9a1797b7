// Stand-in for the ExoPlayer IMA extension (com.google.android.exoplayer2.ext.ima), not the
// extension itself. It implements ExoPlayer 2.19's AdsLoader but loads no ads: when an
// AdsMediaSource starts it, it answers at once with an ad playback state that has no ad groups,
// so the content plays alone. Its IMA AdsLoader accepts listeners and never loads an ads manager.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImaAdsLoader implements AdsLoader {

    private final Uri adTagUri;
    private final int vastLoadTimeoutMs;
    private final ImaSdkSettings imaSdkSettings;
    private final NoAdsImaLoader imaAdsLoader = new NoAdsImaLoader();
    private Player player;
    private boolean released;

    private ImaAdsLoader(Builder builder, Uri adTagUri) {
        this.adTagUri = adTagUri;
        this.vastLoadTimeoutMs = builder.vastLoadTimeoutMs;
        this.imaSdkSettings = builder.imaSdkSettings != null
                ? builder.imaSdkSettings
                : ImaSdkFactory.getInstance().createImaSdkSettings();
    }

    /** The IMA loader behind this one; it never reports a loaded ads manager. */
    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return imaAdsLoader;
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        released = true;
        player = null;
        imaAdsLoader.clear();
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        if (released) {
            return;
        }
        // No ad groups: the ads media source goes on with the content alone.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            IOException exception) {
    }

    public static final class Builder {

        private int vastLoadTimeoutMs = -1;
        private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) {
        }

        public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
            this.vastLoadTimeoutMs = vastLoadTimeoutMs;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        public ImaAdsLoader buildForAdTag(Uri adTagUri) {
            return new ImaAdsLoader(this, adTagUri);
        }
    }

    private static final class NoAdsImaLoader implements com.google.ads.interactivemedia.v3.api.AdsLoader {

        private final List<AdsLoadedListener> listeners = new ArrayList<>();

        @Override
        public synchronized void addAdsLoadedListener(AdsLoadedListener listener) {
            listeners.add(listener);
        }

        @Override
        public synchronized void removeAdsLoadedListener(AdsLoadedListener listener) {
            listeners.remove(listener);
        }

        synchronized void clear() {
            listeners.clear();
        }
    }
}
