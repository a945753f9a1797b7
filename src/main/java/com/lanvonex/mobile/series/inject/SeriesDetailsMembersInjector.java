/*
 * Injects the series detail fragment's alert dialog presenter, SeriesDetailPresenter and toast
 * factory by plain field assignment. There is no null check, and a repeat call replaces the
 * earlier value.
 */
package com.lanvonex.mobile.series.inject;

import app.content.AlertDialogPresenter;
import app.ui.toast.ToastFactory;
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailPresenter;

public final class SeriesDetailsMembersInjector {

    public static void injectRepository(SeriesDetailFragment instance, AlertDialogPresenter utilProvider) {
        instance.alertDialogProvider = utilProvider;
    }

    public static void injectSeriesInfo(SeriesDetailFragment instance, SeriesDetailPresenter detailProvider) {
        instance.presenter = detailProvider;
    }

    public static void injectLoader(SeriesDetailFragment instance, ToastFactory toastFactoryProvider) {
        instance.toastProvider = toastFactoryProvider;
    }

}
