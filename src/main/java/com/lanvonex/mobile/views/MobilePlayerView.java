package com.lanvonex.mobile.views;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.ui.toast.ToastFactory;
import app.base.DefaultBrandConfig;
import app.base.StreamSettingsCache;
import app.cast.CastWrapper;
import app.channel.data.ChannelData;
import app.channel.data.ChannelStore;
import app.channel.ChannelsDataProvider;
import app.player.source.RecordingError;
import app.player.source.Playable;
import app.player.source.RecordingNotAvailableError;
import app.player.api.MediaSource2;
import app.player.api.Player2;
import app.ads.VideoPlayerAdPresenter;
import youth.pin.PinAttemptState;
import youth.pin.PinBlockedState;
import youth.pin.PinEntryListener;
import youth.pin.PinErrorState;
import youth.pin.PinIdleState;
import youth.pin.PinInputState;
import youth.pin.PinPresenter;
import youth.pin.PinRequiredState;
import app.recording.actions.RecordingPresenter;
import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import app.content.PipController;
import app.content.SnackbarPresenter;

import com.lanvonex.android.common_ui.view.ViewUtilsKt;
import com.lanvonex.android.common_ui.view.ViewExtensionsKt;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.ReplayWatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.player.types.LivePlayableData;
import com.lanvonex.core.player.types.ReplayPlayable;
import com.lanvonex.core.player.types.TimeshiftPlayerType;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.util.ImageType;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.TimeUtils;
import com.lanvonex.core.util.ViewRefreshTask;
import com.lanvonex.core.views.BasePlayerView;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlayerView2;
import com.lanvonex.core.views.ScaleMode;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.core.views.VolumeLevel;
import com.lanvonex.core.views.VpView;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.view.CastView;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter;
import com.lanvonex.mobile.components.mediaplayer.ChannelState;
import com.lanvonex.mobile.components.mediaplayer.Close;
import com.lanvonex.mobile.components.mediaplayer.FullscreenAction;
import com.lanvonex.mobile.components.mediaplayer.SwitchToLive;
import com.lanvonex.mobile.components.mediaplayer.LoadingState;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.components.mediaplayer.MuteState;
import com.lanvonex.mobile.components.mediaplayer.NextChannelState;
import com.lanvonex.mobile.components.mediaplayer.PauseAction;
import com.lanvonex.mobile.components.mediaplayer.PayloadState;
import com.lanvonex.mobile.components.mediaplayer.PlayAction;
import com.lanvonex.mobile.components.mediaplayer.PlaybackListener;
import com.lanvonex.mobile.components.mediaplayer.PlayerState;
import com.lanvonex.mobile.components.mediaplayer.Restart;
import com.lanvonex.mobile.components.mediaplayer.Rewind;
import com.lanvonex.mobile.components.mediaplayer.SeekEnded;
import com.lanvonex.mobile.components.mediaplayer.StoppedState;
import com.lanvonex.mobile.components.mediaplayer.TrackState;
import com.lanvonex.mobile.components.mediaplayer.VideoControllerListener;
import com.lanvonex.mobile.components.mediaplayer.Volume;
import com.lanvonex.mobile.features.playback.PlaybackOrchestrator;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingPagerAdapter;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingPresenter;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager;
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory;
import com.lanvonex.mobile.views.channellist.ChannelListPresenter;
import com.lanvonex.mobile.views.channellist.DataSourceSelectors;
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem;
import com.lanvonex.network_util.exceptions.ZapiException;

import net.appmodule.osnatelTV.R;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the callback contracts of the channel provider, cast manager, cast view, easycast
 * onboarding, zapping presenter, ad presenter and countdown view, so all of these call back into
 * this one view; many of the callbacks end by asking playerViewListener to refresh its controls.
 */
