/*
 * Player controls view that inflates its layout, binds its widgets and routes events to a
 * MobileVideoControllerPresenter. PlayerControlView reports states through a
 * ControllerEventAdapter into onControllerEvent, which maps each one to a presenter callback. In
 * the other direction, the presenter calls the view's interface methods, which show toasts,
 * dialogs or snackbars, toggle the buffering indicator, or change window flags and system UI. Key
 * events go to the presenter first, and touches are shared with an optional zapping pager.
 * Collaborators arrive through setters after construction, so they must be set before the methods
 * that use them.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.channel.data.ChannelData;
import app.content.AlertDialogPresenter;
import app.content.SnackbarPresenter;
import app.player.api.Player2;
import app.player.api.PlayerListener;
import app.player.api.MediaSource2;
import youth.pin.PinEntryListener;
import youth.pin.PinInputState;
import youth.pin.PinPresenter;
import app.ui.toast.ToastFactory;

import com.lanvonex.android.common_ui.view.ViewUtilsKt;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.views.BasePlayerView;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackCommandError;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.mobile.confirm.ConfirmationView;
import com.lanvonex.mobile.views.YouthPinProtectionView;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.appmodule.osnatelTV.R;

/**
 * Only the (Context, AttributeSet) constructor exists, so lint's ViewConstructor check is
 * suppressed.
 */
