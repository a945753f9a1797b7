// Stand-in for the ExoPlayer IMA extension (com.google.android.exoplayer2.ext.ima), not the
// extension itself. It implements ExoPlayer's AdsLoader but plays no ads: when an AdsMediaSource
// starts it, it reads the ad breaks (the timeOffset of each VMAP AdBreak) from the ad tag, answers
// with an ad playback state whose ad groups sit at those breaks, all skipped, so the content plays
// alone, and hands its IMA AdsLoader's listeners an ads manager with the breaks as cue points
// (seconds; 0 before the content, -1 after it). An ad tag that cannot be read gives no ad groups.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /**
     * Ignored here; the library keeps the matching MIME types and hands them to IMA as the ad
     * media it may choose.
     */
    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        if (released) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Float> cuePoints = readCuePoints();
            handler.post(() -> {
                if (released) {
                    return;
                }
                long[] groupTimesUs = new long[cuePoints.size()];
                for (int i = 0; i < groupTimesUs.length; i++) {
                    float seconds = cuePoints.get(i);
                    groupTimesUs[i] = seconds < 0 ? com.google.android.exoplayer2.C.TIME_END_OF_SOURCE : (long) (seconds * 1_000_000L);
                }
                AdPlaybackState state = new AdPlaybackState(adsId, groupTimesUs);
                for (int i = 0; i < groupTimesUs.length; i++) {
                    state = state.withSkippedAdGroup(i); // no ads to play
                }
                eventListener.onAdPlaybackState(state);
                imaAdsLoader.loaded(cuePoints);
            });
        }, "ima-stand-in").start();
    }

    private static final Pattern TIME_OFFSET = Pattern.compile("<vmap:AdBreak[^>]*\\stimeOffset=\"([^\"]+)\"");

    /** The ad tag's breaks in seconds ("start" 0, "end" -1, "hh:mm:ss.mmm"); none when it cannot be read. */
    private List<Float> readCuePoints() {
        List<Float> cuePoints = new ArrayList<>();
        try {
            // The ad tag is fetched over a plain connection, not through the IMA SDK as in the
            // library, and only the VMAP break offsets are read from it.
            HttpURLConnection connection = (HttpURLConnection) new URL(adTagUri.toString()).openConnection();
            connection.setConnectTimeout(vastLoadTimeoutMs > 0 ? vastLoadTimeoutMs : 10_000);
            connection.setReadTimeout(vastLoadTimeoutMs > 0 ? vastLoadTimeoutMs : 10_000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            Matcher offset = TIME_OFFSET.matcher(new String(body.toByteArray(), StandardCharsets.UTF_8));
            while (offset.find()) {
                String value = offset.group(1);
                if ("start".equals(value)) {
                    cuePoints.add(0f);
                } else if ("end".equals(value)) {
                    cuePoints.add(-1f);
                } else {
                    String[] hms = value.split(":");
                    cuePoints.add(Integer.parseInt(hms[0]) * 3600f + Integer.parseInt(hms[1]) * 60f + Float.parseFloat(hms[2]));
                }
            }
        } catch (IOException | RuntimeException e) {
            cuePoints.clear();
        }
        return cuePoints;
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    /**
     * Empty here; in the library a prepare error marks that ad as failed in the ad playback state.
     */
    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            IOException exception) {
    }

    public static final class Builder {

        private int vastLoadTimeoutMs = -1;
        private ImaSdkSettings imaSdkSettings;

        /**
         * The context is ignored; the library keeps it to create the IMA SDK objects.
         */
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

        /** Hands every listener an ads manager with these cue points. */
        void loaded(List<Float> cuePoints) {
            AdsManager manager = new AdsManager() {
                @Override
                public void addAdEventListener(AdEvent.AdEventListener listener) {
                }

                @Override
                public List<Float> getAdCuePoints() {
                    return cuePoints;
                }
            };
            AdsManagerLoadedEvent event = () -> manager;
            List<AdsLoadedListener> current;
            synchronized (this) {
                current = new ArrayList<>(listeners);
            }
            for (AdsLoadedListener listener : current) {
                listener.onAdsManagerLoaded(event);
            }
        }
    }
}
