/*
 * Wraps a MobileVideoControllerView as a one-argument Kotlin function, so that PlayerControlView
 * can report player states to it.
 */
package com.lanvonex.mobile.components.mediaplayer;

import kotlin.jvm.functions.Function1;

// Forwards player control actions to the controller view
public final class ControllerEventAdapter implements Function1 {
    public final MobileVideoControllerView view;

    public ControllerEventAdapter(MobileVideoControllerView mobileVideoControllerView) {
        this.view = mobileVideoControllerView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked, so a non-PlayerState argument throws ClassCastException. The
        // return value is always null.
        this.view.onControllerEvent((PlayerState) obj);
        return null;
    }
}