@SuppressLint("ViewConstructor")
public class MobileVideoControllerView extends BasePlayerView<MobileVideoControllerPresenter> implements
        VideoControllerView, PlaybackListener, ConfirmationView {

    public static final String TAG = MobileVideoControllerView.class.getSimpleName();

    /**
     * Set by setYouthPinPresenter, which also hands it to the PIN view. onStateChanged,
     * onDismissed, onTapToShow and setOnPinProtectionListener dereference it.
     */
    private PinPresenter youthPinPresenter;
    private SnackbarPresenter snackBarProvider;
    private AlertDialogPresenter alertDialogProvider;
    /**
     * Set by setMobileVideoControllerPresenter. The forwarding methods, dispatchKeyEvent and
     * handleControllerAction dereference it, so that setter must run before them.
     */
    private MobileVideoControllerPresenter presenter;
    /**
     * Read only by applySystemUi for its KitKat check, so setAndroidOSProvider must come first.
     */
    private AndroidOsProvider androidOsProvider;
    /**
     * Optional. While it is null, intercepting is off and touches get the normal view handling.
     */
    private ViewGroup zappingPager;

    /**
     * Filled by ButterKnife.bind in the constructor from view_media_controller, so these fields
     * are set from construction until the binding is unbound.
     */
    @BindView(R.id.media_controller_extra_buffering)
    ProgressBar bufferingView;
    @BindView(R.id.media_controller_player_control)
    PlayerControlView playerControlView;
    @BindView(R.id.media_controller_youth_input)
    YouthPinProtectionView youthPinProtectionView;

    /**
     * window and decorView are captured once in the constructor, from the activity that
     * ViewUtilsKt finds for this view, and are reused for the screen-on flag and system UI
     * changes.
     */
    private final Window window;
    private final View decorView;

    public MobileVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates view_media_controller with this view as the parent (attachToRoot true), then
        // binds the annotated fields and the recording button click.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true));
        // Must follow binding, because playerControlView is still null before ButterKnife.bind.
        playerControlView.setPlayerActionListener(new ControllerEventAdapter(this));
        window = ViewUtilsKt.getActivity(this).getWindow();
        decorView = window.getDecorView();
    }

    /**
     * Singleton states are matched by identity, and the three states that carry data or variants
     * are matched with instanceof after them. A state that matches nothing is ignored, and the
     * result is always null.
     */
    private Unit handleControllerAction(PlayerState action) {
        if (action == PlayingState.INSTANCE) {
            presenter.onPlaying();
        } else if (action == PausedState.INSTANCE) {
            presenter.onPaused();
        } else if (action == BufferingState.INSTANCE) {
            presenter.onBuffering();
        } else if (action == ReadyState.INSTANCE) {
            presenter.onReady();
        } else if (action == EndedState.INSTANCE) {
            presenter.onEnded();
        } else if (action == ErrorState.INSTANCE) {
            presenter.onError();
        } else if (action == ChannelChangeState.INSTANCE) {
            presenter.onChannelChange();
        } else if (action == LoadingState.INSTANCE) {
            presenter.onLoading();
        } else if (action == ConnectionLostState.INSTANCE) {
            presenter.onConnectionLost();
        } else if (action == StoppedState.INSTANCE) {
            presenter.onStopped();
        } else if (action instanceof ErrorMessageState) {
            // The state's message text is passed through unchanged, both here and for MessageState
            // below.
            presenter.onErrorMessage(((ErrorMessageState) action).getMessage());
        } else if (action instanceof MessageState) {
            presenter.onMessage(((MessageState) action).getMessage());
        } else if (action instanceof RestartState) {
            presenter.onRestart();
        }
        return null;
    }

    @Override
    public void showRecordingError(int messageId) {
        // The dialog shows the given message resource with a single OK button.
        alertDialogProvider.showDialogWithButton(messageId, R.string.ok);
    }

    @Override
    public void showRecordingDeleted() {
        showMessageResource(R.string.playlist_too_large, Toast.LENGTH_SHORT);
    }

    @Override
    public void showSeriesRecorded() {
        showMessageResource(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingStopped() {
        showMessageResource(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT);

    }

    @Override
    public void showLoading() {
        showMessageResource(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading2() {
        // Shows the buffering indicator, and showPlayerStatus hides it again. isPlaybackActive
        // reads this same visibility.
        bufferingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideProgress() {
        showMessageResource(R.string.unknown_error, Toast.LENGTH_SHORT);

    }

    @Override
    public void showRecordingMessage(String message) {
        showMessageText(message, Toast.LENGTH_SHORT);
    }


    @Override
    public void hideStreamInfo() {
        // Sets the whole controller view to GONE, exactly as hidePlayer does.
        this.setVisibility(GONE);
    }

    @Override
    public void hidePlayer() {
        this.setVisibility(GONE);
    }

    @Override
    public void showControls() {
        // PlayerControlView owns the overlay controls. This view only forwards show and hide
        // requests to it.
        playerControlView.showOverlayControls();
    }

    @Override
    public void hideControls2() {
        playerControlView.hideOverlayControls();
    }

    @Override
    public void keepScreenOn() {
        // While FLAG_KEEP_SCREEN_ON is set and this window is visible, the display does not sleep.
        // allowScreenOff clears the flag.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void allowScreenOff() {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void showSeriesMessage(String channelId, String showId, int messageId) {
    }

    @Override
    public void showSeriesError(int messageId) {
    }

    @Override
    public void showSeriesConflict(String channelName, String showName) {
        showMessageResource(R.string.added_to_playlist, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingConflict(String showName, String seriesId) {
        showMessageResource(R.string.series_recording_canceled, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingCanceled() {
        showMessageResource(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showSeriesCanceled() {
        showMessageResource(R.string.playlist_too_large, Toast.LENGTH_LONG);
    }

    @Override
    public void showSeriesStopped() {
        showMessageResource(R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT);

    }

    @Override
    public void showRecordingUndeleted() {
        showMessageResource(R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT);
    }

    /**
     * Both helpers pass the Toast length constant straight to toastProvider. This class only uses
     * LENGTH_SHORT and LENGTH_LONG.
     */
    private void showMessageResource(int resId, int type) {
        toastProvider.createToastFromResource(resId, type);
    }

    private void showMessageText(String text, int type) {
        toastProvider.createToast(text, type);
    }


    @Override
    public void showSeriesDialog(String cancelDialog, String channelName, String showName) {
        showMessageResource(R.string.series_recording_activated, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideRecordingDialog() {
        showMessageResource(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showPlayerError() {
        showMessageResource(R.string.video_player_error_message, Toast.LENGTH_SHORT);
    }

    @Override
    public void stopPlayback() {
        showMessageResource(R.string.no_internet_connection, Toast.LENGTH_SHORT);

    }

    @Override
    public void showPlayerStatus() {
        bufferingView.setVisibility(GONE);
    }

    /**
     * True only when the PIN view is VISIBLE; INVISIBLE and GONE both give false.
     */
    public boolean isYouthPinVisible() {
        return youthPinProtectionView.getVisibility() == VISIBLE;
    }

    /** True while the buffering indicator shows (the host passes it as the controls' buffering flag). */
    public boolean isPlaybackActive() {
        return bufferingView.getVisibility() == VISIBLE;
    }

    @Override
    public void showRecordingDialog(int showName, String messageText, Function0<Unit> listener) {
        // The listener runs only for BUTTON_POSITIVE. Other buttons do nothing here.
        alertDialogProvider.showSeriesRecordingDialog(showName, messageText, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.invoke();
            }
        });
    }

    @Override
    public void showConfirmation(String message, Function0<Unit> listener) {
        // The snackbar's undo action runs the listener, and the clicked view is ignored.
        snackBarProvider.showUndo(message, view -> listener.invoke());
    }

    @Override
    public void showSeriesStopConfirmation(Function0<Unit> listener) {
        // The listener runs for the dialog's positive button.
        alertDialogProvider.showRemoveCurrentlyPlayingWarning((dialog, which) -> listener.invoke());
    }

    @Override
    public void showRecordingInfo(RecordingInfo recordingInfo) {
        // With recording info, a snackbar offers to undelete the recording. With null, only a
        // short toast is shown.
        if (recordingInfo != null) {
            snackBarProvider.showUndeleteHint(recordingInfo);
        } else {
            showMessageResource(R.string.removed_from_playlist, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Calls the superclass dispatchKeyEvent directly, skipping the override below that sends
        // keys to the presenter, so this is the path for default handling.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event reaches the presenter first. Its return value tells the framework
        // whether the key was consumed.
        return presenter.handleKeyEvent(event);
    }

    /**
     * The zapping pager lies under the controls, over the same area: a horizontal drag that starts
     * on them moves it (the pager takes it from a button once it is a drag), while taps stay with the
     * buttons.
     */
    public void setZappingPager(ViewGroup zappingPager) {
        this.zappingPager = zappingPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The pager decides whether to intercept. Once it returns true, the touched child gets
        // ACTION_CANCEL and the rest of the gesture comes to this view. Without a pager, nothing
        // is intercepted.
        return zappingPager != null && zappingPager.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After interception, events arrive here and go to the pager, so it scrolls even though it
        // is not the view under the finger.
        return zappingPager != null ? zappingPager.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // The presenter is notified, but false is returned, so the trackball event still counts as
        // unhandled.
        presenter.onTrackball();
        return false;
    }

    public void clearPlaylist() {
        // Replaces the presenter's playlist with an empty immutable list.
        presenter.setPlaylist(Collections.emptyList());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void applySystemUi() {
        // On KitKat and later, sticky immersive mode with a stable layout keeps the bars hidden
        // until the user swipes from an edge. Older versions only get hide-navigation and
        // fullscreen, and there the bars return on the next touch.
        if (androidOsProvider.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            decorView.setSystemUiVisibility(
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            // Keep the system bars off screen
                            // until the user swipes from the edges
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void showSystemUi() {
        // Keeps the stable, fullscreen layout flags but drops the hide flags, so the bars come
        // back over the content without resizing it.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onStateChanged(PinInputState pinInputState) {
        // PIN input changes and dismissal are both relayed to the youth PIN presenter, which owns
        // the PIN screen.
        youthPinPresenter.setPinInputState(pinInputState);
    }

    @Override
    public void onDismissed() {
        youthPinPresenter.hidePinScreen();
    }

    public void onTapToShow() {
        // Taps reach the presenter only while the PIN screen is not shown, so tapping over the PIN
        // entry never triggers the presenter's tap handling.
        if (!youthPinPresenter.isViewShown()) {
            presenter.onTapToShow();
        }
    }

    public PlayerListener getPlayerStateListener() {
        // The presenter itself is the PlayerListener, so player events reach it without passing
        // through this view.
        return presenter;
    }

    @Override
    public AlertDialogPresenter getAlertDialogProvider() {
        return this.alertDialogProvider;
    }

    public void setAlertDialogProvider(AlertDialogPresenter alertDialogProvider) {
        // This setter and the snackbar setter below also hand the same object to the youth PIN
        // view, so both views use one instance.
        this.alertDialogProvider = alertDialogProvider;
        this.youthPinProtectionView.setAlertDialogProvider(alertDialogProvider);
    }

    public void setSnackBarProvider(SnackbarPresenter snackBarProvider) {
        this.snackBarProvider = snackBarProvider;
        this.youthPinProtectionView.setSnackBarProvider(snackBarProvider);
    }

    @Override
    public void setToastProvider(ToastFactory factory) {
        // The superclass call comes first; the youth PIN view then gets the same factory.
        super.setToastProvider(factory);
        this.youthPinProtectionView.setToastProvider(factory);
    }

    public void setAndroidOSProvider(AndroidOsProvider androidOSProvider) {
        this.androidOsProvider = androidOSProvider;
    }

    public void setYouthPinPresenter(PinPresenter youthPinPresenter) {
        this.youthPinPresenter = youthPinPresenter;
        this.youthPinProtectionView.setYouthPinPresenter(youthPinPresenter);
    }

    public void setOnPinProtectionListener(PinEntryListener listener) {
        // Works only after setYouthPinPresenter, because it dereferences youthPinPresenter.
        this.youthPinPresenter.setPinListener(listener);
    }

    public boolean isFullScreenControls() {
        // Fullscreen state lives in the presenter; this view only reads and writes it there.
        return presenter.isFullScreen();
    }

    public void setFullScreenControls(boolean controls) {
        presenter.setFullScreen(controls);
    }

    @Override
    public MobileVideoControllerPresenter getPresenter() {
        return presenter;
    }

    public void setMobileVideoControllerPresenter(MobileVideoControllerPresenter presenter) {
        // The field is stored before attachView, and onViewResumed runs last, once the presenter
        // holds this view.
        this.presenter = presenter;
        this.presenter.attachView(this);
        this.onViewResumed();
    }

    @Override
    public void setPlayerControl(Player2 playerControl) {
        presenter.setPlayerControl(playerControl);
    }

    /**
     * The listener is kept by the presenter, not by this view, so host callbacks come from
     * presenter logic.
     */
    public void setVideoControllerListener(VideoControllerListener listener) {
        presenter.setVideoControllerListener(listener);
    }

    public void setCastDeviceName(CharSequence castDeviceName) {
        presenter.setCastDeviceName(castDeviceName);
    }

    public void setProgressMarkers(List<Float> markers) {
        presenter.setProgressMarkers(markers);
    }

    @Override
    public void showOverlay(PlaybackCommandError playbackCommandError) {
    }

    @OnClick(R.id.playerControlsRecordingButton)
    public void onRecordingButtonClicked() {
        // Does nothing until a listener is set. Otherwise it passes the mobile player's tracking
        // screen name to showChannelName.
        if (listener != null) {
            listener.showChannelName(Tracking.Screen.MOBILE_PLAYER.getName());
        }
    }

    @Override
    public void setRecordingButtonText(int title) {
    }

    @Override
    public void setRecordingButtonActivated(boolean activated) {
        playerControlView.setRecordingButtonActivated(activated);

    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        playerControlView.setRecordingButtonVisibility(visibility);
    }

   @Override
    public void setRecordingButtonIconFont(int icon) {
        playerControlView.setRecordingButtonIconFont(icon);
    }

    @Override
    public void hideRecordingButton() {
    }

    @Override
    public void setPlayerControlsViewState(PlayerControlsViewState viewState) {
        // The new controls state is rendered first, then reported to the presenter.
        playerControlView.setPlayerControlsViewState(viewState);
        presenter.onControlsChanged(viewState);
    }

    @Override
    public void setPlayerControlStreamInfoViewState(PlayerControlStreamInfoViewState viewState) {
        playerControlView.setPlayerControlStreamInfoViewState(viewState);
    }

    public void onStreamSelected(ChannelData channelData) {
        presenter.onChannelSelected(channelData);
    }

    public void hideStreamInfo2() {
        playerControlView.applyButtonLayouts();
    }

    public void onPlayerAction(MediaSource2.SourceType sourceType) {
        presenter.onSourceTypeSelected(sourceType);
    }

    public void onAudioChanged() {
        presenter.onAudioChanged();
    }

    public void onPlaylistChanged() {
        presenter.onPlaylistChanged();
    }

    public void onPlayPauseClicked() {
        presenter.onPlayPause();
    }

    public void onResumeClicked() {
        presenter.onResume();
    }

    public void onRecordingStopped() {
        presenter.onRecordingStopped();
    }

    public void setRecordingActive(boolean active) {
        presenter.setRecordingActive(active);
    }

    @Override
    public void setProgress(ViewProgress progress) {
        // Progress goes to PlayerControlView only; the presenter is not told here.
        playerControlView.setPlayerControlProgressViewState(progress);
    }

    public void setNormalizedAdCues(NormalizedAdCues normalizedAdCues) {
        playerControlView.setNormalizedAdCues(normalizedAdCues);
    }

    /**
     * Entry point for ControllerEventAdapter. The mapping happens in handleControllerAction, and
     * null is returned.
     */
    public Unit onControllerEvent(PlayerState playerAction) {
        handleControllerAction(playerAction);
        return null;
    }

}
