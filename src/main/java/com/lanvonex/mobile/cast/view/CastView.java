/*
 * Declares the calls the cast UI accepts: showing or hiding the device list, mute, playback
 * control, error display and the player it shows.
 */
package com.lanvonex.mobile.cast.view;

import app.player.source.Playable;

public interface CastView {
    void hideCastDevices();
    void showCastDevices();
    void setMuted(boolean muted);
    void disconnect();
    void pause();
    void resume();

    /** Sets the player shown by the view. */
    void setPlayer(Playable player);

    void showError();

    void hideError();

    void stop();
}
