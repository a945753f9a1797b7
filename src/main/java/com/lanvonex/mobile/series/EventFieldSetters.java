/*
 * Static setters that store seven injected dependencies in a SeriesFragment's fields, reaching
 * them directly because both classes share this package. Each setter writes a separate field, so
 * call order is free and a repeat call replaces the earlier value. A null instance is stored
 * without a check.
 */
package com.lanvonex.mobile.series;

import app.series.info.episode.SeriesInfoPresenter;
import app.content.AlertDialogPresenter;
import app.content.LocalBroadcaster;
import app.content.SnackbarPresenter;
import app.ui.toast.ToastFactory;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingObjectFactory;

/**
 * Field injection helpers for {@link SeriesFragment}.
 */
public final class EventFieldSetters {
    public static void injectAlertDialogPresenter(SeriesFragment component, AlertDialogPresenter instance) {
        component.alertDialogProvider = instance;
    }

    /**
     * The LocalBroadcaster is kept in the field localBroadcastManagerProvider.
     */
    public static void injectLocalBroadcaster(SeriesFragment component, LocalBroadcaster instance) {
        component.localBroadcastManagerProvider = instance;
    }

    /**
     * The SeriesInfoPresenter goes into the field seriesPresenter.
     */
    public static void injectSeriesInfoPresenter(SeriesFragment component, SeriesInfoPresenter instance) {
        component.seriesPresenter = instance;
    }

    public static void injectSnackbarPresenter(SeriesFragment component, SnackbarPresenter instance) {
        component.snackBarProvider = instance;
    }

    public static void injectToastFactory(SeriesFragment component, ToastFactory instance) {
        component.toastProvider = instance;
    }

    public static void injectTrackingDispatcher(SeriesFragment component, TrackingDispatcher instance) {
        component.trackingHelper = instance;
    }

    /**
     * Unlike the DrillDownFragment setter, this one puts the TrackingObjectFactory in a field
     * named tracking.
     */
    public static void injectTrackingObjectFactory(SeriesFragment component, TrackingObjectFactory instance) {
        component.tracking = instance;
    }
}
