/*
 * Contract the host implements to receive actions from the video controls, such as zapping,
 * seeking and resizing, and to answer whether casting is available and whether playback is
 * fullscreen. MobileVideoControllerView hands it to its presenter through
 * setVideoControllerListener.
 */
package com.lanvonex.mobile.components.mediaplayer;

import app.channel.data.ChannelData;

import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.ViewProgress;

public interface VideoControllerListener {

    boolean isCastAvailable();

    boolean isFullScreen();

    void onExpandClicked();

    void onMinimizeClicked();

    void onNextChannel();

    void onPreviousChannel();

    void onRewind();

    void onFastForward();

    void onPlayPause();

    void onAdCuesChanged(NormalizedAdCues adCues);

    void onProgressChanged(ViewProgress progress);

    void onSeekEnd();

    void onStreamSelected(ChannelData channelData);

    void onControlsChanged(PlayerControlsViewState controlsViewState);

    void onCloseClicked();
}
