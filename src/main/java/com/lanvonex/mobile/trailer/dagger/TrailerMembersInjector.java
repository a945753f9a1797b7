/*
 * Injects the season fragment's alert dialog presenter, SeriesEpisodesPresenter, RecallTimer and
 * toast factory by plain field assignment. DaggerTrailerComponent calls these after the
 * FragmentInjector base members. There is no null check, and a second call replaces the earlier
 * value.
 */
package com.lanvonex.mobile.trailer.dagger;

import app.content.AlertDialogPresenter;
import app.ui.toast.ToastFactory;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.hub.vod.presenter.episode.SeriesEpisodesPresenter;

public final class TrailerMembersInjector {

    public static void injectRepository(SeasonFragment instance, AlertDialogPresenter utilProvider) {
        instance.alertDialogProvider = utilProvider;
    }

    public static void injectOrderFlow(SeasonFragment instance, SeriesEpisodesPresenter vodPlayerUtilities) {
        instance.presenter = vodPlayerUtilities;
    }

    public static void injectUtil(SeasonFragment instance, RecallTimer util) {
        instance.util = util;
    }

    public static void injectTracker(SeasonFragment instance, ToastFactory toastProvider) {
        instance.toastProvider = toastProvider;
    }

}
