/*
 * Lets code outside this package create a LivePreviewPresenter, whose constructor is
 * package-private, passing both dependencies unchanged.
 */
package com.lanvonex.mobile.components.livepreview;

import app.channel.ChannelsDataProvider;
import app.storage2.SessionManager;

import inject.internal.Factory;

public final class LivePreviewPresenterFactory {
    public static LivePreviewPresenter create(final ChannelsDataProvider repository, final SessionManager eventBus) {
        return new LivePreviewPresenter(repository, eventBus);
    }
}
