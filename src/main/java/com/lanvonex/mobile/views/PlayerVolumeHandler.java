package com.lanvonex.mobile.views;

/**
 * Forwards each value passed to c to the view's onZoomKotlin.
 */
public final class PlayerVolumeHandler implements kotlin.a0.b.l_2 {
    public final MobilePlayerView view;

    public PlayerVolumeHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object c(Object obj) {
        // Throws ClassCastException unless obj is a Float or null; always returns null.
        this.view.onZoomKotlin((Float) obj);
        return null;
    }
}
