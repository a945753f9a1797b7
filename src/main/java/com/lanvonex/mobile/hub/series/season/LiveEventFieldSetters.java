/*
 * Static setters fill fields of a SeriesSeasonFragment in the same package, each setter writing
 * its own field. Two store ready instances: the alert dialog presenter and the toast factory. Four
 * store javax.inject.Provider values: for the sort and filter dialog, the live time presenter, the
 * recording state presenter and the series recording presenter. Setters may run in any order, and
 * a second call on one setter overwrites the first.
 */
package com.lanvonex.mobile.hub.series.season;

import app.series.episodes.recording.SeriesRecordingPresenter;
import app.content.AlertDialogPresenter;
import app.ui.toast.ToastFactory;
import com.lanvonex.core.views.live.LiveTimeTextPresenter;
import com.lanvonex.core.views.live.RecordingStatePresenter;
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog;

/**
 * Field injection helpers for {@link SeriesSeasonFragment}.
 */
public final class LiveEventFieldSetters {
    /**
     * A null instance is stored as given, with no check.
     */
    public static void injectAlertDialogPresenter(SeriesSeasonFragment component, AlertDialogPresenter instance) {
        component.alertDialogProvider = instance;
    }

    /**
     * The next four setters store Provider holders rather than the dialog or presenter types, so the
     * fragment keeps the holder and not an instance.
     */
    public static void injectSortAndFilterOptionsDialogProvider(SeriesSeasonFragment component, javax.inject.Provider<SortAndFilterOptionsDialog> instance) {
        component.filterAndSortOptionsDialogProvider = instance;
    }

    public static void injectLiveTimeTextPresenterProvider(SeriesSeasonFragment component, javax.inject.Provider<LiveTimeTextPresenter> instance) {
        component.liveProgressTimeViewPresenterProvider = instance;
    }

    public static void injectRecordingStatePresenterProvider(SeriesSeasonFragment component, javax.inject.Provider<RecordingStatePresenter> instance) {
        component.recordingStatusLiveIconPresenterProvider = instance;
    }

    /**
     * The SeriesRecordingPresenter holder goes into the field named seriesSeasonPresenterProvider.
     */
    public static void injectSeriesRecordingPresenterProvider(SeriesSeasonFragment component, javax.inject.Provider<SeriesRecordingPresenter> instance) {
        component.seriesSeasonPresenterProvider = instance;
    }

    public static void injectToastFactory(SeriesSeasonFragment component, ToastFactory instance) {
        component.toastProvider = instance;
    }
}
