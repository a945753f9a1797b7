/*
 * Static setters that place dependencies into fields of a HubContentFragment in this package, one
 * field per setter. Five take ready instances. Three take javax.inject.Provider values, so the
 * fragment gets an object to call get() on rather than a built dialog or presenter. Call order
 * does not matter, and repeating a call replaces the stored value.
 */
package com.lanvonex.mobile.hub.content;

import app.hub.recording.options.HubRecordingOptionsPresenterFactory;
import app.content.AlertDialogPresenter;
import app.ui.toast.ToastFactory;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.core.views.live.LiveTimeTextPresenter;
import com.lanvonex.core.views.live.RecordingStatePresenter;
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog;

/**
 * Field injection helpers for {@link HubContentFragment}.
 */
public final class HubContentFieldSetters {
    /**
     * Nothing is checked, so a null instance is stored as given.
     */
    public static void injectAlertDialogPresenter(HubContentFragment component, AlertDialogPresenter instance) {
        component.alertDialogProvider = instance;
    }

    /**
     * Stores the ProgramDateFormatter in the field dateFormatHelper.
     */
    public static void injectProgramDateFormatter(HubContentFragment component, ProgramDateFormatter instance) {
        component.dateFormatHelper = instance;
    }

    /**
     * These three setters store the Provider holder itself, not a SortAndFilterOptionsDialog,
     * LiveTimeTextPresenter or RecordingStatePresenter.
     */
    public static void injectSortAndFilterOptionsDialogProvider(HubContentFragment component, javax.inject.Provider<SortAndFilterOptionsDialog> instance) {
        component.filterAndSortOptionsDialogProvider = instance;
    }

    public static void injectLiveTimeTextPresenterProvider(HubContentFragment component, javax.inject.Provider<LiveTimeTextPresenter> instance) {
        component.liveProgressTimeViewPresenterProvider = instance;
    }

    public static void injectRecordingStatePresenterProvider(HubContentFragment component, javax.inject.Provider<RecordingStatePresenter> instance) {
        component.recordingStatusLiveIconPresenterProvider = instance;
    }

    /**
     * The factory is kept in the field teaserCollectionPresenterFactory.
     */
    public static void injectHubRecordingOptionsPresenterFactory(HubContentFragment component, HubRecordingOptionsPresenterFactory instance) {
        component.teaserCollectionPresenterFactory = instance;
    }

    public static void injectToastFactory(HubContentFragment component, ToastFactory instance) {
        component.toastProvider = instance;
    }

    /**
     * The ImageUrlBuilder is kept in the field zapiImageUrlFactory.
     */
    public static void injectImageUrlBuilder(HubContentFragment component, ImageUrlBuilder instance) {
        component.zapiImageUrlFactory = instance;
    }
}
