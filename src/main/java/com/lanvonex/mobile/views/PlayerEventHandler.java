package com.lanvonex.mobile.views;

import com.lanvonex.mobile.components.mediaplayer.PlayerState;

public final class PlayerEventHandler implements kotlin.a0.b.l_2 {
    public final MobilePlayerView view;

    public PlayerEventHandler(MobilePlayerView mobilePlayerView) {
        this.view = mobilePlayerView;
    }

    @Override
    public final Object c(Object obj) {
        // Throws ClassCastException unless obj is a PlayerState or null; always returns null,
        // whatever the view does.
        this.view.onControllerActionKotlin((PlayerState) obj);
        return null;
    }
}
