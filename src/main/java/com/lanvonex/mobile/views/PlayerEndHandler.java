package com.lanvonex.mobile.views;

public final class PlayerEndHandler implements kotlin.jvm.functions.Function0 {
    public final MobilePlayerView view;

    public PlayerEndHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object invoke() {
        // Calls onZappingEvent on every invocation and always returns null.
        this.view.onZappingEvent();
        return null;
    }
}
