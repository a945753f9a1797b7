/*
 * Static setters write the package-private fields of LivePreviewFragment directly. The presenter
 * and adapter must be set before onCreate and onViewCreated use them.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.mobile.adapter.PlayerConfig;

import app.ui.toast.ToastFactory;

public final class LivePreviewFragmentInjector {
    public static void injectAdapter(final LivePreviewFragment livePreviewFragment, final PlayerConfig adapter) {
        livePreviewFragment.adapter = adapter;
    }

    public static void injectPresenter(final LivePreviewFragment livePreviewFragment, final LivePreviewPresenter presenter) {
        livePreviewFragment.presenter = presenter;
    }

    public static void injectImageLoader(final LivePreviewFragment livePreviewFragment, final ToastFactory imageLoader) {
        livePreviewFragment.imageLoader = imageLoader;
    }
}
