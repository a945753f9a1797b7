/*
 * Injects the movie detail fragment's presenter, alert dialog presenter and toast factory by
 * writing each one straight into the fragment's field, with no null check and overwriting any
 * earlier value.
 */
package com.lanvonex.mobile.dialog.inject;

import app.content.AlertDialogPresenter;
import app.ui.toast.ToastFactory;
import com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailPresenter;

public final class DialogMembersInjector {

    public static void injectRepository(VodMovieDetailFragment instance, AlertDialogPresenter utilProvider) {
        instance.alertDialogProvider = utilProvider;
    }

    public static void injectLoader(VodMovieDetailFragment instance, ToastFactory toastFactoryProvider) {
        instance.toastProvider = toastFactoryProvider;
    }

    public static void injectPresenter(VodMovieDetailFragment instance, VodMovieDetailPresenter detailProvider) {
        instance.vodMovieDetailPresenter = detailProvider;
    }
}
