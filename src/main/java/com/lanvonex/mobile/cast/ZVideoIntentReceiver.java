/*
 * Every broadcast first injects the three fields. Stop casting is then handled locally by clearing
 * the current playable and suspending cast. The intent is finally passed to MediaIntentReceiver,
 * which dispatches to the forward, rewind and toggle handlers overridden here.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.mobile.MobileApp;

import app.player.source.Playable;

/**
 * Handles the actions of the Cast media notification and keeps local playback in sync.
 */
public class ZVideoIntentReceiver extends MediaIntentReceiver {

    WatchManager playbackService;

    CastController castController;

    CastHelper playerController;

    public ZVideoIntentReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ((MobileApp) context.getApplicationContext()).getAppComponent().injectReceiver(this);

        String action = intent.getAction();

        if (ACTION_STOP_CASTING.equals(action)) {
            playbackService.clearPlayable();
            castController.suspendCast();
        }

        // Runs for every action, including stop casting, so the base class still does its own
        // handling after the local cleanup.
        super.onReceive(context, intent);
    }

    @Override
    protected void onReceiveActionForward(Session currentSession, long forwardMs) {

        Playable item = playbackService.getPlayable();

        // With no current playable, the forward action is ignored.
        if (item == null) {
            return;
        }

        boolean forwardSeekingAllowed = item.getStreamInfo().isForwardSeekingAllowed();

        if (forwardSeekingAllowed) {
            playerController.seekForward();
        }
    }

    @Override
    protected void onReceiveActionRewind(Session currentSession, long rewindMs) {
        playerController.seekBackward();
    }

    @Override
    protected void onReceiveActionTogglePlayback(Session currentSession) {
        // For a live stream, the current playable is cleared before play and pause are toggled.
        if (playerController.isLiveStream()) {
            playbackService.clearPlayable();
        }

        playerController.togglePlayPause();
    }
}
