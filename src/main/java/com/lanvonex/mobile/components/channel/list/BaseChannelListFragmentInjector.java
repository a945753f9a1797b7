/*
 * Each method assigns its argument to one field of the given BaseChannelListFragment and does
 * nothing else. A null argument clears that field, and calling a method again replaces the earlier
 * value. None of them checks the target for null.
 */
package com.lanvonex.mobile.components.channel.list;

import app.content.AlertDialogPresenter;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

public final class BaseChannelListFragmentInjector {

    public static void setFragmentAlertDialogPresenter(BaseChannelListFragment target, AlertDialogPresenter presenter) {
        target.dataManager = presenter;
    }

    public static void setFragmentUtil(BaseChannelListFragment target, AndroidOsProvider osProvider) {
        target.versionChecker = osProvider;
    }

    public static void setFragmentAdapter(BaseChannelListFragment target, ChannelListAdapter adapter) {
        target.adapter = adapter;
    }

    public static void setFragmentModel(BaseChannelListFragment target, ChannelListPresenter model) {
        target.presenter = model;
    }
}
