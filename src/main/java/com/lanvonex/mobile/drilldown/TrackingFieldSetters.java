/*
 * Static setters that each write one injected dependency into a field of a DrillDownFragment,
 * reaching the field directly because both classes share this package. Each setter targets a
 * different field, so they can be called in any order. A repeated call overwrites the earlier
 * value.
 */
package com.lanvonex.mobile.drilldown;

import app.cast.launcher.AppLauncher;
import app.content.AlertDialogPresenter;
import app.content.SnackbarPresenter;
import app.ui.toast.ToastFactory;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingObjectFactory;

/**
 * Field injection helpers for {@link DrillDownFragment}.
 */
public final class TrackingFieldSetters {
    /**
     * No check is made, so a null instance is stored as given.
     */
    public static void injectAlertDialogPresenter(DrillDownFragment component, AlertDialogPresenter instance) {
        component.alertDialogProvider = instance;
    }

    /**
     * Stores the RecordSeriesPresenter in the field named drillDownPresenter.
     */
    public static void injectRecordSeriesPresenter(DrillDownFragment component, RecordSeriesPresenter instance) {
        component.drillDownPresenter = instance;
    }

    /**
     * The AppLauncher goes into the field packageManagerWrapper.
     */
    public static void injectAppLauncher(DrillDownFragment component, AppLauncher instance) {
        component.packageManagerWrapper = instance;
    }

    public static void injectSnackbarPresenter(DrillDownFragment component, SnackbarPresenter instance) {
        component.snackBarProvider = instance;
    }

    public static void injectToastFactory(DrillDownFragment component, ToastFactory instance) {
        component.toastProvider = instance;
    }

    public static void injectTrackingDispatcher(DrillDownFragment component, TrackingDispatcher instance) {
        component.trackingHelper = instance;
    }

    public static void injectTrackingObjectFactory(DrillDownFragment component, TrackingObjectFactory instance) {
        component.trackingLabelFactory = instance;
    }
}
