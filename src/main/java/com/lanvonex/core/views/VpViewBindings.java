/*
 * Static helpers that write a DeviceIdentifier or a StreamInfoOverlayPresenter directly into a
 * VpView's fields; a null view throws NullPointerException.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.component.player.StreamInfoOverlayPresenter;
import com.lanvonex.core.model.DeviceIdentifier;

public final class VpViewBindings {
    public static void setDeviceIdentifier(VpView view, DeviceIdentifier deviceIdentifier) {
        view.deviceIdentifier = deviceIdentifier;
    }

    public static void setPlayer(VpView view, StreamInfoOverlayPresenter player) {
        view.player = player;
    }
}
