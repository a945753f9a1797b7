package com.lanvonex.mobile.views;

/**
 * Forwards each value passed to invoke to the view's handleZoomChange.
 */
public final class PlayerVolumeHandler implements kotlin.jvm.functions.Function1 {
    public final MobilePlayerView view;

    public PlayerVolumeHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException unless obj is a Float or null; always returns null.
        this.view.handleZoomChange((Float) obj);
        return null;
    }
}
