package com.lanvonex.mobile.features.playback;

import app.base.StreamSettingsCache;
import app.player.api.MediaSource2;
import app.player.api.Player2;
import app.player.source.Playable;

import com.lanvonex.mobile.cast.CastHelper;

import javax.inject.Inject;

/**
 * Drives remote (cast) playback for the mobile player view, follows the player the view reports
 * and stores what is needed to resume a stream after the view stops.
 */
public class PlaybackOrchestrator {
    private final CastHelper castHelper;
    private final StreamSettingsCache streamSettingsCache;

    /** The player the view last reported; null until the first report. */
    private Player2 player;
    /** True while the stream plays on the cast receiver rather than locally. */
    private boolean remotePlayback;

    @Inject
    public PlaybackOrchestrator(CastHelper castHelper, StreamSettingsCache streamSettingsCache) {
        this.castHelper = castHelper;
        this.streamSettingsCache = streamSettingsCache;
    }

    /** Loads the playable on the cast receiver at position (-1 for none). */
    public void play(Playable playable, boolean playWhenReady, long position, String origin) {
        remotePlayback = true;
        castHelper.prepare(playable, false, playWhenReady, position, origin);
    }

    /** Local playback started, so the stream no longer plays remotely. */
    public void onPlaybackStarted() {
        remotePlayback = false;
    }

    /** Gives up the remote stream once the view plays locally or nothing plays. */
    public void release() {
        remotePlayback = false;
    }

    public void onPlayerStateChanged(MediaSource2 source, Player2 player, int state) {
        this.player = player;
        remotePlayback = MediaSource2.SourceType.CAST.equals(source.getType());
    }

    /** Seeks the playing stream, remote or local, back to its start. */
    public void restart() {
        Player2 target = remotePlayback ? castHelper : player;
        if (target != null) {
            target.seekTo(0L);
        }
    }

    /** Brings the view back in step with the media on the cast receiver. */
    public void resume() {
        castHelper.syncRemoteMedia();
    }

    /** Stops the remote stream; local playback is left to the view. */
    public void stopPlayback() {
        if (remotePlayback) {
            castHelper.release();
            remotePlayback = false;
        }
    }

    /** Local playback is stopped on leaving fullscreen only while nothing plays remotely. */
    public boolean shouldStopOnExit() {
        return !remotePlayback;
    }

    public String getCastDeviceName() {
        return castHelper.getDeviceName();
    }

    /**
     * Stores the playable, its position (-1 for none) and whether it was playing, with the stop
     * time, so the stream can be resumed within the resume timeout.
     */
    public void saveState(Playable playable, long position, boolean playing) {
        streamSettingsCache.setLastPlayable(playable);
        streamSettingsCache.setLastStreamPosition(position == -1L ? null : position);
        streamSettingsCache.setLastPlayWhenReady(playing);
        streamSettingsCache.setLastAppStopTime(System.currentTimeMillis());
    }
}
