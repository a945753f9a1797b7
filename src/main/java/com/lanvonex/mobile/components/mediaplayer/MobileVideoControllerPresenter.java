/*
 * Keeps the mobile player controls in step with playback: player callbacks and the host's player
 * events set the buffering flag in the shared controller state, switch the view between loading,
 * status and error display, toggle keep-screen-on and start or cancel the progress timer, and most
 * of them end in refreshControls. Input from the view and the host (media keys, taps, seek, mute,
 * fullscreen, live, restart, media menu) becomes PlaybackPresenter commands, view calls or
 * VideoControllerListener callbacks. refreshControls is overridden to project ad cue points onto
 * the progress bar, sending them only when they change. Every view call here is skipped while no
 * view is attached.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.KeyEvent;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.player.types.LivePlayableData;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.views.BaseViewControllerState;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackPresenter;
import com.lanvonex.core.views.VolumeLevel;

import app.channel.data.ChannelData;
import app.content.Clock;
import app.content.TimeRange;
import app.player.api.MediaSource2;
import app.player.api.Player2;
import app.player.api.PlayerListener;
import app.player.source.AdPlayer;
import app.player.source.Playable;
import com.lanvonex.mobile.components.bottomsheet.TrackSelectionListener;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Presenter of the mobile player controls: turns player events and control actions into playback
 * commands of {@link PlaybackPresenter} and updates of the {@link MobileVideoControllerView}.
 */
public class MobileVideoControllerPresenter extends PlaybackPresenter<MobileVideoControllerView> implements PlayerListener {

    /**
     * The same object the base presenter was built with as its settings, so buffering, dragging
     * and playback-location changes made here go into the state the base holds.
     */
    private final BaseViewControllerState controllerState;
    /**
     * Resolved only when the media menu opens, through get in onMediaMenu.
     */
    private final Provider<TrackSelectionListener> trackSelectionListenerProvider;
    /**
     * Host callbacks for controls changes, ad cues, next channel and expand or minimize; null
     * until set, and every use checks for null, so those events are dropped until then.
     */
    private VideoControllerListener videoControllerListener;
    /**
     * setFullScreen writes it before anything reads it; onFullscreen checks it after the flip to
     * choose between expand and minimize.
     */
    private boolean fullScreen;
    private boolean recordingActive;
    private boolean muted;
    /**
     * The last name given to setCastDeviceName; getSubtitle returns it only while the playback
     * location is CAST.
     */
    private CharSequence castDeviceName;
    /**
     * Never null: setPlaylist replaces a null argument with an empty list.
     */
    private List<?> playlist = Collections.emptyList();
    /**
     * Null until setProgressMarkers first runs, which keeps showAdCues from doing anything before
     * then.
     */
    private List<Float> adCuePoints;
    /**
     * The fractions last sent to the view and host; null makes the next showAdCues send whatever
     * it computes.
     */
    private List<Float> shownAdCues;

    @Inject
    public MobileVideoControllerPresenter(BaseViewControllerState settings,
                                          ProgramAvailabilityChecker recordingChecker,
                                          Clock clock,
                                          TimerFactory timerFactory,
                                          PlayerControlsStateFactory playerControlsFactory,
                                          StreamInfoViewStateFactory streamInfoViewStateFactory,
                                          EpgRepository2 epgRepository,
                                          ChannelLogoUrlProvider channelProvider,
                                          TimeRange seekConfig,
                                          Provider<TrackSelectionListener> trackSelectionListenerProvider) {
        super(settings, recordingChecker, clock, timerFactory, playerControlsFactory, streamInfoViewStateFactory,
                epgRepository, channelProvider, seekConfig);
        this.controllerState = settings;
        this.trackSelectionListenerProvider = trackSelectionListenerProvider;
    }

    /**
     * MediaPlayerPresenter calls this at the end of its constructor to bind its view.
     */
    public void attachView(MobileVideoControllerView view) {
        setView(view);
    }

    // PlaybackPresenter hooks

    @Override
    public void updateLayout() {
        // Stream info first, then controls; setFullScreen and onSourceTypeSelected route through
        // here so both reflect the new fullscreen or cast state.
        updateStreamInfo();
        refreshControls();
    }

    /** The host hears each new controls state too (the cast mini controller shows it). */
    void onControlsChanged(PlayerControlsViewState viewState) {
        if (videoControllerListener != null) {
            videoControllerListener.onControlsChanged(viewState);
        }
    }

