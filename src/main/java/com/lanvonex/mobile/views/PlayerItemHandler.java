/*
 * Kotlin one-argument callback that casts its argument to SwipeDirection, hands it to the view's
 * handleLifecycleEvent and returns null.
 */
package com.lanvonex.mobile.views;

public final class PlayerItemHandler implements kotlin.jvm.functions.Function1 {
    public final MobilePlayerView view;

    public PlayerItemHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object invoke(Object obj) {
        this.view.handleLifecycleEvent((SwipeDirection) obj);
        return null;
    }
}
