/*
 * Adds the controller-specific calls to PlayerView: overlay visibility, screen-on handling, system
 * UI modes, raw key handling and the player error message.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.KeyEvent;

import com.lanvonex.core.views.PlayerView;

public interface VideoControllerView extends PlayerView {
    void showControls();

    void hideControls2();

    void keepScreenOn();

    void allowScreenOff();

    void onDismissed();

    boolean onKeyEvent(KeyEvent event);

    void showSystemUi();

    void showPlayerError();

    void applySystemUi();
}