public class MobilePlayerView extends PlayerView2 implements ChannelsDataProvider.Listener,
        CastManager.CastDeviceListener,
        CastView, EasycastOnboardingPresenter.OnboardingCallback, ZappingPresenter.PresenterListener,
        VideoPlayerAdPresenter.VideoPlayerAdView, ProgramCountdownView {

    /**
     * Log tag for every Logger call in this view; it is taken from the fragment class's simple
     * name, so log lines appear under the fragment's name rather than this view's.
     */
    private static final String TAG = MobilePlayerFragment.class.getSimpleName();

    /**
     * The bound views below are assigned by ButterKnife.bind in init and are null before that; the
     * methods that may run when views are gone check the controller view and ad container for null
     * first.
     */
    @BindView(R.id.fragmentRootView)
    ConstraintLayout fragmentRootLayout;
    @BindView(R.id.brandingDayAdContainer)
    FrameLayout brandingDayAdContainer;
    @BindView(R.id.videoPlayerView)
    VpView videoPlayerView;
    @BindView(R.id.playerControlView)
    MobileVideoControllerView mobileVideoControllerView;
    @BindView(R.id.channelViewPager)
    ZappingViewPager zapViewPager;

    /**
     * Created on the thread that constructs the view and used only to post and cancel
     * liveWatchRunnable, so the debounced live start runs on that thread's looper.
     */
    private final Handler handler = new Handler();

    /**
     * The media source in use, either the local player control or the cast helper; switchPlayer
     * replaces it and moves this view's listener across. Many methods read its type without a null
     * check, so selectPlayer must have set it before they run.
     */
    private MediaSource2 currentType;

    /**
     * Presenter for the program end countdown; it is attached to this view in
     * setMobileViewPresenter, asked to start countdowns in scheduleStatusUpdate and detached in
     * cancelRecallTimer.
     */
    private ProgramEndPresenter mobileViewPresenter;
    private CastHelper castHelper;

    private NetworkStatus connectivityProvider;
    private LegalTextBuilder stringProvider;
    private ChannelsDataProvider channelsDataProvider;
    private ChannelStore channelsDataSource;

    private AlertDialogPresenter alertDialogProvider;
    private PlayerControlsStateFactory playerControlViewStateProvider;
    private StreamInfoViewStateFactory streamInfoViewStateFactory;

    private WatchIntentFactory watchIntentFactory;

    private DefaultBrandConfig variant;
    private AndroidOsProvider androidOSProvider;
    private PipController pictureInPictureProvider;

    private ImageUrlBuilder imageUrlFactory;
    private ChannelLogoUrlProvider channelLogoUriFactory;
    /**
     * Package-visible so the zapping wiring can be reached outside the class; setupZapping creates
     * it and cancelRecallTimer clears its listener.
     */
    ZappingPresenter zappingPresenter;

    /**
     * Whether playback should continue after a source switch: resetWatchState sets it from the
     * cast helper, pauseAndRelease from the local player, and switchPlayer forces it true for live
     * content before passing it on as playWhenReady.
     */
    private boolean wasPlaying;
    /**
     * Created in updateTimeshift, registered by onFastForward only when there is no mobile
     * connection during local playback, and unregistered either when connectivity returns or
     * during cancelRecallTimer.
     */
    private BroadcastReceiver networkReceiver;

    /**
     * Only the most recent countdown timer is kept here; showCountdown overwrites it, and
     * cancelStatusTimer and cancelRecallTimer cancel it without clearing the field.
     */
    private Timer statusTimer;

    private Activity activity;
    private CastManager easycastManager;
    private EasycastOnboardingPresenter easycastOnboardingPresenter;
    private ProgramStreamInfoFactory programBaseInfoMapper;
    private VideoPlayerAdPresenter brandingDayAdPresenter;
    private ProgramActionsPresenter mobileRecordingPresenter;

    /**
     * Callbacks from the controller view; updateTimeshift attaches this listener and
     * cancelRecallTimer detaches it. Several callbacks call playerViewListener and other
     * collaborators without a null check, so every setter must have run before the controller can
     * fire.
     */
    private final VideoControllerListener videoControllerListener = new VideoControllerListener() {

        @Override
        public boolean isFullScreen() {
            return playerViewListener.isFullScreen();
        }

        @Override
        public void onPlayPause() {
            if (playerViewListener != null) {
                playerViewListener.togglePlayPause();
            }
        }

        @Override
        public void onNextChannel() {
            // After a channel step the PiP parameters and stream info are refreshed first, then
            // the host redraws its controls and the video and controller become visible again.
            pictureInPictureProvider.updatePipParams();
            updateWatchIntent();
            playerViewListener.refreshControls();
            setVideoVisibility(true);
        }

        @Override
        public void onPreviousChannel() {
            Logger.debug(TAG, "onCloseVideo");
            // Tears down the current session: the host is reset, the ad presenter destroyed, and
            // the cached stream settings cleared to no playable, no position and playWhenReady
            // true, so a later restore does not resume the closed content. pausePlayback and
            // showError reuse this path.
            playerViewListener.reset();
            brandingDayAdPresenter.onDestroy();
            streamSettingsCache.setLastPlayable(null);
            streamSettingsCache.setLastPlayWhenReady(true);
            streamSettingsCache.setLastStreamPosition(null);
        }

        @Override
        public void onRewind() {
            onPreviousChannel();
        }

        @Override
        public void onStreamSelected(ChannelData channelData) {
            if (playerViewListener != null) {
                // A missing channel passes null to applyChannelLogo, which still clears the host's
                // channel name but skips recentering the zapping pager.
                applyChannelLogo(channelData != null ? channelData.getCid() : null);
            }
        }

        @Override
        public void onFastForward() {
            Logger.debug(TAG, "onPlayerIdle");
            // The receiver is registered only when there is no mobile connection and the source is
            // local, so onNetworkConnectionGained can restart local playback once the connection
            // comes back.
            if (!connectivityProvider.isMobileConnected() && MediaSource2.SourceType.LOCAL.equals(currentType.getType())) {
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                activity.registerReceiver(networkReceiver, intentFilter);
                Logger.debug(TAG, "Registering Network Broadcast Receiver");
            }
        }

        @Override
        public void onAdCuesChanged(NormalizedAdCues adCues) {
            // The same cue set goes to the controller view and to the host so both draw from one
            // source.
            mobileVideoControllerView.setNormalizedAdCues(adCues);
            playerViewListener.setAdCues(adCues);
        }

        @Override
        public void onExpandClicked() {
            // Both expand and minimize stop orchestrated playback before the full-screen state is
            // changed.
            playbackOrchestrator.stopPlayback();
            playerViewListener.setFullScreen(true);
        }

        @Override
        public void onProgressChanged(ViewProgress viewProgress) {
            playerViewListener.updateProgress(viewProgress);
        }

        @Override
        public void onSeekEnd() {
            // A seek can move playback into a different program, so PiP parameters and the stream
            // info are reloaded.
            pictureInPictureProvider.updatePipParams();
            updateWatchIntent();
        }

        @Override
        public void onControlsChanged(PlayerControlsViewState controlsState) {
            // PiP is allowed only while the play/pause state reports live content; the complete
            // controls state is then forwarded to the host unchanged.
            pictureInPictureProvider.setPipAllowed(controlsState.getPlayPause().isLive());
            playerViewListener.setControlsState(controlsState);
        }

        @Override
        public void onCloseClicked() {
            // Passes true so that, with PiP available but playback not active,
            // showPictureInPictureError shows the failure toast instead of doing nothing.
            showPictureInPictureError(true);
        }

        @Override
        public void onMinimizeClicked() {
            playbackOrchestrator.stopPlayback();
            playerViewListener.setFullScreen(false);
        }

        @Override
        public boolean isCastAvailable() {
            return pictureInPictureProvider.isPipEnabledByUser();
        }
    };

    /**
     * Only local sources react to a tap on the video surface; any other type returns at once.
     * currentType is read without a null check, so the listener is set only after selectPlayer in
     * updateTimeshift.
     */
    private final OnClickListener videoClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!MediaSource2.SourceType.LOCAL.equals(currentType.getType())) {
                return;
            }
            mobileVideoControllerView.onRecordingStopped();
        }
    };

    /**
     * A single reused instance: scheduleLiveWatch removes any pending post, rewrites its fields
     * and posts it again, so at most one live start is waiting at any time.
     */
    private LiveWatchRunnable liveWatchRunnable = new LiveWatchRunnable();

    private ScaleMode scaleMode;
    private StreamSettingsCache streamSettingsCache;


    /**
     * On run, a tracking-only start just registers the channel and its tracking object with the
     * presenter, while any other start asks the host to play with the stored params.
     */
    private class LiveWatchRunnable implements Runnable {
        private LiveWatchIntentParams params;
        private boolean trackingOnly;

        @Override
        public void run() {
            if (trackingOnly) {
                playerViewPresenter.startChannel(params.getCid(), params.getTrackingObject());
            } else {
                playerViewListener.playWithParams(params);
            }
        }

    }

    /**
     * Pinch-scale listener: created by setupGestures and on each full-screen entry, set to null on
     * full-screen exit; the touch listener checks it for null, so leaving full screen switches
     * pinch zoom off.
     */
    private ScaleTouchListener gestureHandler;
    /**
     * Swipe detector on the video surface, built in setupTouchHandlers and routed to
     * handleLifecycleEvent; it stays null when the flavor string is blank.
     */
    private SwipeDetector pinchHandler;

    /**
     * Fetched in onAttachedToWindow; until then both focus methods return without doing anything.
     */
    private AudioManager audioManager;
    /**
     * Built once on Android O and later and kept so abandonAudioFocus can hand the same request
     * object back to AudioManager.
     */
    private AudioFocusRequest audioFocusRequest;
    /**
     * Host callbacks, set through setMobilePlayerViewListener; most uses do not check for null.
     */
    private PlayerViewListener playerViewListener;

    /**
     * Only inflation and binding happen here; every collaborator arrives later through the
     * setters.
     */
    public MobilePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs acceptDialog at once when params ask to skip confirmation or the current playable is
     * neither replay nor timeshift; for replay or timeshift a leave dialog is shown and its
     * buttons run the accept or decline refreshable. Example: a ReplayPlayable with params null
     * shows the leave-recall dialog, a live playable runs accept immediately. declineDialog may be
     * null, but acceptDialog is always refreshed through dismissDialog.
     */
    public void playAfterConfirm(WatchIntentParams params, Playable scope,
                                 Refreshable acceptDialog, Refreshable declineDialog) {
        DialogInterface.OnClickListener doAccept = (dialog, which) -> onConfirmDialog(acceptDialog, dialog, which);
        DialogInterface.OnClickListener doDecline = (dialog, which) -> {
            if (declineDialog != null) {
                declineDialog.refresh();
            }
        };

        // Skip-confirmation is tested first, so it wins even when the current playable is a replay
        // or timeshift.
        if (params != null && params.getSkipConfirmation()) {
            dismissDialog(acceptDialog);
        } else if (scope instanceof ReplayPlayable) {
            alertDialogProvider.showLeaveRecallDialog(doAccept, doDecline);
        } else if (scope instanceof TimeshiftPlayerType) {
            alertDialogProvider.showExitTimeshiftDialog(doAccept, doDecline);
        } else {
            dismissDialog(acceptDialog);
        }
    }

    /**
     * Re-applies the stored mode; onBuffering calls this so a freshly buffered stream gets the
     * same scale the user picked before.
     */
    private void applyScaleMode() {
        setFullScreenScaleMode(scaleMode);
    }

    /**
     * A ZoomIn result switches the presenter to FILL and any other result to FIT, each with a long
     * toast naming the new mode.
     */
    private void handleScaleMode(ScaleResult result) {
        if (result instanceof ScaleResult.ZoomIn) {
            playerViewPresenter.setScaleMode(ScaleMode.FILL);
            showToast(R.string.pinchtozoom_notification_filled, Toast.LENGTH_LONG);
        } else {
            playerViewPresenter.setScaleMode(ScaleMode.FIT);
            showToast(R.string.pinchtozoom_notification_original, Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns the largest pager scale for fill mode: the screen's long side divided by the short
     * side times the view's aspect value. Example: on a 2400 by 1080 screen with a 16:9 view, 2400
     * / (1080 × 1.778) ≈ 1.25. With no context the scale is 1, and a view that cannot report its
     * aspect yet is treated as 16:9.
     */
    private Float calculateAspectRatio(View view, Context context) {
        if (context != null) {
            int width = ViewExtensionsKt.getScreenWidth(context);
            int height = ViewExtensionsKt.getScreenHeight(context);
            final int minValue = Math.min(width, height);
            final int maxValue = Math.max(width, height);

            Float aspect = ViewExtensionsKt.getAspectRatio(view);

            if (aspect == null) {
                aspect = 16f / 9;
                Logger.warning(TAG, "view is not ready to calculate aspect ratio");
            }
            return maxValue / (minValue * aspect);
        }

        return 1f;
    }



    /**
     * The activity cast to PlaybackListener in onAttachedToWindow; applyWatchIntent sends PIN
     * states here when the cast coordinator needs cast UI. release sets it to null.
     */
    private PlaybackListener localPlayerControlView;
    /**
     * The controller view, assigned in updateTimeshift; applyWatchIntent uses it in the
     * non-cast-UI case, and release sets it to null.
     */
    private PlaybackListener castPlayerControlView;

    private DataSourceSelectors zappingFacade;
    private CastController castCoordinator;
    private CastWrapper castWrapper;
    private PlaybackOrchestrator playbackOrchestrator;
    private TrackingDispatcher trackingHelper;
    private PinEntryListener pinProtectionListener;

    /**
     * Inflates the mobile layout into this view, binds the fields and resolves the hosting
     * activity at construction time; the scale mode starts as FIT.
     */
    private void init(Context context) {
        final View root = inflate(context, R.layout.player_view_mobile, this);
        ButterKnife.bind(this, root);
        activity = ViewUtilsKt.getActivity(this);
        mobileVideoControllerView.setListener(this);
        scaleMode = ScaleMode.FIT;
    }

    protected void closePlayer() {
        playerViewListener.reset();
    }

    /**
     * The controller is pointed at the new player and gets the state listener before the identity
     * check; the early return for an unchanged player skips only removing the listener from the
     * previous player and the base class update.
     */
    @Override
    public void onPlayerChanged(Player2 player2) {
        Player2 previousPlayer = getPlayerControl();

        MobileVideoControllerView controllerView = this.mobileVideoControllerView;
        if (controllerView != null) {
            controllerView.setPlayerControl(player2);
            player2.addListener(this.mobileVideoControllerView.getPlayerStateListener());
        }

        if (previousPlayer == player2) {
            return;
        }

        if (previousPlayer != null) {
            previousPlayer.removeListener(this.mobileVideoControllerView.getPlayerStateListener());
        }
        super.onPlayerChanged(player2);

        Logger.debug(TAG, "onPlayerControl: " + (player2.isLive() ? "remote" : "local") + " playback");
        // When the current source is not playing, the orchestrator is released and the stream info
        // refreshed for the new player.
        if (!currentType.isPlaying()) {
            stopOrchestrator();
            updatePlayerView();
        }
    }

    /**
     * Returns without a playable. Live and timeshift content start the program end countdown using
     * the playable URL; on a cast source the device name is refreshed and, with cast playback and
     * live content, the cast's live show as well. Stream info is reloaded last in every non-empty
     * case.
     */
    @Override
    public void updatePlayerView() {
        Playable scope = getWatchManager().getPlayable();
        if (scope == null) {
            return;
        }
        boolean isLive = scope instanceof LivePlayableData;
        if (isLive || scope instanceof TimeshiftPlayerType) {
            scheduleStatusUpdate(scope.getUrl());
        }
        MediaSource2 source = currentType;
        if (source != null && MediaSource2.SourceType.CAST.equals(source.getType())) {
            updateCastDeviceName();
            if (castCoordinator.hasPlayback() && isLive) {
                castHelper.refreshLiveShow();
            }
        }
        updateWatchIntent();
    }

    /**
     * Maps the exception code to a PIN state: 261 and 262 give an attempt state with lock minutes
     * and attempts left, 263 the error singleton, 264 a blocked state with lock end and total, and
     * any other code the idle state. Lock minutes are the total in milliseconds divided by 60000,
     * so 900000 gives 15; values absent from the exception default to 0.
     */
    private void handlePlaybackError(ZapiException exception) {
        PinInputState pinState;

        int attemptsLeft = exception.getIntValue("pin_attempts_left", 0);
        long lockedTillTimestamp = exception.getLongValue("pin_locked_until", 0L);
        long lockedTotalTime = exception.getLongValue("pin_locked_total", 0L);
        int lockedMinutes = (int) (exception.getLongValue("pin_locked_total", 0L) / 60000L);
        WatchIntent intent = (WatchIntent) exception.getWatchIntent();

        switch (exception.getCode()) {
            case 261:
            case 262:
                pinState = new PinAttemptState(lockedMinutes, attemptsLeft, intent);
                break;

            case 263:
                pinState = PinErrorState.INSTANCE;
                break;

            case 264:
                pinState = new PinBlockedState(lockedTillTimestamp, lockedTotalTime, intent);
                break;

            default:
                pinState = PinIdleState.INSTANCE;
                break;
        }

        // Whether the intent is a replay is passed as closeFirst to subscribePinInfo, which hands
        // it on as the restart flag to the zapping selector.
        final boolean isReplayIntent = intent instanceof ReplayWatchIntent;
        // Non-idle states are applied without dismissing first; attempt and blocked states also
        // mark the controller as locked and give it the intent's channel so it can show what is
        // locked.
        if (pinState != PinIdleState.INSTANCE) {
            applyWatchIntent(pinState, false);

            final boolean pinRequired = pinState instanceof PinAttemptState || pinState instanceof PinBlockedState;
            getVideoControllerView().setPinRequiredOrLocked(pinRequired);

            if (pinRequired) {
                getVideoControllerView().setChannelData(channelById(intent.getChannelId()));
            }
        }

        // Cast intents only refresh the stream info; the controller view is resumed only for local
        // intents.
        boolean isCasting = intent.isCasting();
        if (isCasting) {
            updateWatchIntent();
        }

        ChannelData channelData = channelForIntent(intent);
        subscribePinInfo(intent, pinState, isReplayIntent, isCasting, channelData);

        mobileVideoControllerView.onStreamSelected(channelData);

        if (!isCasting) {
            mobileVideoControllerView.onViewResumed();
        }
    }

    /**
     * Clears and cancels the current watch, records whether the cast helper is active as
     * wasPlaying, resets the cast, re-expands the video UI and then updates the channel name from
     * whatever playable remains.
     */
    private void resetWatchState() {
        getWatchManager().clearPlayable();
        getWatchManager().cancelWatch(true);
        wasPlaying = castHelper.isActive();
        castCoordinator.resetCast();
        startVideoUi();
        playerViewListener.refreshControls();
        applyChannelLogo(getWatchManager().getPlayable() == null ? null : getWatchManager().getPlayable().getUrl());
    }

    /**
     * With closeFirst the listener is dismissed before it receives the new state, so the state is
     * shown on a fresh view.
     */
    private void applyWatchState(PlaybackListener state, PinInputState pinState, boolean closeFirst) {
        if (closeFirst) {
            state.onDismissed();
        }

        state.onStateChanged(pinState);
    }

    /**
     * Loads the channel's current program for attempt or blocked states and pushes it into the
     * zapping selector. Without channel data nothing happens. The previous channelSubscription is
     * disposed first so only the newest lookup delivers. closeFirst and trackingOnly arrive in
     * onPinInfoLoaded as the restart and playbackActive flags.
     */
    private void subscribePinInfo(final WatchIntent intent, final PinInputState pinState,
                                  final boolean closeFirst, final boolean trackingOnly,
                                  final ChannelData channelData) {
        if (channelData == null) {
            return;
        }

        io.reactivex.disposables.Disposable subscription = channelSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        channelSubscription = epgRepository.getCurrentProgram(channelData.getCid())
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(programInfo -> onPinInfoLoaded(pinState, channelData, trackingOnly, intent, closeFirst, programInfo),
                        e -> Logger.error(TAG, "handlePinRelatedError", e));
    }

    private void onPinInfoLoaded(PinInputState pinState, ChannelData channelData,
                                 boolean playbackActive, WatchIntent watchIntent,
                                 boolean restart, ProgramInfo programInfo) throws Exception {
        // Only attempt or blocked states with a loaded program update the selector; the idle and
        // error states leave zapping as is.
        if ((pinState instanceof PinAttemptState || pinState instanceof PinBlockedState) && programInfo != null) {
            ZappingItem item = ZappingItem.create(channelData.getCid(), programInfo);
            zappingFacade.updateSelector(item, playbackActive, watchIntent.isContentZappable(), restart);
        }
    }

    /**
     * On a remote route the media controller, or failing that the device AudioManager, is called
     * with ADJUST_SAME and FLAG_SHOW_UI, which shows the system volume panel without changing the
     * level; on a local route the host shows its own volume UI instead.
     */
    private void adjustVolume() {
        if (castCoordinator.isRemoteRoute()) {
            final MediaControllerCompat mediaSessionCompat = MediaControllerCompat.getMediaController(activity);
            if (mediaSessionCompat != null) {
                mediaSessionCompat.adjustVolume(AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                return;
            }
            final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.adjustVolume(AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
        } else {
            playerViewListener.showVolume();
        }
    }

    /**
     * Shows the cast device name, points the controls at the cast helper and switches the source
     * to it; switchPlayer does nothing when the cast helper is already current.
     */
    private void updateCastSession() {
        setCastDeviceName(castHelper.getDeviceName());
        onPlayerChanged(castHelper);
        setPlayerType(castHelper);
    }

    /**
     * The device name is refreshed only while the cast coordinator has no playback.
     */
    private void updateCastDeviceName() {
        if (castCoordinator.hasPlayback()) {
            return;
        }
        setCastDeviceName(castHelper.getDeviceName());
    }

    /**
     * Each touch goes to both the pinch-scale and the swipe handler when they exist; returning
     * false leaves the event unconsumed, so the view's click listener still sees taps.
     */
    private void setupTouchListener() {
        videoPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (gestureHandler != null) {
                    gestureHandler.onTouch(view, event);
                }
                if (pinchHandler != null) {
                    pinchHandler.onTouch(view, event);
                }
                return false;
            }
        });
    }

    /**
     * Builds the casting tracking label from the CDN URL lower-cased with the default locale, e.g.
     * a CDN value "Edge-A" gives "chromecast_edge-a"; null when the cast dialog cannot be shown or
     * there is no playable.
     */
    private String chromecastTrackingName(Playable scope) {
        if (!castCoordinator.canShowCastDialog() || scope == null) {
            return null;
        }
        return "chromecast_" + scope.getCdnUrl().toLowerCase(Locale.getDefault());
    }

    /**
     * Returns null for every playable, so switchPlayer's local path prepares the player with no
     * program URL.
     */
    private String programTitleFor(Playable scope) {
        return null;
    }

    /**
     * Suspends the cast, records whether the local player was playing, releases it, stores its
     * start time in the watch manager as the last position, resumes the cast and then tears down
     * controller, host and video view.
     */
    private void pauseAndRelease() {
        castCoordinator.suspendCast();
        wasPlaying = lanvonexPlayerControl.isPlaying();
        lanvonexPlayerControl.release();
        getWatchManager().setLastPosition(lanvonexPlayerControl.getStartTime());
        castCoordinator.resumeCast();
        mobileVideoControllerView.getPresenter().onRelease();
        playerViewListener.reset();
        collapseVideoView();
    }

    private void stopOrchestrator() {
        playbackOrchestrator.release();
    }

    /**
     * Shows the controller and restores the wrap-content height that collapseVideoView replaces.
     */
    public void initPlayerViews() {
        mobileVideoControllerView.setVisibility(View.VISIBLE);
        videoPlayerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
    }

    /**
     * Cancels the running countdown timer and disposes channelSubscription before asking the
     * presenter for a new end countdown; updatePlayerView passes the playable URL as the id.
     */
    private void scheduleStatusUpdate(String cid) {
        cancelStatusTimer();

        io.reactivex.disposables.Disposable subscription = channelSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        mobileViewPresenter.startEndCountdown(cid);
    }

    /**
     * On Android O and later a media focus request for movie content with this view as listener is
     * built once, pausing rather than ducking, and reused; older versions use the stream-type
     * request. Full volume is set only when focus is granted, so a denied request leaves the
     * volume unchanged.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }

        int result;

        if (androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.O)) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();

            if (audioFocusRequest == null) {
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setOnAudioFocusChangeListener(this)
                        .setWillPauseWhenDucked(true)
                        .build();
            }

            result = audioManager.requestAudioFocus(audioFocusRequest);

        } else {
            result = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            lanvonexPlayerControl.setVolume(VolumeLevel.FULL.volume);
        }
    }

    /**
     * Mirrors requestAudioFocus: older versions abandon by listener, newer ones by the stored
     * request, and nothing is done if no request was ever built.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }

        if (!androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.O)) {
            audioManager.abandonAudioFocus(this);
        } else {
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        }
    }

    /**
     * With nothing playing, the live start is scheduled straight away and the pager moved to the
     * channel. Otherwise playAfterConfirm may ask first: accept zaps to the channel, decline steps
     * the pager for tracking-only selections or shows the video again for direct ones.
     */
    private void playWithConfirmation(ChannelData channelData, Playable currentScope, boolean trackingOnly) {
        if (currentScope == null) {
            this.scheduleLiveWatch(channelData, trackingOnly);
            zapViewPager.updateChannel(channelData);
            return;
        }

        playAfterConfirm(null, currentScope, () -> zapToChannel(channelData, trackingOnly),
                () -> handleZappingPlayback(trackingOnly));
    }

    private void handleZappingPlayback(boolean trackingOnly) {
        if (trackingOnly) {
            zapViewPager.stepPage();
        } else {
            playerViewListener.showVideo();
        }
    }

    /**
     * Only tracking-only zaps move the pager here; the live start itself is debounced in
     * scheduleLiveWatch.
     */
    private void zapToChannel(ChannelData channelData, boolean trackingOnly) {
        scheduleLiveWatch(channelData, trackingOnly);

        if (trackingOnly) {
            zapViewPager.updateChannel(channelData);
        }
    }

    /**
     * Debounces live starts: the pending run is removed, its fields rewritten and it is posted
     * again 200 ms later, so rapid selections of channels A, B and C start only C. Without a
     * connected cast the video is hidden until then. The params skip confirmation because the
     * confirm step has already passed.
     */
    private void scheduleLiveWatch(ChannelData channelData, boolean trackingOnly) {
        if (!castWrapper.isConnected()) {
            setVideoVisibility(false);
        }
        handler.removeCallbacks(liveWatchRunnable);
        liveWatchRunnable.trackingOnly = trackingOnly;
        liveWatchRunnable.params = new LiveWatchIntentParams(channelData.getCid());
        liveWatchRunnable.params.setSkipConfirmation(true);
        handler.postDelayed(liveWatchRunnable, 200L);
    }

    /**
     * Stores the PIN state in the watch manager and sends it to the activity listener when the
     * cast coordinator needs cast UI, otherwise to the controller view; unless closeFirst is set
     * the video is made visible again.
     */
    private void applyWatchIntent(PinInputState pinState, boolean closeFirst) {
        getWatchManager().setQuality(pinState);

        if (castCoordinator.needsCastUi()) {
            applyWatchState(localPlayerControlView, pinState, closeFirst);
        } else {
            applyWatchState(castPlayerControlView, pinState, closeFirst);
        }

        if (!closeFirst) {
            setVideoVisibility(true);
        }
    }

    /**
     * Builds stream info and controls state from the program. closeFirst, set for a PIN-locked
     * channel, drops the image and subtitle, pushes the program into the zapping selector and
     * marks playback inactive in the controls. The cid given to the zapping item may be null when
     * channel data is missing.
     */
    private void updateProgramInfo(ProgramBaseInfo info, final boolean closeFirst,
                                   final ChannelData channelData, final WatchIntent watchIntent,
                                   final Playable currentScope) {

        String imageUrl = null;
        if (info != null && !closeFirst) {
            imageUrl = imageUrlFactory.buildImageUrl(info.getImageToken(), ImageType.DETAIL_HIGH);
        }

        // Read once from the presenter and used for both the stream info and the controls state,
        // so the two agree.
        final boolean isCasting = mobileVideoControllerView.getPresenter().isCasting();

        final PlayerControlStreamInfoViewState streamInfoState = streamInfoViewStateFactory.create(
                channelData,
                info,
                channelLogoUriFactory,
                isCasting,
                false,
                closeFirst ? null : mobileVideoControllerView.getPresenter().getSubtitle(),
                imageUrl,
                true,
                getResources().getColor(R.color.video_info_background_mobile),
                -1
        );

        playerViewListener.setStreamInfo(streamInfoState);

        if (closeFirst && info != null) {
            String cid = channelData != null ? channelData.getCid() : null;
            ZappingItem item = ZappingItem.Companion.create(cid, info);
            boolean streaming = watchIntent.isCasting();
            boolean zappable = watchIntent.isContentZappable();
            boolean recording = currentScope instanceof ReplayPlayable;
            zappingFacade.updateSelector(item, streaming, zappable, recording);
        }

        // Playback counts as active only when the channel is not locked and the controller reports
        // active playback.
        final PlayerControlsViewState playerControlsViewState = playerControlViewStateProvider.createViewState(currentScope, info, getPlayerControl(),
                channelData, getWatchManager().getTimeshift(), closeFirst, false,
                !closeFirst && mobileVideoControllerView.isPlaybackActive(), isCasting);
        playerViewListener.setControlsState(playerControlsViewState);
    }

    /**
     * Local start sequence: returns without a playable or host, shows the controls, cancels the
     * countdown timer, prepares the local player at the given position, releases the orchestrator,
     * then refreshes stream info and channel name and tells the orchestrator playback began.
     * Calling updatePlayerView after prepare lets live and timeshift content schedule a fresh
     * countdown.
     */
    private void startPlayback(Playable scope, boolean playWhenReady, long lastKnownPosition, String programUrl) {
        if (scope == null) {
            return;
        }

        initPlayerViews();

        PlayerViewListener listener = this.playerViewListener;
        if (listener == null) {
            return;
        }

        listener.refreshControls();

        cancelStatusTimer();

        lanvonexPlayerControl.prepare(scope, false, playWhenReady, lastKnownPosition, programUrl);

        stopOrchestrator();

        updatePlayerView();

        applyChannelLogo(scope.getUrl());
        playbackOrchestrator.onPlaybackStarted();
    }

    /**
     * Remote starts go through the orchestrator only; the local player is not prepared.
     */
    private void startRemotePlayback(Playable scope, boolean playWhenReady, long lastPosition, String cid) {
        playbackOrchestrator.play(scope, playWhenReady, lastPosition, cid);
        playerViewListener.refreshControls();
    }

    private void refreshVideoLayout() {
        videoPlayerView.invalidate();
        videoPlayerView.requestLayout();
    }

    /**
     * The host always receives the identifier, even null; only a non-null one recenters the
     * zapping pager.
     */
    private void applyChannelLogo(String channelIdentifier) {
        playerViewListener.setChannelName(channelIdentifier);

        if (channelIdentifier != null) {
            zapViewPager.snapToCenter();
        }
    }

    // A height of 2 px marks the collapsed video view.
    private void collapseVideoView() {
        // Does nothing without a playable or when the video is already collapsed.
        if (getWatchManager().getPlayable() == null || videoPlayerView.getLayoutParams().height == 2) {
            return;
        }

        updateWatchIntent();

        mobileVideoControllerView.setVisibility(GONE);

        // Read once so the transition callback acts on the state at collapse time: when expanded,
        // play/pause is toggled now and full screen is left after the animation; otherwise full
        // screen is left immediately.
        final boolean isExpanded = playerViewListener.isExpanded();
        if (isExpanded) {
            playerViewListener.togglePlayPause();
        } else {
            playerViewListener.setFullScreen(false);
        }

        final LayoutTransition layoutTransition = videoPlayerView.getLayoutTransition();
        if (layoutTransition != null) {
            // The listener removes itself on the first transition end, so each collapse finishes
            // once.
            layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
                @Override
                public void startTransition(LayoutTransition transition, ViewGroup container,
                                            View view, int transitionType) {
                }

                @Override
                public void endTransition(LayoutTransition transition, ViewGroup container,
                                          View view, int transitionType) {
                    layoutTransition.removeTransitionListener(this);

                    if (isExpanded) {
                        playerViewListener.setFullScreen(false);
                    }

                    playerViewListener.refreshControls();
                }
            });
        }

        // The height is changed after the listener is added so the change runs through the
        // transition and reaches it.
        videoPlayerView.getLayoutParams().height = 2;

        // Without a layout transition the end-of-collapse work runs at once instead.
        if (layoutTransition == null) {
            if (isExpanded) {
                playerViewListener.setFullScreen(false);
            }

            playerViewListener.refreshControls();
        }

        brandingDayAdContainer.setVisibility(View.GONE);
    }

    /**
     * Accepts pinch scales between 1 and the fill limit from calculateAspectRatio and ignores
     * values outside that range rather than clamping. Example: with a limit of 1.25, a scale of
     * 1.1 is applied and 1.4 is dropped.
     */
    private void applyZoom(Float scale) {
        final float maxScale = calculateAspectRatio(zapViewPager, activity);

        if (scale >= 1.0F && scale <= maxScale) {
            ViewExtensionsKt.setScale(zapViewPager, scale);
            zapViewPager.requestLayout();
        }
    }

    /**
     * The dialog and button index are not used; the wrapped accept action runs for any button that
     * reaches here.
     */
    private void onConfirmDialog(Refreshable wrappedDialog, DialogInterface dialog, int which) {
        dismissDialog(wrappedDialog);
    }

    /**
     * The playable URL serves as the zapping item's id; null program info leaves the selector
     * unchanged.
     */
    private void applyProgramInfo(Playable currentScope, ProgramBaseInfo info) throws Exception {
        if (info != null) {
            ZappingItem item = ZappingItem.Companion.create(currentScope.getUrl(), info);
            zappingFacade.updateFromPlayable(item, currentScope);
        }
    }

    @Override
    public void onError() {
        mobileVideoControllerView.showPlayerError();
    }

    /**
     * A null playable clears the watch manager and channel name. Otherwise the cast stream info
     * becomes the current playable, stream info is refreshed, the cast resumed, the session
     * switched to the cast helper and program info loaded for zapping.
     */
    @Override
    public void setPlayer(Playable scope) {

        Logger.debug(TAG, "onCastStreamInfoChanged: " + scope);

        if (scope == null) {
            getWatchManager().setPlayable(null);
            playerViewListener.refreshControls();
            applyChannelLogo(null);
        } else {
            mobileVideoControllerView.clearPlaylist();
            storePlayable(scope);
            updatePlayerView();
            castCoordinator.resumeCast();
            updateCastSession();
            subscribeProgramInfo(scope);
        }
    }

    /**
     * Timeshift playables also copy their timeshift settings into the watch manager so the
     * controls can use them.
     */
    private void storePlayable(Playable scope) {
        getWatchManager().setPlayable(scope);
        if (scope instanceof TimeshiftPlayerType) {
            getWatchManager().getTimeshift().setTimeshiftSettings(((TimeshiftPlayerType) scope).getTimeshiftSettings());
        }
    }

    /**
     * Runs the wrapped action first and then stops the presenter's edge timer.
     */
    private void dismissDialog(Refreshable wrappedDialog) {
        wrappedDialog.refresh();
        playerViewPresenter.stopEdgeTimer();
    }

    /**
     * New routes refresh the controls, and when a cast dialog can be shown the video view is
     * collapsed.
     */
    @Override
    public void onRoutesAdded(List<androidx.mediarouter.media.MediaRouter.RouteInfo> routes) {
        playerViewListener.refreshControls();

        if (castCoordinator.canShowCastDialog()) {
            collapseVideoView();
        }
    }

    @Override
    public void onRoutesChanged(List<androidx.mediarouter.media.MediaRouter.RouteInfo> routes) {
        playerViewListener.refreshControls();
    }

    @Override
    public void pause() {
    }

    /**
     * Applies a PIN-required state carrying the protected start, the intent and the player's
     * current position, dismissing the current view first.
     */
    private void showWatchIntent(Long protectedStartTimestamp, WatchIntent watchIntent) throws Exception {
        applyWatchIntent(new PinRequiredState(protectedStartTimestamp, watchIntent, getPlayerControl().getCurrentPosition()), true);
    }

    /**
     * Reached from onBuffering through runOnUiThread, so the cast resume, stream info refresh and
     * ad start always happen on the UI thread.
     */
    private void onContentPlaying() {
        Logger.debug(TAG, "onContentPlaying");
        castCoordinator.resumeCast();

        updatePlayerView();

        MobileVideoControllerView controllerView = this.mobileVideoControllerView;
        if (controllerView != null) {
            controllerView.onTapToShow();
        }

        brandingDayAdPresenter.onPlaybackStarted();
    }

    /**
     * Animates only when the video was collapsed: the listener removes itself, refreshes, enters
     * full screen and shows the controls after the animation; without it those steps run at once.
     * The final refresh runs in both cases.
     */
    private void startVideoUi() {
        final LayoutTransition layoutTransition = isVideoCollapsed() ? videoPlayerView.getLayoutTransition() : null;
        if (layoutTransition != null) {
            layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
                @Override
                public void endTransition(LayoutTransition transition, ViewGroup container,
                                          View view, int transitionType) {
                    layoutTransition.removeTransitionListener(this);
                    playerViewListener.refreshControls();
                    playerViewListener.setFullScreen(true);
                    playerViewListener.showControls();
                }

                @Override
                public void startTransition(LayoutTransition transition, ViewGroup container,
                                            View view, int transitionType) {
                }
            });
        }

        videoPlayerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;

        if (layoutTransition == null) {
            playerViewListener.refreshControls();
            playerViewListener.setFullScreen(true);
            playerViewListener.showControls();
        }

        mobileVideoControllerView.setVisibility(VISIBLE);
        playerViewListener.refreshControls();
    }

    /**
     * Uses the measured height, so an unbound view, one not yet measured (0) and one collapsed to
     * 2 px all count as collapsed.
     */
    private boolean isVideoCollapsed() {
        RelativeLayout videoPlayerView = this.videoPlayerView;
        if (videoPlayerView == null) {
            return true;
        }
        return videoPlayerView.getMeasuredHeight() <= 2;
    }

    private void onProgramInfoLoaded(final boolean closePlaybackFirst, final ChannelData channelData,
                                     final WatchIntent watchIntent, final Playable currentScope,
                                     final ProgramBaseInfo info) throws Exception {
        updateProgramInfo(info, closePlaybackFirst, channelData, watchIntent, currentScope);
    }

    /**
     * Loads program info for the playable and hands it to the zapping selector; the previous load
     * is disposed first and errors are dropped silently.
     */
    private void subscribeProgramInfo(final Playable scope) {
        if (scope == null) {
            return;
        }

        io.reactivex.disposables.Disposable subscription = zappingInfoSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        zappingInfoSubscription = scope.loadProgramInfo(epgRepository)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(info -> applyProgramInfo(scope, info), e -> {
                });
    }

    /**
     * Picks the program source: for attempt or blocked PIN states the intent's channel is looked
     * up and its current program loaded, with a missing intent or channel turned into an error
     * Single; otherwise the playable's own program info is loaded, and nothing happens without a
     * playable. Results go to updateProgramInfo, errors to an empty handler.
     */
    private void updateWatchIntent() {
        PinInputState pinState = getWatchManager().getStreamQuality();
        boolean pinRequired = pinState instanceof PinAttemptState || pinState instanceof PinBlockedState;
        final WatchIntent watchIntent = pinState.getIntent();
        Playable scope = null;
        io.reactivex.Single<? extends ProgramBaseInfo> programSource;
        ChannelData channelData;
        if (pinRequired) {
            if (watchIntent != null) {
                channelData = channelForIntent(watchIntent);
                programSource = channelData != null
                        ? epgRepository.getCurrentProgram(channelData.getCid())
                        : io.reactivex.Single.error(new Exception("channelData is null"));
            } else {
                programSource = io.reactivex.Single.error(new Exception("watchIntent is null"));
                channelData = null;
                scope = null;
            }
        } else {
            scope = getWatchManager().getPlayable();
            if (scope == null) {
                return;
            }
            channelData = channelsDataProvider.getChannel(scope.getUrl());
            programSource = scope.loadProgramInfo(epgRepository);
        }

        io.reactivex.disposables.Disposable subscription = programInfoSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        // Copied into finals because lambdas may capture only effectively final locals, and
        // channelData and scope are assigned on several paths.
        final boolean closePlaybackFirst = pinRequired;
        final ChannelData currentChannel = channelData;
        final Playable currentScope = scope;
        programInfoSubscription = programSource
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(info -> onProgramInfoLoaded(closePlaybackFirst, currentChannel, watchIntent, currentScope, info),
                        e -> {
                        });
    }

    private ChannelData channelForIntent(WatchIntent watchIntent) {
        String id = watchIntent.getChannelId();
        return channelsDataProvider.getChannel(id);
    }

    /**
     * Skipped when the flavor string is blank. Two separate swipe detectors are made with the
     * display density: one on the video surface feeding handleLifecycleEvent, one handed to the
     * host feeding handleWatchEvent; controller actions go to handleControllerAction.
     */
    private void setupTouchHandlers() {
        if (stringProvider.isBlank(variant.getFlavor())) {
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        pinchHandler = new SwipeDetector(direction -> handleLifecycleEvent(direction), density);
        playerViewListener.setTouchListener(new SwipeDetector(direction -> handleWatchEvent(direction), density));
        playerViewListener.setActionHandler(action -> handleControllerAction(action));
    }

    /**
     * Does nothing when PiP is not available. Active playback marks recording active; otherwise
     * the failure toast shows only when isRecording is true, so the call from onPause never
     * toasts.
     */
    private void showPictureInPictureError(boolean isRecording) {
        if (!pictureInPictureProvider.isPipFeatureAvailable()) {
            return;
        }

        if (pictureInPictureProvider.isPlaybackActive()) {
            mobileVideoControllerView.setRecordingActive(true);
        } else if (isRecording) {
            showToast(R.string.pip_failed_message);
        }
    }

    /**
     * Replaces any earlier handler; scale values go to applyZoom and gesture results to
     * handleScaleMode.
     */
    private void createGestureHandler() {
        gestureHandler = new ScaleTouchListener(getContext(), scale -> handleZoomChange(scale), result -> onScaleEvent(result), false);
    }

    /**
     * A remote route selects the cast helper, any other route the local player control.
     */
    private void selectPlayer() {
        if (castCoordinator.isRemoteRoute()) {
            setPlayerType(castHelper);
        } else {
            setPlayerType(lanvonexPlayerControl);
        }
    }

    /**
     * Connects the local selector to a new adapter, pager and zapping presenter: pager events go
     * to the presenter, presenter events to this view, and each data load snaps the pager to
     * center.
     */
    private void setupZapping() {
        ChannelListPresenter dataSource = zappingFacade.getLocalSelector();
        ZappingPagerAdapter adapter = new ZappingPagerAdapter(dataSource, programBaseInfoMapper,
                imageUrlFactory);
        zapViewPager.setAdapter(adapter);
        mobileVideoControllerView.setZappingPager(zapViewPager);
        ZappingPresenter presenter = zappingPresenter = new ZappingPresenter(adapter, dataSource,
                new RecallTimer());
        zapViewPager.setListener(presenter);
        adapter.setOnDataLoaded(() -> onZappingEvent());
        zappingPresenter.setListener(this);
    }

    /**
     * A playable with a program start and a player builds a watch intent off the main thread and
     * then shows the PIN-required state; otherwise the idle state is applied with dismiss first.
     */
    private void checkPinProtection(Playable scope) {
        Long protectedStart = scope.getProgramStart();
        if (protectedStart != null && getPlayerControl() != null) {
            watchIntentFactory.createFromPlayable(scope, castWrapper.isConnected())
                    .subscribeOn(SchedulerProvider.getIoScheduler())
                    .observeOn(SchedulerProvider.getMainScheduler())
                    .subscribe(intent -> showWatchIntent(protectedStart, intent), e -> Logger.error(TAG, "show", e));
        } else {
            applyWatchIntent(PinIdleState.INSTANCE, true);
        }
    }

    /**
     * Scales the pager to the full fill limit computed from the screen and view aspect.
     */
    private void applyFillScale() {
        float maxScale = calculateAspectRatio(zapViewPager, activity);
        ViewExtensionsKt.setScale(zapViewPager, maxScale);
        zapViewPager.requestLayout();
    }

    private void resetScale() {
        ViewExtensionsKt.setScale(zapViewPager, 1.0F);
        zapViewPager.requestLayout();
    }

    private void restartPlayback() {
        playbackOrchestrator.restart();
        playerViewListener.refreshControls();
    }

    /**
     * The layout transition is detached while visibility changes so the switch is instant, then
     * put back for later height animations; INVISIBLE keeps the views' layout space.
     */
    private void setVideoVisibility(boolean visible) {
        LayoutTransition layoutTransition = videoPlayerView.getLayoutTransition();
        videoPlayerView.setLayoutTransition(null);
        int visibility = visible ? VISIBLE : INVISIBLE;
        videoPlayerView.setVisibility(visibility);
        mobileVideoControllerView.setVisibility(visibility);
        videoPlayerView.setLayoutTransition(layoutTransition);
    }

    private void setCastDeviceName(String deviceName) {
        if (deviceName != null) {
            mobileVideoControllerView.setCastDeviceName(deviceName);
        }
    }

    private void setPlayerType(MediaSource2 source) {
        switchPlayer(source, false);
    }

    /**
     * No-op for a null source or the current one. The old source's start time (non-live only),
     * retry count and URL are carried over, and the old source released and unsubscribed. A
     * castable route replays paused timeshift through params or starts remotely; otherwise the
     * host plays with params or local playback starts. Example: local on-demand at 120000 ms
     * moving to cast passes 120000; live keeps -1.
     */
    private void switchPlayer(MediaSource2 source, boolean playWithParams) {
        if (source != null && currentType != source) {
            long position = -1L;
            int selectedTrack = -1;
            String subtitleLanguage = null;
            Playable scope = getWatchManager().getPlayable();
            boolean isLive = scope instanceof LivePlayableData;
            MediaSource2 previous = currentType;
            if (previous != null) {
                if (!isLive) {
                    position = previous.getStartTime();
                }
                // Without a previous source the defaults -1 and null are written to the new source
                // instead.
                selectedTrack = currentType.getRetryCount();
                subtitleLanguage = currentType.getUrl();
                currentType.release();
                currentType.removeListener(this);
            }
            currentType = source;
            source.addListener(this);
            currentType.setRetryCount(selectedTrack);
            currentType.setUrl(subtitleLanguage);
            wasPlaying = isLive || wasPlaying;
            if (castCoordinator.canShowCastDialog()) {
                if (isTimeshiftPaused()) {
                    playerViewListener.playWithParams(scope.getWatchIntentParams());
                } else {
                    startRemotePlayback(scope, wasPlaying, position, null);
                    subscribeProgramInfo(scope);
                }
            } else if (playWithParams) {
                playerViewListener.playWithParams(scope.getWatchIntentParams());
            } else {
                startPlayback(scope, wasPlaying, position, programTitleFor(scope));
            }
            mobileVideoControllerView.onPlayerAction(currentType.getType());
        }
    }

    /**
     * The field is not cleared; Timer.cancel may be called again on an already cancelled timer
     * without effect.
     */
    private void cancelStatusTimer() {
        Timer timer = this.statusTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * True for a timeshift playable whose timeshift is not active.
     */
    private boolean isTimeshiftPaused() {
        return getWatchManager().getPlayable() instanceof TimeshiftPlayerType
                && !getWatchManager().getTimeshift().isActive();
    }

    /**
     * Only on a remote route: releases the controller, shows the device name, resets the host and
     * collapses the video view.
     */
    @Override
    public void showCastDevices() {
        if (castCoordinator.isRemoteRoute()) {
            mobileVideoControllerView.getPresenter().onRelease();
            setCastDeviceName(castHelper.getDeviceName());
            playerViewListener.reset();
            collapseVideoView();
        }
    }

    /**
     * Only local sources react. Non-live, non-timeshift content pauses the player when one exists;
     * in every other case the local player is muted when the user enabled PiP, or the session is
     * closed through onPreviousChannel.
     */
    @Override
    public void pausePlayback() {
        if (MediaSource2.SourceType.LOCAL.equals(currentType.getType())) {
            Playable scope = getWatchManager().getPlayable();
            Player2 playerControl = getPlayerControl();
            boolean pipEnabled = pictureInPictureProvider.isPipEnabledByUser();
            if (!(scope instanceof LivePlayableData) && !(scope instanceof TimeshiftPlayerType)) {
                if (playerControl != null) {
                    playerControl.pause();
                } else if (pipEnabled) {
                    lanvonexPlayerControl.setVolume(VolumeLevel.MUTED.volume);
                } else {
                    videoControllerListener.onPreviousChannel();
                }
            } else if (pipEnabled) {
                lanvonexPlayerControl.setVolume(VolumeLevel.MUTED.volume);
            } else {
                videoControllerListener.onPreviousChannel();
            }
        }
    }

    public void enterPictureInPicture() {
        pictureInPictureProvider.enterPip();
    }

    @Override
    public void playIntent(WatchIntent intent) {
        mobileVideoControllerView.getPresenter().showChannel(channelForIntent(intent));
    }

    /**
     * Registers for channel updates and, when channels are already cached, delivers them at once
     * before triggering a load; then hooks the ad listener, source listener, cast listeners and
     * the ad presenter. currentType must already be set here.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void attachPlayerView() {
        super.attachPlayerView();
        channelsDataProvider.addListener(this);
        if (!channelsDataProvider.getAllChannelList().isEmpty()) {
            onChannelsLoaded(channelsDataProvider);
        }
        channelsDataProvider.load();
        lanvonexPlayerControl.setAdListener(videoPlayerView);
        currentType.addListener(this);
        if (castCoordinator.hasPlayback()) {
            onPlayerChanged(castHelper);
        }
        castHelper.authenticateCast();
        castHelper.addCastListener(this);
        brandingDayAdPresenter.onStart();
    }

    /**
     * Stops ads and drops both playback listeners; only controlsSubscription is disposed here.
     */
    public void release() {
        brandingDayAdPresenter.onStop();
        castPlayerControlView = null;
        localPlayerControlView = null;
        io.reactivex.disposables.Disposable subscription = controlsSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Nothing happens without a playable. Entering full screen builds a fresh gesture handler and
     * applies the presenter's resolved scale; leaving drops the handler, which stops pinch zoom,
     * and forces FIT.
     */
    public void onFullScreenChanged(boolean fullScreen) {
        if (getWatchManager().getPlayable() == null) {
            return;
        }
        if (!fullScreen) {
            playerViewListener.setFullScreen(false);
        }
        brandingDayAdPresenter.onConfigurationChanged(fullScreen);
        MobileVideoControllerView controllerView = this.mobileVideoControllerView;
        if (controllerView != null) {
            controllerView.setFullScreenControls(fullScreen);
        }
        if (fullScreen) {
            createGestureHandler();
            setFullScreenScaleMode(playerViewPresenter.resolveScaleMode());
        } else {
            gestureHandler = null;
            setFullScreenScaleMode(ScaleMode.FIT);
        }
    }

    public void updateFullScreenControls(boolean fullScreen) {
        updatePlayerView();
        mobileVideoControllerView.setFullScreenControls(fullScreen);
    }

    @Override
    public void hideCastDevices() {
        Logger.info(TAG, "onCastDisconnected: ");
        castCoordinator.resumeCast();
        mobileVideoControllerView.onViewResumed();
    }

    /**
     * Saves restore state: local sources store the playable, their start time when prepared or
     * playing (otherwise -1) and isPlayWhenReady; cast sources store null, -1 and true. Only local
     * sources are released, so a running cast continues. Listeners and subscriptions set up in
     * attachPlayerView are removed.
     */
    @Override
    public void detachPlayerView() {
        super.detachPlayerView();
        io.reactivex.disposables.Disposable subscription = channelSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        abandonAudioFocus();
        castHelper.removeCastListener(this);
        cancelStatusTimer();
        MediaSource2.SourceType localType = MediaSource2.SourceType.LOCAL;
        boolean isLocal = localType.equals(currentType.getType());
        Player2 playerControl = getPlayerControl();
        boolean hasPosition = currentType.isPrepared() || currentType.isPlaying();
        if (isLocal) {
            playbackOrchestrator.saveState(getWatchManager().getPlayable(), hasPosition ? currentType.getStartTime() : -1L,
                    isPlayWhenReady());
        } else {
            playbackOrchestrator.saveState(null, -1L, true);
        }
        getWatchManager().setWasLocal(isLocal);
        if (localType.equals(currentType.getType())) {
            currentType.release();
        }
        currentType.removeListener(this);
        if (playerControl != null) {
            playerControl.removeListener(mobileVideoControllerView.getPlayerStateListener());
        }
        mobileVideoControllerView.getPresenter().onRelease();
        channelsDataProvider.removeListener(this);
        brandingDayAdPresenter.onDetach();
    }

    public void refreshLayout() {
        brandingDayAdPresenter.refreshLayoutAd();
        MobileVideoControllerView controllerView = this.mobileVideoControllerView;
        if (controllerView != null) {
            controllerView.hideStreamInfo2();
        }
    }

    /**
     * With no cast, no local playback and no youth PIN on screen the selection only steps the
     * pager; otherwise the channel plays as a tracking-only selection after any needed
     * confirmation.
     */
    @Override
    public void onChannelSelected(ChannelData channelData) {
        if (!mobileVideoControllerView.getPresenter().isCasting() && !isPlayingLocally()
                && !mobileVideoControllerView.isYouthPinVisible()) {
            zapViewPager.stepPage();
            return;
        }
        playWithConfirmation(channelData, getWatchManager().getPlayable(), true);
    }

    /**
     * One-time wiring: click and controller listeners, a CHANGING layout transition that also
     * animates parents so height changes animate, source selection, the controller as playback
     * listener, zapping, the ad view and the connectivity receiver.
     */
    @Override
    public void updateTimeshift() {
        super.updateTimeshift();
        videoPlayerView.setOnClickListener(videoClickListener);
        mobileVideoControllerView.setVideoControllerListener(videoControllerListener);
        LayoutTransition transition = new LayoutTransition();
        videoPlayerView.setLayoutTransition(transition);
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setAnimateParentHierarchy(true);
        selectPlayer();
        castPlayerControlView = mobileVideoControllerView;
        setupZapping();
        brandingDayAdPresenter.setView(this);
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (connectivityProvider.isMobileConnected()) {
                    onNetworkConnectionGained();
                }
            }
        };
    }

    /**
     * Only on a remote route: optionally tracks the cast start, stores the local player's start
     * time as the last position and switches the session to the cast helper.
     */
    @Override
    public void setMuted(boolean trackConnection) {
        if (castCoordinator.isRemoteRoute()) {
            if (trackConnection) {
                String label = chromecastTrackingName(getWatchManager().getPlayable());
                trackingHelper.trackEvent(null, null, Tracking.Feature.CASTING, Tracking.Event.START_CASTING, label);
            }
            getWatchManager().setLastPosition(lanvonexPlayerControl.getStartTime());
            updateCastSession();
        }
    }

    /**
     * Undoes the wiring from updateTimeshift and the attach steps: listeners, ad, presenter,
     * program info subscription, countdown timer, pending live start, PiP activity and the
     * connectivity receiver.
     */
    @Override
    public void cancelRecallTimer() {
        super.cancelRecallTimer();
        videoPlayerView.setOnClickListener(null);
        videoPlayerView.setOnTouchListener(null);
        mobileVideoControllerView.setVideoControllerListener(null);
        mobileVideoControllerView.setOnPinProtectionListener(null);
        zapViewPager.setListener(null);
        zappingPresenter.setListener(null);
        brandingDayAdPresenter.clear();
        mobileViewPresenter.detachView();
        io.reactivex.disposables.Disposable subscription = programInfoSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        Timer timer = this.statusTimer;
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacks(liveWatchRunnable);
        pictureInPictureProvider.detachActivity();
        try {
            activity.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver was not registered.
        }
    }

    /**
     * Unregisters the receiver first so later connectivity broadcasts do not restart playback
     * again; playback restarts only for a local source with a playable.
     */
    public void onNetworkConnectionGained() {
        Logger.debug(TAG, "onNetworkConnectionGained");
        activity.unregisterReceiver(networkReceiver);
        if (getWatchManager().getPlayable() != null && MediaSource2.SourceType.LOCAL.equals(currentType.getType())) {
            play(getWatchManager().getPlayable());
        }
    }

    /**
     * A recording still being prepared shows a short toast and then plays the channel with the
     * error's cid.
     */
    @Override
    public void handlePlayerEvent(RecordingError event) {
        if (event instanceof RecordingNotAvailableError) {
            showToast(R.string.recording_being_prepared_message, Toast.LENGTH_SHORT);
            String recordingId = ((RecordingNotAvailableError) event).getCid();
            playerViewPresenter.playCid(recordingId);
        }
    }

    /**
     * True only when a player control exists and reports isEnded; detachPlayerView and
     * resumeAfterAction rely on this value.
     */
    public boolean isPlayWhenReady() {
        Player2 playerControl = getPlayerControl();
        return playerControl != null && playerControl.isEnded();
    }

    /**
     * Mirrors onResume's listener registration; with PiP enabled by the user recording may be
     * marked active, without the failure toast.
     */
    public void onPause() {
        easycastManager.removeListener(this);
        easycastOnboardingPresenter.setCallback(null);
        brandingDayAdPresenter.onPause();
        if (pictureInPictureProvider.isPipEnabledByUser()) {
            showPictureInPictureError(false);
        }
    }

    @Override
    public void layoutAdView(com.google.android.gms.ads.doubleclick.PublisherAdView adView, int width, int height) {
        FrameLayout brandingDayAdContainer = this.brandingDayAdContainer;
        if (brandingDayAdContainer != null) {
            brandingDayAdContainer.addView(adView, width, height);
        }
    }

    @Override
    public void disconnect() {
        playerViewListener.refreshControls();
    }

    public boolean isCastSessionActive() {
        return castCoordinator.hasPlayback();
    }

    /**
     * Order: audio focus, source selection, device name, orchestrator resume then release, stream
     * info refresh, easycast listeners and finally ad resume.
     */
    public void onResume() {
        requestAudioFocus();
        selectPlayer();
        setCastDeviceName(playbackOrchestrator.getCastDeviceName());
        playbackOrchestrator.resume();
        stopOrchestrator();
        updatePlayerView();
        easycastManager.addListener(this);
        easycastOnboardingPresenter.setCallback(this);
        brandingDayAdPresenter.onResume();
        lanvonexPlayerControl.resumeAd();
    }

    /**
     * True only for a local source that has been prepared.
     */
    public boolean isPlayingLocally() {
        return MediaSource2.SourceType.LOCAL.equals(currentType.getType()) && currentType.isPrepared();
    }

    /**
     * Clears the lock flag and gives the controller the playable and its channel. A buffer size
     * other than -1 becomes the retry count; the position resolves to getSeekPosition either way.
     * After caching the channel map, playback starts remotely when a cast dialog can be shown,
     * otherwise locally, and then PIN protection, program info and, for non-cast content, the
     * zapping presenter are updated.
     */
    @Override
    public void play(Playable scope) {
        BasePlayerView<?> videoControllerView = getVideoControllerView();
        videoControllerView.setPinRequiredOrLocked(false);
        videoControllerView.setPlayable(scope);
        videoControllerView.setChannelData(getWatchManager().getCacheEntry(scope));
        if (scope.isCastEnabled()) {
            String label = chromecastTrackingName(scope);
            trackingHelper.trackEvent(null, null, Tracking.Feature.CASTING, Tracking.Event.START_CASTING, label);
        }
        int trackIndex = getWatchManager().getBufferSize(scope);
        if (trackIndex != -1) {
            lanvonexPlayerControl.setRetryCount(trackIndex);
        }
        long position = scope.getSeekPosition() != -1L ? scope.getSeekPosition() : -1L;
        String programUrl = scope.getUrl();
        getWatchManager().setCacheEntries(channelsDataProvider.getChannelMap());
        boolean playWhenReady = scope.isPlaying();
        if (castCoordinator.canShowCastDialog()) {
            Logger.debug(TAG, "play remote: " + scope.getUrl());
            updatePlayerView();
            startRemotePlayback(scope, playWhenReady, position, programUrl);
        } else {
            Logger.debug(TAG, "play local: " + scope.getUrl());
            startPlayback(scope, playWhenReady, position, programUrl);
        }
        checkPinProtection(scope);
        if (scope.isCastEnabled()) {
            updateWatchIntent();
        }
        subscribeProgramInfo(scope);
        if (!scope.isCastEnabled()) {
            zappingPresenter.onUserSelected(channelsDataProvider.getChannel(scope.getUrl()));
        }
    }

    @Override
    public void onChannelsLoaded(ChannelsDataProvider channelListModel) {
        castHelper.setSources(channelListModel.getChannelMap());
    }

    @Override
    public void onChannelsChanged(ChannelsDataProvider channelListModel) {
        onChannelsLoaded(channelListModel);
    }

    /**
     * Null shows the generic toast. Non-PIN errors first close the session through
     * onPreviousChannel, and local intents make the video visible again. PIN errors go to
     * handlePlaybackError and handled ones stop here; the rest map codes to toasts or dialogs,
     * defaulting to the generic message with the code appended, e.g. " (500)" for code 500.
     */
    @Override
    public void showError(ZapiException exception) {
        Logger.debug(TAG, "EVENT_WATCH: Error");
        if (exception == null) {
            showToast(R.string.video_player_error_message, Toast.LENGTH_SHORT);
            return;
        }
        if (!exception.isPinError()) {
            videoControllerListener.onPreviousChannel();
        }
        WatchIntent intent = (WatchIntent) exception.getWatchIntent();
        if (intent != null && !intent.isCasting()) {
            setVideoVisibility(true);
            initPlayerViews();
        }
        if (exception.isPinError()) {
            handlePlaybackError(exception);
            return;
        }
        if (exception.isHandled()) {
            return;
        }
        switch (exception.getCode()) {
            case 6:
            case 7:
            case 426:
                showToast(R.string.streaming_error_no_access_to_recording, Toast.LENGTH_SHORT);
                break;
            case 401:
                alertDialogProvider.showMessageResource(R.string.streaming_error_invalid_stream_type);
                break;
            case 421:
                showToast(R.string.invalid_channel, Toast.LENGTH_SHORT);
                break;
            case 422:
                alertDialogProvider.showUpgradeDialog(getOpenShopListener());
                break;
            case 436:
                alertDialogProvider.showInternalNetworkRequired();
                break;
            case 515:
                alertDialogProvider.showWifiRequired();
                break;
            default:
                showToast(getResources().getString(R.string.video_player_error_message)
                        + String.format(Locale.getDefault(), " (%d)", exception.getCode()), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void stop() {
        setMuted(false);
    }

    @Override
    public void onPlaybackEnded() {
        mobileVideoControllerView.onRecallRequested();
        updateWatchIntent();
    }

    @Override
    public void resume() {
        if (castCoordinator.isRemoteRoute()) {
            updateCastSession();
        }
    }

    @Override
    public void onPlaybackPaused() {
        super.onPlaybackPaused();
        getVideoControllerView().showTimeshift();
    }

    @Override
    public void onBitrateSamples(List<Float> adMarkers) {
        mobileVideoControllerView.setProgressMarkers(adMarkers);
    }

    /**
     * Each call makes a new Timer, overwrites the field and runs a ViewRefreshTask after delay
     * milliseconds on that Timer's background thread.
     */
    @Override
    public void showCountdown(long delay) {
        (statusTimer = new Timer()).schedule(new ViewRefreshTask(this), delay);
    }

    /**
     * After the base class update, the orchestrator gets the current source, player and new state.
     */
    @Override
    public void setPlayerIdle(int state) {
        super.setPlayerIdle(state);
        playbackOrchestrator.onPlayerStateChanged(currentType, getPlayerControl(), state);
    }

    /**
     * While a cast session is active the playable is kept; the host is reset in both cases.
     */
    public void closePlayback() {
        if (!isCastSessionActive()) {
            getWatchManager().clearPlayable();
        }
        closePlayer();
    }

    @Override
    protected ChannelData getCurrentChannel() {
        return getWatchManager().getCacheEntry(getWatchManager().getPlayable());
    }

    @Override
    public RecordingPresenter getRecordingPresenter() {
        return mobileRecordingPresenter;
    }

    @Override
    protected BasePlayerView<?> getVideoControllerView() {
        return mobileVideoControllerView;
    }

    @Override
    public ConstraintLayout getVideoPlayerRootLayout() {
        return fragmentRootLayout;
    }

    @Override
    public void showError() {
        Logger.info(TAG, "onRemoteMediaPlayerStatusUpdated: ");
    }

    /**
     * Re-applies the scale mode, moves the playing callback to the UI thread, refreshes onboarding
     * and tells the host the player is ready.
     */
    @Override
    public void onBuffering() {
        super.onBuffering();
        applyScaleMode();
        activity.runOnUiThread(() -> onContentPlaying());
        easycastOnboardingPresenter.refresh();
        playerViewListener.onPlayerReady();
    }

    /**
     * The toast shown when a seek finds no next recallable show to continue with.
     */
    @Override
    protected void showDefaultToast() {
        showToast(R.string.video_player_error_message);
    }

    /**
     * Easycast onboarding may show during full playback only while content plays locally.
     */
    @Override
    public boolean canShowOnboarding() {
        return isPlayingLocally();
    }

    /**
     * Track selection resolved or changed; the controls are refreshed to show the new tracks.
     */
    @Override
    public void onStopped() {
        updatePlayerView();
    }

    /**
     * Playback went on (ready but not playing); the controls are refreshed.
     */
    @Override
    public void onPlaybackResumed() {
        updatePlayerView();
    }

    /**
     * Switches the coordinator to local and the source to the local player, which restarts local
     * playback through switchPlayer.
     */
    @Override
    public void hideError() {
        castCoordinator.switchToLocal();
        setPlayerType(lanvonexPlayerControl);
    }

    @Override
    public boolean isAdAllowed() {
        return isAttachedToWindow();
    }

    /**
     * Order: gesture handler, swipe and action handlers, touch routing, then the controls for the
     * host's current expanded state.
     */
    public void setupGestures() {
        createGestureHandler();
        setupTouchHandlers();
        setupTouchListener();
        updateFullScreenControls(playerViewListener.isExpanded());
    }

    /**
     * The hosting activity must implement PlaybackListener, otherwise the cast throws
     * ClassCastException; PiP gets the activity and the pause and play icons.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        Activity activity = this.activity;
        localPlayerControlView = (PlaybackListener) activity;
        pictureInPictureProvider.attachActivity(activity);
        pictureInPictureProvider.setIconResources(R.drawable.pause, R.drawable.play);
    }

    /**
     * Focus changes only refresh PiP parameters; playback and volume are not touched here.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        pictureInPictureProvider.updatePipParams();
    }

    @Override
    public void removeAd(com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        FrameLayout brandingDayAdContainer = this.brandingDayAdContainer;
        if (brandingDayAdContainer != null) {
            brandingDayAdContainer.removeView(adView);
        }
    }

    public void onAdPreparing() {
        Logger.debug(TAG, "onAdPreparing");
        MobileVideoControllerView controllerView = this.mobileVideoControllerView;
        if (controllerView != null) {
            controllerView.showLoading2();
        }
    }

    /**
     * Resets the pager scale, shows player status, pauses the ad presenter and asks the host to
     * show its ad.
     */
    @Override
    public void onSeekCompleted() {
        Logger.debug(TAG, "onAdPlaying");
        resetScale();
        MobileVideoControllerView controllerView = this.mobileVideoControllerView;
        if (controllerView != null) {
            controllerView.showPlayerStatus();
        }
        brandingDayAdPresenter.onPlaybackPaused();
        playerViewListener.showAd();
    }

    protected ChannelData channelById(String channelId) {
        return channelsDataProvider.getChannel(channelId);
    }

    /**
     * Also forwards the provider to the controller view, which must already be bound.
     */
    public void setAlertDialogProvider(AlertDialogPresenter alertDialogProvider) {
        this.alertDialogProvider = alertDialogProvider;
        mobileVideoControllerView.setAlertDialogProvider(alertDialogProvider);
    }

    public void setAndroidOSProvider(AndroidOsProvider androidOSProvider) {
        this.androidOSProvider = androidOSProvider;
        mobileVideoControllerView.setAndroidOSProvider(androidOSProvider);
    }

    public void setBrandingDayAdPresenter(VideoPlayerAdPresenter brandingDayAdPresenter) {
        this.brandingDayAdPresenter = brandingDayAdPresenter;
    }

    public void setCastCoordinator(CastController castCoordinator) {
        this.castCoordinator = castCoordinator;
    }

    public void setCastHelper(CastHelper castHelper) {
        this.castHelper = castHelper;
    }

    public void setCastWrapper(CastWrapper castWrapper) {
        this.castWrapper = castWrapper;
    }

    public void setChannelLogoUriFactory(ChannelLogoUrlProvider channelLogoUriFactory) {
        this.channelLogoUriFactory = channelLogoUriFactory;
    }

    public void setChannelsDataProvider(ChannelsDataProvider channelsDataProvider) {
        this.channelsDataProvider = channelsDataProvider;
    }

    public void setChannelsDataSource(ChannelStore channelsDataSource) {
        this.channelsDataSource = channelsDataSource;
    }

    public void setConnectivityProvider(NetworkStatus connectivityProvider) {
        this.connectivityProvider = connectivityProvider;
    }

    public void setEasycastManager(CastManager easycastManager) {
        this.easycastManager = easycastManager;
    }

    public void setEasycastOnboardingPresenter(EasycastOnboardingPresenter easycastOnboardingPresenter) {
        this.easycastOnboardingPresenter = easycastOnboardingPresenter;
    }

    /**
     * Stores the mode for applyScaleMode and sets the pager scale: FIT returns to 1, FILL uses the
     * fill limit from calculateAspectRatio; any other mode leaves the scale unchanged.
     */
    @Override
    public void setFullScreenScaleMode(ScaleMode mode) {
        super.setFullScreenScaleMode(mode);
        refreshVideoLayout();
        scaleMode = mode;
        if (mode == ScaleMode.FIT) {
            resetScale();
        } else if (mode == ScaleMode.FILL) {
            applyFillScale();
        }
    }

    public void setMobilePlayerViewListener(PlayerViewListener playerViewListener) {
        this.playerViewListener = playerViewListener;
    }

    /**
     * Links the recording presenter to the controller's presenter and attaches the controller
     * view, loading channels; the view must be bound before this runs.
     */
    public void setMobileRecordingPresenter(ProgramActionsPresenter mobileRecordingPresenter) {
        this.mobileRecordingPresenter = mobileRecordingPresenter;
        mobileRecordingPresenter.setRecordingButtonView(mobileVideoControllerView.getPresenter());
        this.mobileRecordingPresenter.attachViewAndLoadChannels(mobileVideoControllerView);
    }

    public void setMobileVideoControllerPresenter(MobileVideoControllerPresenter presenter) {
        mobileVideoControllerView.setMobileVideoControllerPresenter(presenter);
    }

    /**
     * Attaches this view to the presenter immediately; cancelRecallTimer detaches it.
     */
    public void setMobileViewPresenter(ProgramEndPresenter presenter) {
        mobileViewPresenter = presenter;
        presenter.attachView(this);
    }

    public void setOnPinProtectionListener(PinEntryListener pinProtectionListener) {
        this.pinProtectionListener = pinProtectionListener;
        mobileVideoControllerView.setOnPinProtectionListener(pinProtectionListener);
    }

    public void setPictureInPictureProvider(PipController pictureInPictureProvider) {
        this.pictureInPictureProvider = pictureInPictureProvider;
    }

    public void setPlaybackOrchestrator(PlaybackOrchestrator playbackOrchestrator) {
        this.playbackOrchestrator = playbackOrchestrator;
    }

    public void setPlayerControlStreamInfoViewStateProvider(StreamInfoViewStateFactory streamInfoViewStateFactory) {
        this.streamInfoViewStateFactory = streamInfoViewStateFactory;
    }

    public void setPlayerControlViewStateProvider(PlayerControlsStateFactory playerControlViewStateProvider) {
        this.playerControlViewStateProvider = playerControlViewStateProvider;
    }

    public void setProgramBaseInfoMapper(ProgramStreamInfoFactory programBaseInfoMapper) {
        this.programBaseInfoMapper = programBaseInfoMapper;
    }

    public void setSnackBarProvider(SnackbarPresenter snackBarProvider) {
        mobileVideoControllerView.setSnackBarProvider(snackBarProvider);
    }

    public void setStreamSettingsCache(StreamSettingsCache streamSettingsCache) {
        this.streamSettingsCache = streamSettingsCache;
    }

    public void setStringProvider(LegalTextBuilder stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    protected void setToastProviderInstance(ToastFactory toastProvider) {
        mobileVideoControllerView.setToastProvider(toastProvider);
    }

    public void setTrackingHelper(TrackingDispatcher trackingHelper) {
        this.trackingHelper = trackingHelper;
    }

    public void setVariant(DefaultBrandConfig variant) {
        this.variant = variant;
    }

    public void setWatchIntentFactory(WatchIntentFactory watchIntentFactory) {
        this.watchIntentFactory = watchIntentFactory;
    }

    public void setYouthPinPresenter(PinPresenter youthPinPresenter) {
        mobileVideoControllerView.setYouthPinPresenter(youthPinPresenter);
    }

    public void setZapiImageUrlFactory(ImageUrlBuilder imageUrlFactory) {
        this.imageUrlFactory = imageUrlFactory;
    }

    public void setZappingFacade(DataSourceSelectors zappingFacade) {
        this.zappingFacade = zappingFacade;
    }

    /**
     * Local playback stops on exit when the orchestrator asks for it and no cast dialog can be
     * shown; the full-screen exit itself always runs.
     */
    public void exitFullScreen() {
        if (playbackOrchestrator.shouldStopOnExit() && !castCoordinator.canShowCastDialog()) {
            stopLocalPlayback();
        }
        onFullScreenChanged(false);
    }

    /**
     * Cancels any pending debounced live start.
     */
    @Override
    public void onSelectionChanged() {
        handler.removeCallbacks(liveWatchRunnable);
    }

    /**
     * Clears the playable and releases the current source; without a source nothing happens.
     */
    public void stopLocalPlayback() {
        if (currentType == null) {
            return;
        }
        getWatchManager().clearPlayable();
        currentType.release();
    }

    /**
     * Host contract: the surrounding screen owns full screen, controls, stream info, ads and
     * playback by params, and this view drives it through these calls.
     */
    public interface PlayerViewListener {

        void setFullScreen(boolean isFullscreen);

        void setActionHandler(Function1<PlayerState, Unit> actionHandler);

        void setTouchListener(View.OnTouchListener onTouchListener);

        boolean isExpanded();

        void updateProgress(ViewProgress viewProgress);

        void refreshControls();

        void setControlsState(PlayerControlsViewState playerControlsViewState);

        void setAdCues(NormalizedAdCues adCues);

        void showVideo();

        void playWithParams(WatchIntentParams params);

        void showMessage(String title, String subtitle);

        boolean isFullScreen();

        void togglePlayPause();

        void onPlayerReady();

        void reset();

        void setChannelName(String channelIdentifier);

        void setStreamInfo(PlayerControlStreamInfoViewState streamInfoViewState);

        void showControls();

        void showAd();

        void showVolume();

        void setTitle(String text);

        void hideAll();

        void setSubtitle(String title);
    }

    /**
     * The Unit-typed callbacks return null in place of Unit.
     */
    Unit onZappingEvent() {
        zapViewPager.snapToCenter();
        return null;
    }

    Unit onScaleEvent(ScaleResult result) {
        handleScaleMode(result);
        return null;
    }

    Unit handleZoomChange(Float scale) {
        applyZoom(scale);
        return null;
    }

    /**
     * Only the ShownState direction resets the watch state; every other direction is ignored.
     */
    private Unit handleWatchEvent(SwipeDirection direction) {
        if (direction == ShownState.INSTANCE) {
            resetWatchState();
        }
        return null;
    }

    private void handleSeekAction() {
        mobileVideoControllerView.getPresenter().onSeek();
        resumeAfterAction();
    }

    public void handleSkipAction() {
        mobileVideoControllerView.getPresenter().onSkip();
        resumeAfterAction();
    }

    /**
     * Refreshes PiP parameters and requests audio focus only when isPlayWhenReady returns true.
     */
    private void resumeAfterAction() {
        pictureInPictureProvider.updatePipParams();
        if (isPlayWhenReady()) {
            requestAudioFocus();
        }
    }

    private void handlePlayerPause() {
        mobileVideoControllerView.getPresenter().onPause();
        resumeAfterAction();
    }

    /**
     * A direct, non-tracking selection, so decline re-shows the video instead of stepping the
     * pager.
     */
    private void playChannel(ChannelData channelData) {
        playWithConfirmation(channelData, getWatchManager().getPlayable(), false);
    }

    /**
     * Routes controller actions. PlayState runs the seek handler and LoadingState (the media menu
     * button) opens the audio/subtitle sheet. A String payload is forwarded as a PIN entry; other payloads are ignored.
     */
    Unit handleControllerAction(PlayerState action) {
        if (action == Restart.INSTANCE) {
            restartPlayback();
            mobileVideoControllerView.getPresenter().onReplay();
        } else if (action == PauseAction.INSTANCE) {
            handlePlayerPause();
        } else if (action == PlayAction.INSTANCE) {
            handleSeekAction();
        } else if (action == SwitchToLive.INSTANCE) {
            mobileVideoControllerView.getPresenter().onLive();
        } else if (action == Rewind.INSTANCE) {
            mobileVideoControllerView.getPresenter().onRewind();
        } else if (action == NextChannelState.INSTANCE) {
            mobileVideoControllerView.getPresenter().onNextChannel();
        } else if (action == MuteState.INSTANCE) {
            mobileVideoControllerView.getPresenter().onMute();
        } else if (action == LoadingState.INSTANCE) {
            mobileVideoControllerView.getPresenter().onMediaMenu();
        } else if (action == FullscreenAction.INSTANCE) {
            mobileVideoControllerView.getPresenter().onFullscreen();
        } else if (action == StoppedState.INSTANCE) {
            mobileVideoControllerView.getPresenter().onStop();
        } else if (action == Volume.INSTANCE) {
            adjustVolume();
        } else if (action instanceof SeekEnded) {
            mobileVideoControllerView.getPresenter().setProgress(((SeekEnded) action).getPosition());
        } else if (action instanceof TrackState) {
            mobileVideoControllerView.getPresenter().onChannelSelected(((TrackState) action).getStream());
        } else if (action instanceof PayloadState) {
            Object payload = ((PayloadState) action).getPayload();
            if (payload instanceof String) {
                PinEntryListener listener = this.pinProtectionListener;
                if (listener != null) {
                    listener.onPinEntered((String) payload);
                }
            }
        } else if (action == Close.INSTANCE) {
            onSelectionChanged();
        } else if (action == com.lanvonex.mobile.components.mediaplayer.Pip.INSTANCE) {
            enterPictureInPicture();
        } else if (action instanceof ChannelState) {
            ChannelData data = ((ChannelState) action).getChannelData();
            boolean newChannel = getWatchManager().getPlayable() == null
                    || !TimeUtils.equalsSafe(data.getCid(), getWatchManager().getPlayable().getUrl());
            if (newChannel) {
                playChannel(data);
            } else {
                applyWatchIntent(PinIdleState.INSTANCE, true);
                updateWatchIntent();
            }
        }
        return null;
    }

    /**
     * Only swipe up acts: with a ready cast route local playback is released for hand-over unless
     * the youth PIN is on screen, otherwise the cast dialog opens.
     */
    Unit handleLifecycleEvent(SwipeDirection direction) {
        if (direction == SwipeUp.INSTANCE) {
            if (castCoordinator.isRouteReady()) {
                if (!mobileVideoControllerView.isYouthPinVisible()) {
                    pauseAndRelease();
                }
            } else {
                easycastManager.showCastDialog(activity);
            }
        }
        return null;
    }

    /**
     * Each holds the latest subscription of one kind and is disposed before reassignment:
     * updateWatchIntent uses the first, subscribeProgramInfo the second, release only disposes the
     * third, and subscribePinInfo sets the fourth, which scheduleStatusUpdate and detachPlayerView
     * also dispose.
     */
    private io.reactivex.disposables.Disposable programInfoSubscription;
    private io.reactivex.disposables.Disposable zappingInfoSubscription;
    private io.reactivex.disposables.Disposable controlsSubscription;
    private io.reactivex.disposables.Disposable channelSubscription;

}
