package com.lanvonex.core.tracking;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class AnalyticsModule {

    private final Context context;

    private GoogleAnalytics googleAnalytics;

    public AnalyticsModule(final Context appContext) {
        context = appContext;
    }

    /**
     * Hit and screen view builders are new on every call. Only the GoogleAnalytics instance
     * is kept.
     */
    public HitBuilders.EventBuilder provideHitBuilder() {
        return new HitBuilders.EventBuilder();
    }

    // Created lazily on first request and reused afterwards
    public GoogleAnalytics provideGoogleAnalytics() {
        // The field is read once into a local, so the null check and the return see the same
        // value.
        final GoogleAnalytics instance = googleAnalytics;
        if (instance != null) {
            return instance;
        }

        return googleAnalytics = GoogleAnalytics.getInstance(context);
    }

    public HitBuilders.ScreenViewBuilder provideScreenViewBuilder() {
        return new HitBuilders.ScreenViewBuilder();
    }
}
