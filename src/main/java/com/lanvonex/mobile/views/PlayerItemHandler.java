package com.lanvonex.mobile.views;

public final class PlayerItemHandler implements kotlin.a0.b.l_2 {
    public final MobilePlayerView view;

    public PlayerItemHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object c(Object obj) {
        // Throws ClassCastException unless obj is a SwipeDirection or null; always returns null.
        this.view.onLifecycleKotlin((SwipeDirection) obj);
        return null;
    }
}
