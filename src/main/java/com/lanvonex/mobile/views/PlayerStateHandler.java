package com.lanvonex.mobile.views;

public final class PlayerStateHandler implements kotlin.a0.b.l_2 {
    public final MobilePlayerView view;

    public PlayerStateHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object c(Object obj) {
        // Throws ClassCastException unless obj is a ScaleResult or null; always returns null.
        this.view.onScaleKotlin((ScaleResult) obj);
        return null;
    }
}
