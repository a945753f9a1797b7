package com.lanvonex.mobile.components.livepreview;

import app.shared.core.repository.BaseChannelListModel;
import app.storage2.SessionManager;

import inject.internal.Factory;

public final class LivePreviewPresenterFactory implements Factory<LivePreviewPresenter> {
    /**
     * Builds a new presenter on each call; nothing is cached or shared.
     */
    public static LivePreviewPresenter create(final BaseChannelListModel repository, final SessionManager eventBus) {
        return new LivePreviewPresenter(repository, eventBus);
    }
}
