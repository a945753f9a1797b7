package com.lanvonex.mobile.views;

public final class PlayerEndHandler implements kotlin.a0.b.a {
    public final MobilePlayerView view;

    public PlayerEndHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object a() {
        // Calls onZappingKotlin on every invocation and always returns null.
        this.view.onZappingKotlin();
        return null;
    }
}
