/*
 * Kotlin one-argument callback that casts its argument to ScaleResult, forwards it to the view's
 * onScaleEvent and returns null.
 */
package com.lanvonex.mobile.views;

public final class PlayerStateHandler implements kotlin.jvm.functions.Function1 {
    public final MobilePlayerView view;

    public PlayerStateHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object invoke(Object obj) {
        this.view.onScaleEvent((ScaleResult) obj);
        return null;
    }
}
