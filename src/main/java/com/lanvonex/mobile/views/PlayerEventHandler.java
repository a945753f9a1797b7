/*
 * Adapts a Kotlin one-argument callback to the player view: each invoke casts its argument to
 * PlayerState, passes it to handleControllerAction and returns null.
 */
package com.lanvonex.mobile.views;

import com.lanvonex.mobile.components.mediaplayer.PlayerState;

public final class PlayerEventHandler implements kotlin.jvm.functions.Function1 {
    public final MobilePlayerView view;

    public PlayerEventHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object invoke(Object obj) {
        this.view.handleControllerAction((PlayerState) obj);
        return null;
    }
}
