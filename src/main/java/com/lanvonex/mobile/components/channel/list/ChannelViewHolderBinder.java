/*
 * Static setters that each assign one collaborator into a ChannelViewHolder field, so the holder
 * can be supplied after it is built. setPresenter takes an Object and casts it, so an argument
 * that is not a ChannelListItemPresenter throws ClassCastException.
 */
package com.lanvonex.mobile.components.channel.list;

import app.ui.toast.ToastFactory;
import app.content.AlertDialogPresenter;
import app.content.SnackbarPresenter;

public final class ChannelViewHolderBinder {

    public static void setBinder(ChannelViewHolder viewHolder, AlertDialogPresenter binder) {
        viewHolder.alertDialogPresenter = binder;
    }

    public static void setPresenter(ChannelViewHolder viewHolder, Object presenter) {
        viewHolder.presenter = (ChannelListItemPresenter) presenter;
    }

    public static void setInteractor(ChannelViewHolder viewHolder, SnackbarPresenter interactor) {
        viewHolder.snackbarPresenter = interactor;
    }

    public static void setAnalytics(ChannelViewHolder viewHolder, ToastFactory analytics) {
        viewHolder.toastFactory = analytics;
    }

}
