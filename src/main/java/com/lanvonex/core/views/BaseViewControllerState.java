/*
 * Mutable holder for the player controls' display state: visibility and title-only mode, drag,
 * buffering, ad and enabled flags, the playback location and the current controls view state.
 * Beyond getters and setters it only offers a location check and a diagnostic toString, so callers
 * decide when each flag changes.
 */
package com.lanvonex.core.views;

import app.player.api.MediaSource2;

public class BaseViewControllerState {
    /**
     * Explicitly false, the same as the defaults of the other boolean flags.
     */
    private boolean adPlaying = false;
    private boolean buffering;
    private boolean dragging;
    /**
     * The constructor sets it to LOCAL, so it starts non-null, but setPlaybackLocation can still
     * store null.
     */
    private MediaSource2.SourceType playbackLocation;
    private com.lanvonex.core.component.player.PlayerControlsViewState playerControlsViewState;
    private CharSequence next;
    private boolean showing;
    private boolean showingOnlyTitle;

    public BaseViewControllerState() {
        setPlaybackLocation(MediaSource2.SourceType.LOCAL);
    }

    public MediaSource2.SourceType getPlaybackLocation() {
        return playbackLocation;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isLocal() {
        // Calls equals on the constant, so a null location yields false instead of throwing.
        return MediaSource2.SourceType.LOCAL.equals(playbackLocation);
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isShowingOnlyTitle() {
        return showingOnlyTitle;
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public void setPlaybackLocation(MediaSource2.SourceType playbackLocation) {
        this.playbackLocation = playbackLocation;
    }

    public void setPlayerControlsViewState(com.lanvonex.core.component.player.PlayerControlsViewState playerControlsViewState) {
        this.playerControlsViewState = playerControlsViewState;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setShowingOnlyTitle(boolean showingOnlyTitle) {
        this.showingOnlyTitle = showingOnlyTitle;
    }

    @Override
    public String toString() {
        // Lists every field except enabled.
        return "BaseViewControllerState{" +
                "isAdPlaying=" + adPlaying +
                ", showingOnlyTitle=" + showingOnlyTitle +
                ", showing=" + showing +
                ", dragging=" + dragging +
                ", playbackLocation=" + playbackLocation +
                ", next=" + next +
                ", isBuffering=" + buffering +
                ", playerControlsViewState=" + playerControlsViewState +
                '}';
    }

    /** Enabled flag of the controls; PlaybackPresenter clears it in updatePlayer and reads it in shouldKeepControlsVisible. */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Always throws; this state has no backing value for it.
    public boolean isActive() {
        throw null;
    }

    // Always throws; this state has no backing value for it.
    public void setActive(boolean active) {
        throw null;
    }
}