    @Override
    public void onSeekCompleted() {
        // Dragging ends before onPlaying, which then clears buffering, keeps the screen on,
        // refreshes the controls and restarts the progress timer.
        controllerState.setDragging(false);
        onPlaying();
    }

    @Override
    protected void applyTimeshiftState(boolean isEnabled) {
        // The flag is set before the refresh so the redrawn controls pick up the new timeshift
        // state.
        setTimeshiftEnabled(isEnabled);
        refreshControls();
    }

    /** The mobile stream info shows no primary icon. */
    @Override
    protected int getPrimaryIconRes() {
        return 0;
    }

    /** The mobile stream info shows no secondary icon. */
    @Override
    protected int getSecondaryIconRes() {
        return 0;
    }

    /** The playable's own tracking object, else the mobile player screen. */
    @Override
    protected Tracking.TrackingObject getTrackingObject() {
        Playable playable = getPlayable();
        if (playable != null && playable.getTrackingObject() != null) {
            return playable.getTrackingObject();
        }
        // Fallback when there is no playable or it carries no tracking object; onReplay and onLive
        // pass the result on to the view.
        return Tracking.Screen.MOBILE_PLAYER;
    }

    @Override
    public void hideRecordingButton() {
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.hideRecordingButton();
        }
    }

    // Player events (PlayerListener and the controller view's PlayerState events)

    @Override
    public void onPrepared() {
        // Prepared is handled exactly like ready: buffering cleared and the status view shown.
        onReady();
    }

    @Override
    public void onPlay() {
        // Play has been requested but playback has not yet reported ready, so the loading view
        // stays until onReady or onPlaying.
        onBuffering();
    }

    @Override
    public void onReady() {
        controllerState.setBuffering(false);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showPlayerStatus();
        }
        refreshControls();
    }

    @Override
    public void onBuffering() {
        // Buffering is set before the refresh so the controls are drawn in the loading state.
        controllerState.setBuffering(true);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showLoading2();
        }
        refreshControls();
    }

    /**
     * Unlike onReady, this also keeps the screen on and starts the progress timer; onSeekCompleted
     * reuses it after a seek.
     */
    public void onPlaying() {
        controllerState.setBuffering(false);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showPlayerStatus();
            view.keepScreenOn();
        }
        refreshControls();
        startProgressTimer();
    }

    @Override
    public void onPaused() {
        MobileVideoControllerView view = getView();
        if (view != null) {
            // The screen may turn off while paused; the progress timer is not cancelled here,
            // unlike onEnded.
            view.allowScreenOff();
        }
        refreshControls();
    }

    @Override
    public void onEnded() {
        // Progress stops at the end of the stream; onPlaying or onReplay start the timer again.
        cancelProgressTimer();
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.allowScreenOff();
        }
        refreshControls();
    }

    @Override
    public void onVolumeChanged(int volume) {
        refreshControls();
    }

    public void onError() {
        // The timer is cancelled and buffering cleared before the error shows, and the status view
        // replaces the loading view first.
        cancelProgressTimer();
        controllerState.setBuffering(false);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showPlayerStatus();
            view.allowScreenOff();
            view.showPlayerError();
        }
    }

    /**
     * Shown through showRecordingMessage, the same view call onMessage uses, after buffering is
     * cleared.
     */
    public void onErrorMessage(String message) {
        controllerState.setBuffering(false);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showPlayerStatus();
            view.showRecordingMessage(message);
        }
    }

    public void onMessage(String message) {
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showRecordingMessage(message);
        }
    }

    public void onChannelChange() {
        // The old stream's progress timer stops before the loading view appears; onPlaying starts
        // it again for the new stream.
        cancelProgressTimer();
        onLoading();
    }

    public void onLoading() {
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showLoading2();
        }
    }

    public void onConnectionLost() {
        // Cleared so the controls do not stay in the loading state after the connection drops.
        controllerState.setBuffering(false);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showPlayerStatus();
            // The view's stopPlayback shows the no-connection message.
            view.stopPlayback();
        }
        refreshControls();
    }

    /**
     * Same cleanup as onEnded, plus clearing buffering and showing the status view.
     */
    public void onStopped() {
        cancelProgressTimer();
        controllerState.setBuffering(false);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showPlayerStatus();
            view.allowScreenOff();
        }
        refreshControls();
    }

    public void onRestart() {
        // Shows loading without touching the timer or the buffering flag.
        onLoading();
        refreshControls();
    }

    // Input from the controller view

    /**
     * Media keys drive playback; every other key goes to the view's default dispatch.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only these five keys count as media keys; any other key goes to the view's onKeyEvent,
        // giving false when no view is attached.
        boolean mediaKey = keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
        if (!mediaKey) {
            MobileVideoControllerView view = getView();
            return view != null && view.onKeyEvent(event);
        }
        // A media key's up event is consumed without acting, so one press triggers one action on
        // its down event.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                return fastForward();
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return togglePause();
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return skipForward();
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                return rewind();
            // KEYCODE_MEDIA_PLAY_PAUSE is the one media key that reaches this branch; it toggles
            // playback.
            default:
                return togglePlayback();
        }
    }

    public void onTrackball() {
        // Trackball input is handled exactly like a tap.
        onTapToShow();
    }

    public void onTapToShow() {
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showControls();
        }
        refreshControls();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Fullscreen hides the system bars (immersive); leaving it shows them again. */
    public void setFullScreen(boolean fullScreen) {
        // The field is set before the view call and updateLayout, so both see the new value.
        this.fullScreen = fullScreen;
        MobileVideoControllerView view = getView();
        if (view != null) {
            if (fullScreen) {
                view.applySystemUi();
            } else {
                view.showSystemUi();
            }
        }
        updateLayout();
    }

    public void setPlayerControl(Player2 playerControl) {
        // The base presenter now drives this player; the refresh redraws the controls from it.
        setMediaPlayer(playerControl);
        refreshControls();
    }

    public void setVideoControllerListener(VideoControllerListener listener) {
        this.videoControllerListener = listener;
    }

    public void setCastDeviceName(CharSequence castDeviceName) {
        this.castDeviceName = castDeviceName;
        // Stream info is rebuilt so the new name can appear as the subtitle while casting.
        updateStreamInfo();
    }

    public void setPlaylist(List<?> playlist) {
        this.playlist = playlist != null ? playlist : Collections.emptyList();
        refreshControls();
    }

    /**
     * Ad cue points in seconds (0 before the content, -1 after it), as the ads manager gives them: shown on the
     * progress bar and passed to the host as fractions of the duration, once the duration is known.
     */
    public void setProgressMarkers(List<Float> markers) {
        // A null argument counts as an empty list, which, unlike null, lets showAdCues clear the
        // markers even while the duration is unknown.
        adCuePoints = markers != null ? markers : Collections.<Float>emptyList();
        // Reset so the new markers are sent even when their fractions equal the ones already
        // shown.
        shownAdCues = null;
        showAdCues();
    }

    @Override
    public void refreshControls() {
        // Runs after the base refresh, so once the duration becomes known, cue points waiting for
        // it turn into markers.
        super.refreshControls();
        showAdCues();
    }

    private void showAdCues() {
        long duration = getDurationMillis();
        // Returns before setProgressMarkers has run, or while cue points exist but the duration is
        // not yet positive; an empty list gets through and clears the markers.
        if (adCuePoints == null || !adCuePoints.isEmpty() && duration <= 0) {
            return;
        }
        List<Float> fractions = new ArrayList<>();
        for (Float seconds : adCuePoints) {
            // Seconds become a fraction of the duration in milliseconds, capped at 1, and negative
            // cues go to the end: cues [0, 30, -1] with a 120000 ms duration give [0.0, 0.25,
            // 1.0], and a 200 s cue gives 200000/120000, capped to 1.0.
            fractions.add(seconds < 0 ? 1f : Math.min(1f, seconds * 1000f / duration));
        }
        // Shown again only when they change (refreshControls runs often).
        if (fractions.equals(shownAdCues)) {
            return;
        }
        // Stored before sending, so the equality check above skips identical results on later
        // refreshes.
        shownAdCues = fractions;
        NormalizedAdCues adCues = new NormalizedAdCues(fractions);
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.setNormalizedAdCues(adCues);
        }
        if (videoControllerListener != null) {
            videoControllerListener.onAdCuesChanged(adCues);
        }
    }

    public void setRecordingActive(boolean active) {
        this.recordingActive = active;
        refreshControls();
    }

    public void onChannelSelected(ChannelData channelData) {
        showChannel(channelData);
    }

    public void showChannel(ChannelData channelData) {
        // The base presenter receives the channel before stream info is rebuilt from it;
        // onChannelSelected delegates here.
        setChannel(channelData);
        updateStreamInfo();
    }

    public void onSourceTypeSelected(MediaSource2.SourceType sourceType) {
        // The playback location decides isCasting and therefore getSubtitle; updateLayout then
        // redraws stream info and controls.
        controllerState.setPlaybackLocation(sourceType);
        updateLayout();
    }

    public void onAudioChanged() {
        refreshControls();
    }

    public void onPlaylistChanged() {
        refreshControls();
    }

    public void onPlayPause() {
        // Toggles first, then redraws so the play/pause button reflects the new state.
        togglePlayback();
        refreshControls();
    }

    @Override
    public void onResume() {
        fastForward();
        refreshControls();
    }

    public void onRecordingStopped() {
        // Cleared directly, without going through setRecordingActive, before the stopped notice is
        // shown.
        recordingActive = false;
        MobileVideoControllerView view = getView();
        if (view != null) {
            view.showRecordingStopped();
        }
        refreshControls();
    }

    // Actions from the host player view

    public boolean isCasting() {
        // The constant goes first, so a null playback location reads as not casting.
        return MediaSource2.SourceType.CAST.equals(controllerState.getPlaybackLocation());
    }

    /** The cast device name while casting, shown as the stream info subtitle. */
    public CharSequence getSubtitle() {
        return isCasting() ? castDeviceName : null;
    }

    public void onRelease() {
        // The timer is stopped before the player is dropped; setPlayerControl attaches a new one.
        cancelProgressTimer();
        setMediaPlayer(null);
    }

    /** Play (the play button while paused). */
    public void onSeek() {
        fastForward();
    }

    public void onSkip() {
        skipForward();
    }

    @Override
    public void onPause() {
        togglePause();
    }

    /** Restart: on live, the program on now plays again from its start (a recall at position 0). */
    public void onReplay() {
        MobileVideoControllerView view = getView();
        // Only a live playable whose program is a ProgramInfo can restart; in every case the
        // controls are refreshed and the timer started.
        if (view != null && getPlayable() instanceof LivePlayableData && getProgram() instanceof ProgramInfo) {
            view.playProgram((ProgramInfo) getProgram(), getTrackingObject(), 0L, true);
        }
        refreshControls();
        startProgressTimer();
    }

    /** Back to the live stream of the current channel. */
    public void onLive() {
        ChannelData channel = getChannel();
        MobileVideoControllerView view = getView();
        // Needs both a current channel and a view; otherwise nothing happens.
        if (channel != null && view != null) {
            view.playChannelStart(channel.getCid(), getTrackingObject());
        }
    }

    public void onRewind() {
        rewind();
    }

    /** The media menu: the audio/subtitle sheet over the player's tracks; a choice selects it in the player. */
    public void onMediaMenu() {
        Player2 player = getMediaPlayer();
        if (player != null) {
            // The callback selects the track on the player captured when the menu opened, then
            // redraws the controls; it returns Unit.INSTANCE because the listener takes a Kotlin
            // function.
            trackSelectionListenerProvider.get().onTracksSelected(player.getTracks(1), player.getTracks(3), (trackType, index) -> {
                player.selectTrack(trackType, index);
                refreshControls();
                return Unit.INSTANCE;
            });
        }
    }

    public void onNextChannel() {
        // Zapping is left to the host; without a listener the request is dropped.
        if (videoControllerListener != null) {
            videoControllerListener.onNextChannel();
        }
    }

    /** Toggles mute and sets the player's volume to match (players without volume control keep theirs). */
    public void onMute() {
        // The flag flips first, so the volume comes from the new state: muted gives
        // VolumeLevel.MUTED, unmuted VolumeLevel.FULL.
        muted = !muted;
        if (getMediaPlayer() instanceof AdPlayer) {
            ((AdPlayer) getMediaPlayer()).setVolume(muted ? VolumeLevel.MUTED.volume : VolumeLevel.FULL.volume);
        }
        refreshControls();
    }

    public void onFullscreen() {
        // setFullScreen flips the field first, so the check below sees the new state: entering
        // fullscreen calls onExpandClicked, leaving it calls onMinimizeClicked.
        setFullScreen(!fullScreen);
        if (videoControllerListener != null) {
            if (fullScreen) {
                videoControllerListener.onExpandClicked();
            } else {
                videoControllerListener.onMinimizeClicked();
            }
        }
    }

    /** The user released the seek bar at position (percent of the duration). */
    public void setProgress(int position) {
        seekByStep(position);
    }
}
