/*
 * Turns player commands (play, pause, rewind, step forward, permille seeks) into player seeks,
 * channel restarts or program replays, choosing the path by the playable's kind: live, timeshift,
 * local recording or other. seekTo is the shared step: it builds a Progress for that kind, pushes
 * it to the view and returns the mapped position, or -1 when no position can be mapped. A
 * one-second program timer started by setView checks whether the position has left the current
 * program and reloads it from the EPG; every EPG load ends in setProgram. The program, playable,
 * player, timeshift state and a single EPG subscription are shared by all of these paths, and a
 * new load disposes the previous one.
 */
package com.lanvonex.core.views;

import android.os.Handler;
import android.os.Message;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.component.timeshift.TimeshiftState;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.player.types.LivePlayableData;
import com.lanvonex.core.player.types.LocalRecordingPlayableData;
import com.lanvonex.core.player.types.TimeshiftPlayerType;
import com.lanvonex.core.player.types.TimeshiftSource;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.util.WeakRefreshTask;

import app.rx.schedulers.SchedulerProvider;
import app.channel.data.ChannelData;
import app.content.Clock;
import app.content.TimeRange;
import app.base.lifecycle.BaseLifecycleView;
import app.player.source.Playable;
import app.player.api.Player2;
import app.recording.actions.RecordingButtonView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public abstract class PlaybackPresenter<View extends PlayerView> extends BaseLifecycleView<View> implements RecordingButtonView, WeakRefreshTask.RefreshListener {

    /**
     * Delay in milliseconds before showControlsTemporarily posts showTimeshift.
     */
    private static final long PLAYBACK_REFRESH_DELAY = 3000L; // milli seconds

    /**
     * Shared flags read and written here: dragging, enabled, showing-only-title, local, ad
     * playing, buffering and showing; the built player controls state is stored here too.
     */
    private final BaseViewControllerState settings;
    private final ProgramAvailabilityChecker recordingChecker;
    private final Clock clock;
    private final TimerFactory timerFactory;
    private final PlayerControlsStateFactory playerControlsFactory;
    private final StreamInfoViewStateFactory streamInfoViewStateFactory;
    private final EpgRepository2 epgRepository;
    private ChannelLogoUrlProvider channelProvider;
    /**
     * Holds only a weak reference to the presenter, so queued messages do not by themselves keep
     * it reachable.
     */
    private final Handler handler = new PresenterHandler(this);
    /**
     * Null until setProgram runs; setProgram replaces null or invalid programs with an empty one,
     * so after the first call it stays non-null.
     */
    private ProgramBaseInfo program;
    protected Playable playable;
    private Player2 mediaPlayer;
    /**
     * Replaced on each showControlsTemporarily call because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private Timer hideControlsTimer = new Timer();
    protected ChannelData channel;
    protected TimeRange seekConfig;
    private TimeshiftState timeshiftState;
    /**
     * Recreated by startProgressTimer for the same reason: cancelProgressTimer leaves it unusable.
     */
    private Timer progressTimer = new Timer(false);
    private boolean timeshiftEnabled;
    /**
     * One subscription shared by subscribeToPlayable, loadCurrentProgram and loadNowPlaying; each
     * disposes the previous one, so only the latest load reaches setProgram.
     */
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Created by startProgramTimer when setView runs; cancelled by clear.
     */
    private Timer programTimer;

    public PlaybackPresenter(BaseViewControllerState settings,
                             ProgramAvailabilityChecker recordingChecker,
                             Clock clock,
                             TimerFactory timerFactory,
                             PlayerControlsStateFactory playerControlsFactory,
                             StreamInfoViewStateFactory streamInfoViewStateFactory,
                             EpgRepository2 epgRepository,
                             ChannelLogoUrlProvider channelProvider,
                             TimeRange seekConfig) {
        this.settings = settings;
        this.recordingChecker = recordingChecker;
        this.clock = clock;
        this.timerFactory = timerFactory;
        this.playerControlsFactory = playerControlsFactory;
        this.streamInfoViewStateFactory = streamInfoViewStateFactory;
        this.epgRepository = epgRepository;
        this.channelProvider = channelProvider;
        this.seekConfig = seekConfig;
    }

    @Override
    public void refresh() {
        // Progress timer tick; the presenter's own seekTo only recomputes and shows progress, it
        // does not move the player.
        seekTo(getCurrentPosition());
    }

    public final void refreshPlaybackState(final boolean resumed) {
        // Also called by the handler with false when it receives message 1.
        applyTimeshiftState(resumed);
    }

    /**
     * Updates the view layout.
     */
    public abstract void updateLayout();

    /**
     * Resumes or pauses playback depending on the player state.
     */
    public boolean togglePlayback() {
        if (getView() == null || mediaPlayer == null) {
            return false;
        }
        // Not buffering goes to fastForward, buffering to togglePause; the same buffering check
        // gates fastForward itself.
        if (!mediaPlayer.isBuffering()) {
            return fastForward();
        } else {
            return togglePause();
        }
    }

    /**
     * Handles the play command, if possible.
     *
     * @return true if the request has been processed
     */
    public boolean fastForward() {
        PlayerView view = getView();

        if (view != null && mediaPlayer != null && !mediaPlayer.isBuffering()) {
            // A timeshift that cannot be seeked is not moved in place; the channel is restarted
            // from the timeshift start offset instead.
            if (getPlayable() instanceof TimeshiftPlayerType && !getTimeshiftState().isSeekable()) {
                ChannelData channel = getChannel();
                if (channel == null) {
                    return false;
                }

                // Stream length 25000 ms, the same base that showSeekHint uses.
                view.playChannel(channel.getCid(), getTrackingObject(), 25 * 1000L, getTimeshiftState().getStartInfo().getOffset(), true);
                return true;
            } else {
                mediaPlayer.stop2();
                return true;
            }
        }

        return false;
    }

    /**
     * Pauses the playback, if possible.
     *
     * @return true if the request has been processed
     */
    public boolean togglePause() {
        PlayerView view = getView();

        if (view == null || mediaPlayer == null) {
            return false;
        }

        Playable playable = getPlayable();
        // Live playback never pauses: while playing it only hides controls, otherwise it switches
        // to timeshift without the rewind step if the program can be recorded.
        if (playable instanceof LivePlayableData) {
            if (playable.isPlaying()) {
                view.hideControls();
            } else if (isRecordingCurrentProgram()) {
                playTimeshift(false);
                return true;
            } else {
                return false;
            }
        } else {
            mediaPlayer.pause();
        }

        return true;
    }

    /**
     * Rewinds the playback by the given amount. On live playback it switches to the timeshift
     * of the current program, if the program can be recorded.
     *
     * @param displacementInMillis the amount of time to rewind
     * @return true if the request has been processed
     */
    public boolean seekBackward(long displacementInMillis) {
        // Zero or negative steps are rejected before any view or player check.
        if (displacementInMillis <= 0) {
            return false;
        }

        PlayerView view = getView();

        if (view == null || mediaPlayer == null) {
            return false;
        }

        Playable playable = getPlayable();
        // Timeshift is checked first and steps back by seekConfig start through skipBackward,
        // ignoring displacementInMillis.
        if (playable instanceof TimeshiftSource) {
            skipBackward();
            return true;
        } else if (playable instanceof LivePlayableData) {
            if (isRecordingCurrentProgram()) {
                // Passing true subtracts the backward step from the timeshift offset;
                // onSeekCompleted still runs even if playTimeshift returns early.
                playTimeshift(true);
            } else {
                getView().showOverlay(PlaybackCommandError.REWIND_NOT_ALLOWED);
                return false;
            }
        } else {
            // Rejects steps that would go before zero, for example a 30000 ms rewind with 10000 ms
            // buffered shows INVALID_SEEK_VALUE.
            if (displacementInMillis > mediaPlayer.getBufferedPosition()) {
                getView().showOverlay(PlaybackCommandError.INVALID_SEEK_VALUE);
                return false;
            }

            // rewindBy can still silently refuse when seekTo returns -1, and true is returned
            // anyway.
            rewindBy(displacementInMillis);
        }

        onSeekCompleted();
        return true;
    }

    private void seekWithinTimeshift() {
        PlayerView view = getView();

        if (view == null) {
            return;
        }

        // seekConfig end is the forward step, as skipForward shows.
        long requestedPosition = seekConfig.getEnd();
        long timeshiftPosition = getTimeshiftState().getPositionMillis();
        long bufferedPosition = mediaPlayer.getBufferedPosition();
        // Time from the timeshift start to now, the farthest reachable position; with
        // positionMillis 600000 ms before now, buffered 590000 and step 30000, the target 620000
        // is clamped to 600000.
        long timeshiftEnd = clock.getCurrentTimeMillis() - timeshiftPosition;
        boolean warnUserAboutInvalidValue = bufferedPosition + requestedPosition > timeshiftEnd;

        if (getTimeshiftState().isSeekable()) {
            long seekPosition = bufferedPosition + requestedPosition;
            if (warnUserAboutInvalidValue) {
                seekPosition = timeshiftEnd;
            }

            mediaPlayer.seekTo(seekPosition);
        } else if (warnUserAboutInvalidValue) {
            view.showOverlay(PlaybackCommandError.INVALID_SEEK_VALUE);
        } else {
            showSeekHint(requestedPosition);
        }
    }

    /**
     * Must be invoked after a seek is completed successfully.
     */
    protected abstract void onSeekCompleted();

    protected void showSeekHint(long seek) {
        PlayerView view = getView();
        ChannelData channel = getChannel();

        if (view == null || channel == null) {
            return;
        }

        // Example: a 30000 ms seek restarts the channel with stream length 55000 ms and offset -1.
        long streamLength = 25000L + seek;
        view.playChannel(channel.getCid(), getTrackingObject(), streamLength, -1, true);
    }

    protected void refreshView() {
        PlayerView view = getView();

        if (view == null) {
            return;
        }

        view.showPlayback();
    }

    @Override
    public void clear() {
        super.clear();

        // Without this the program timer keeps posting checks after the view is cleared.
        stopProgramTimer();
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // Each call replaces any earlier program timer.
        startProgramTimer();
    }

    /**
     * Seeks forward by the configured step.
     *
     * @return true if the request has been processed
     */
    public boolean skipForward() {
        return seekRelative(seekConfig.getEnd());
    }

    /**
     * Seeks backward by the configured step.
     *
     * @return true if the request has been processed
     */
    public boolean rewind() {
        // seekConfig start is the backward step.
        return seekBackward(seekConfig.getStart());
    }

    private boolean seekRelative(long requestedPosition) {
        Playable playable = getPlayable();
        if (playable == null) {
            return false;
        }

        // When forward seeking is disallowed, the request counts as handled: controls are shown
        // briefly and true is returned without seeking.
        if (!canSeekForward(playable)) {
            showControlsTemporarily();
            return true;
        }

        PlayerView view = getView();
        if (view == null || mediaPlayer == null) {
            return false;
        }

        if (playable instanceof LivePlayableData) {
            getView().showOverlay(PlaybackCommandError.FASTFORWARD_ON_LIVE);
            return false;
        } else if (playable instanceof LocalRecordingPlayableData) {
            LocalRecordingPlayableData localRecording = (LocalRecordingPlayableData) playable;
            if (!hasEnoughBuffer(localRecording, requestedPosition)) {
                getView().showOverlay(PlaybackCommandError.FASTFORWARD_ON_LIVE);
                return false;
            }
        }
        // Timeshift clamps inside seekWithinTimeshift; other playables need a ready player and a
        // target mapped through seekTo.
        if (playable instanceof TimeshiftSource) {
            seekWithinTimeshift();
        } else {
            if (!mediaPlayer.isReady()) {
                return false;
            }
            // seekTo may return -1 when no position can be mapped, and then the player is not
            // moved.
            long seekPosition = seekTo(mediaPlayer.getBufferedPosition() + requestedPosition);
            if (seekPosition < 0) {
                return false;
            }
            mediaPlayer.seekTo(seekPosition);
        }

        onSeekCompleted();
        return true;
    }

    /**
     * Seeks back by the configured step, but not before the start.
     */
    protected void skipBackward() {
        // Clamped at zero: 5000 ms buffered with a 10000 ms step seeks to 0; callers have already
        // checked mediaPlayer.
        long position = mediaPlayer.getBufferedPosition() - seekConfig.getStart();
        if (position < 0) {
            position = 0;
        }
        mediaPlayer.seekTo(position);
    }

    private void rewindBy(long displacementInMillis) {
        // Example: buffered 90000 ms, displacement 30000 gives 60000, then mapped through seekTo,
        // which may cap it or return -1.
        long seekPosition = mediaPlayer.getBufferedPosition() - displacementInMillis;

        seekPosition = seekTo(seekPosition);
        if (seekPosition < 0) {
            return;
        }

        mediaPlayer.seekTo(seekPosition);
    }

    protected void playTimeshift(boolean timeshiftOffsets) {
        PlayerView view = getView();

        if (view == null) {
            return;
        }

        ChannelData channel = getChannel();
        // Needs a program with a known start and a channel; the ProgramInfo cast holds on this
        // class's paths because they first pass isRecordingCurrentProgram, which requires that
        // exact class.
        if (program == null
                || program.getStartInMillis() == -1L
                || channel == null) {
            return;
        }

        long timeshiftOffset = calculateTimeshiftOffset(timeshiftOffsets);
        // A negative offset means the program started too recently to replay from the requested
        // point.
        if (timeshiftOffset >= 0) {
            view.playProgram((ProgramInfo) program, getTrackingObject(), timeshiftOffset, timeshiftOffsets);
        } else {
            view.showOverlay(PlaybackCommandError.INVALID_SEEK_VALUE);
        }
    }

    protected long calculateTimeshiftOffset(boolean timeshiftOffsets) {
        long currentTime = clock.getCurrentTimeMillis();
        long programStartTime = program.getStartInMillis();
        long extraOffset = timeshiftOffsets ? -seekConfig.getStart() : 0;

        // Elapsed time since program start, minus one minute and optionally the backward step;
        // 600000 ms elapsed with a 30000 ms step gives 510000.
        return currentTime - programStartTime + (-60000L + extraOffset);
    }

    private void setSeekMode(boolean isSeeking) {
        // The dragging flag doubles as isRecording, which seekByOffset checks.
        settings.setDragging(isSeeking);
    }

    private void startProgramTimer() {
        if (programTimer != null) {
            programTimer.cancel();
        }
        programTimer = timerFactory.createTimer(true);
        // Runs every second from time zero on the timer's own thread; the check is posted to the
        // handler so it runs on the handler's thread.
        programTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Snapshot, so the check uses the program seen at this tick even if setProgram
                // replaces the field meanwhile.
                final ProgramBaseInfo programInfo = program;
                if (programInfo == null) {
                    return;
                }
                Playable playable = getPlayable();
                // Only live playback and seekable timeshift are checked, since only there the
                // position follows the clock.
                if (playable != null && ((playable instanceof TimeshiftSource && getTimeshiftState().isSeekable()) || playable instanceof LivePlayableData)) {
                    handler.post(() -> checkProgramEnd(programInfo));
                }
            }

            private void checkProgramEnd(ProgramBaseInfo programInfo) {
                if (PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo)) {
                    return;
                }
                final long position = getCurrentPosition();
                // Past the program's end loads what is airing now; a negative position means
                // playback is before this program, so it is fetched again by id.
                if (position >= programInfo.getDurationInMillis()) {
                    loadNowPlaying();
                } else if (position < 0) {
                    loadCurrentProgram();
                }
            }
        }, 0, 1000);
    }

    private void stopProgramTimer() {
        programTimer.cancel();
    }

    private long calculateSeekPosition(int percentage) {
        final long timeshiftPosition = getTimeshiftState().getPositionMillis();
        final long currentTime = clock.getCurrentTimeMillis();

        // Absolute target time; example start 1000000, offset 120000, timeshift start 1100000, now
        // 2000000 gives 1120000, returned as 20000 from the timeshift start.
        long seekTo = calculateSeekOffset(percentage) + getProgram().getStartInMillis();
        if (seekTo < timeshiftPosition) {
            seekTo = 0;
        } else if (seekTo > currentTime) {
            seekTo = currentTime - timeshiftPosition;
        } else {
            seekTo -= timeshiftPosition;
        }
        return seekTo;
    }

    private long calculateSeekOffset(int percentage) {
        final Playable playable = getPlayable();
        final StreamInfo streamInfo = playable != null ? playable.getStreamInfo() : null;

        final long prePadding = streamInfo != null ? streamInfo.getPaddingInfo().getPre().getMillis() : 0;
        final long postPadding = streamInfo != null ? streamInfo.getPaddingInfo().getPost().getMillis() : 0;
        final long programStream = getDurationMillis() + prePadding + postPadding;

        // The value is divided by 1000, so it is in thousandths of the padded length: 250 of a
        // 3600000 ms program with 300000 pre and 600000 post padding gives 1125000.
        return (percentage * programStream) / 1000;
    }

    private boolean canSeekForward(Playable playable) {
        if (playable instanceof TimeshiftSource) {
            return ((TimeshiftSource) playable).getTimeshiftSettings().isForwardSeekingAllowed();
        }
        // Timeshift reads its own settings; every other playable reads its stream info.
        return playable.getStreamInfo().isForwardSeekingAllowed();
    }

    protected long getDurationMillis() {
        // Falls back to the player's duration when the program has none, and to a large negative
        // value when there is no player, so callers' duration > 0 checks fail.
        long programTimeLength = -1L;
        if (program != null) {
            programTimeLength = program.getDurationInMillis();
        }

        if (programTimeLength > 0) {
            return programTimeLength;
        } else if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return -9223372036854775807L;
    }

    private void seekTimeshiftBy(int percentage) {
        if (getTimeshiftState().isSeekable()) {
            getMediaPlayer().seekTo(calculateSeekPosition(percentage));
        }
    }

    private float percentOf(long base, long absoluteSeek) {
        // Floating division, so a zero base yields infinity or NaN instead of an exception.
        return (float) (absoluteSeek * 100.0 / base);
    }

    private boolean hasEnoughBuffer(LocalRecordingPlayableData playable, long seek) {
        final long duration = mediaPlayer.getDuration();
        final long absoluteSeek = mediaPlayer.getBufferedPosition() + seek;

        // Strictly greater: duration 3600000, buffered 1800000 and step 30000 give 50.83, so a
        // progress of 50 refuses the seek.
        return playable.getProgress() > percentOf(duration, absoluteSeek);
    }

    /**
     * Implement this method to apply the timeshift-specific state of the view.
     *
     * @param isEnabled A state indicating whether a timeshift is enabled or not.
     */
    protected abstract void applyTimeshiftState(boolean isEnabled);

    protected abstract int getPrimaryIconRes();

    protected abstract int getSecondaryIconRes();

    protected ChannelData getChannel() {
        return channel;
    }

    public void setChannel(ChannelData channel) {
        this.channel = channel;
    }

    public void setTimeshiftEnabled(boolean timeshiftEnabled) {
        this.timeshiftEnabled = timeshiftEnabled;
    }

    public void setPlayable(Playable playable) {
        // Reference comparison; a different playable triggers updatePlayer(false), which
        // resubscribes to its program info.
        if (this.playable == playable) {
            return;
        }
        this.playable = playable;
        updatePlayer(false);
    }

    public void setMediaPlayer(Player2 mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setProgram(ProgramBaseInfo program) {
        // Placeholder uses the channel's cid, or "" when no channel is set, so the view always
        // gets a program.
        if (program == null || PowerGuide.INVALID_PROGRAM_INFO.equals(program)) {
            ChannelData channel = this.channel;
            program = ProgramInfo.emptyProgramInfoWithCid(channel != null ? channel.getCid() : "");
        }

        // Equal programs are ignored, so repeated EPG results do not refresh the view.
        if (program.equals(this.program)) {
            return;
        }

        this.program = program;

        PlayerView view = getView();
        if (view != null) {
            view.showProgramInfo(program);
        }

        updateStreamInfo();
    }

    public void setTimeshiftState(TimeshiftState timeshiftState) {
        this.timeshiftState = timeshiftState;
    }

    protected EpgRepository2 getEpgRepository() {
        return epgRepository;
    }

    protected void showControlsTemporarily() {
        // Schedule the delayed view update after 3 seconds
        hideControlsTimer.cancel();
        hideControlsTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    if (getView() != null) {
                        getView().showTimeshift();
                    }
                });
            }
        };
        hideControlsTimer.schedule(task, PLAYBACK_REFRESH_DELAY);

        if (getView() != null) {
            getView().showRestartOverlay();
        }
    }

    protected Handler getHandler() {
        return handler;
    }

    protected boolean shouldKeepControlsVisible() {
        // Any of the three flags keeps controls visible; updatePlayer resets the enabled flag.
        return settings.isEnabled() || timeshiftEnabled || settings.isShowingOnlyTitle();
    }

    protected Playable getPlayable() {
        return playable;
    }

    protected void updateStreamInfo() {
        updateStreamInfoView(getChannel(), getProgram());
    }

    protected void updateStreamInfoView(ChannelData channel, ProgramBaseInfo program) {
        if (getView() == null) {
            return;
        }

        if (program == null) {
            //Set empty StreamInfoViewState
            getView().setPlayerControlStreamInfoViewState(streamInfoViewStateFactory.createEmpty());
        } else {
            // The secondary icon is shown only in show-only-title mode, else 0 is passed.
            getView().setPlayerControlStreamInfoViewState(
                    streamInfoViewStateFactory.create(channel, program, channelProvider,
                            settings.isAdPlaying(), settings.isLocal(), null, null, false,
                            getPrimaryIconRes(), settings.isShowingOnlyTitle() ? getSecondaryIconRes() : 0));
        }
    }

    public Player2 getMediaPlayer() {
        return mediaPlayer;
    }

    protected void setProgress(ViewProgress progress) {
        PlayerView view = getView();

        if (view == null || progress == null) {
            return;
        }

        view.setProgress(progress);
    }

    protected PlayerControlsStateFactory getPlayerControlsFactory() {
        return playerControlsFactory;
    }

    public ProgramBaseInfo getProgram() {
        return program;
    }

    public void refreshControls() {
        updatePlayerControls();
    }

    /**
     * Updates player controls in the view with a new state.
     */
    public void updatePlayerControls() {
        PlayerView view = getView();
        if (view == null) {
            return;
        }

        final PlayerControlsViewState viewState = playerControlsFactory.createViewState(
                getPlayable(),
                getProgram(),
                mediaPlayer,
                getChannel(),
                getTimeshiftState(),
                shouldKeepControlsVisible(),
                settings.isLocal(),
                settings.isBuffering(),
                settings.isAdPlaying()
        );
        // Stored in settings before the view gets it; nothing is built or stored when no view is
        // attached.
        settings.setPlayerControlsViewState(viewState);
        view.setPlayerControlsViewState(viewState);
    }

    public ProgramAvailabilityChecker getRecordingChecker() {
        return recordingChecker;
    }

    protected void subscribeToPlayable(Playable playable) {
        // A null playable leaves any running subscription in place.
        if (playable == null) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = playable.loadProgramInfo(epgRepository)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::setProgram, throwable -> setProgram(null));
    }

    /**
     * Reloads the current program from the EPG.
     */
    protected void loadCurrentProgram() {
        // instanceof also accepts subclasses, unlike isRecordingCurrentProgram's exact class
        // check.
        if (!(program instanceof ProgramInfo)) {
            return;
        }

        if (disposable != null) {
            disposable.dispose();
        }
        disposable = epgRepository.getProgramById(program.getCid(), program.getStartInMillis())
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::setProgram, throwable -> {
                });
    }

    /**
     * Loads the program currently airing on the channel.
     */
    protected void loadNowPlaying() {
        ChannelData channel = getChannel();

        if (channel == null) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = epgRepository.getCurrentProgram(channel.getCid())
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::setProgram, throwable -> setProgram(null));
    }

    protected void startProgressTimer() {
        // The timer is cancelled only after these checks pass; later early returns leave it
        // cancelled.
        if (program == null || settings.isAdPlaying() || mediaPlayer == null) {
            return;
        }

        cancelProgressTimer();
        Playable playable = getPlayable();
        // Continues only when the player is buffering or the playable is live or timeshift.
        if ((mediaPlayer != null) && !mediaPlayer.isBuffering() &&
                !(playable instanceof LivePlayableData) &&
                !(playable instanceof TimeshiftSource)) {
            return;
        }
        if (playable == null) {
            return;
        }
        // Each tick reaches refresh through the listener, first after 1000 ms, then every 1000 ms.
        WeakRefreshTask task = new WeakRefreshTask(this, handler);

        progressTimer = new Timer(false);
        progressTimer.scheduleAtFixedRate(task, 1000, 1000);
    }

    protected abstract Tracking.TrackingObject getTrackingObject();

    protected TimeshiftState getTimeshiftState() {
        return timeshiftState;
    }

    public long getCurrentPosition() {
        Playable playable = getPlayable();
        // Timeshift: timeshift start minus program start, plus the player position when seekable;
        // start+300000 with 60000 buffered gives 360000.
        if (mediaPlayer != null && playable instanceof TimeshiftSource && program != null) {
            long playPosOffset = 0;
            if (getTimeshiftState().isSeekable()) {
                playPosOffset = mediaPlayer.getBufferedPosition();
            }

            return getTimeshiftState().getPositionMillis() - program.getStartInMillis() + playPosOffset;
        } else if (playable instanceof LivePlayableData && program != null && program.getStartInMillis() != -1) {
            // Live with a known start uses wall-clock time since program start; otherwise the
            // player position, or -1 without a player.
            return clock.getCurrentTimeMillis() - program.getStartInMillis();
        } else if (mediaPlayer != null) {
            return mediaPlayer.getBufferedPosition();
        }
        return -1;
    }

    protected long seekTo(long position) {
        if (getView() == null || mediaPlayer == null || position < 0 || program == null || getPlayable() == null) {
            // setProgress ignores null, so the view keeps its last progress.
            setProgress(null);
            return -1;
        }

        Playable playable = getPlayable();
        // Non-live playback needs a positive program start.
        if (playable != null && !playable.isLive() && program.getStartInMillis() <= 0) {
            setProgress(null);
            return -1;
        }

        Progress programProgress;
        if (playable instanceof LivePlayableData) {
            programProgress = createLiveProgress(position);
        } else if (playable instanceof TimeshiftSource) {
            programProgress = createTimeshiftProgress(position, ((TimeshiftSource) playable).getTimeshiftOffset());
        } else if (playable.isLive()) {
            programProgress = createRecordingProgress(position);
        } else {
            programProgress = createProgramProgress(position);
        }

        setProgress(new ViewProgress(
                programProgress.getPrePaddingText(),
                programProgress.getSecondaryRemainingText(),
                programProgress.getPrimaryProgressPermille(),
                programProgress.getSecondaryProgressPermille(),
                programProgress.getTimeshiftProgressPermille()));
        // Callers seek the player to this value, so it is the position after the builder's caps.
        return programProgress.getPrimaryProgressInMillis();
    }

    private Progress createTimeshiftProgress(long position, long timeShiftPosition) {
        long pre = getPlayable().getStreamInfo().getPaddingInfo().getPre().getMillis();
        long post = getPlayable().getStreamInfo().getPaddingInfo().getPost().getMillis();
        long currentTime = clock.getCurrentTimeMillis();
        long programStartInMillis = program.getStartInMillis();
        long fullPosition;

        // Positions past the live edge, shifted by the timeshift offset, are capped to the time
        // elapsed since program start.
        if (programStartInMillis + position > currentTime + timeShiftPosition) {
            fullPosition = currentTime - programStartInMillis;
        } else {
            fullPosition = position;
        }

        long secondaryProgress = clock.getCurrentTimeMillis() - program.getStartInMillis();

        // A negative player position drops the offset so the position is not shifted.
        if (mediaPlayer.getBufferedPosition() < 0) {
            timeShiftPosition = 0;
        }
        return new Progress(
                program.getStartInMillis(),
                getDurationMillis(),
                fullPosition - timeShiftPosition,
                secondaryProgress,
                pre,
                post,
                getTimeshiftState().getPositionMillis());
    }

    private Progress createRecordingProgress(long position) {
        Playable playable = getPlayable();
        StreamInfo streamInfo = playable.getStreamInfo();
        long pre = streamInfo.getPaddingInfo().getPre().getMillis();
        long post = streamInfo.getPaddingInfo().getPost().getMillis();
        // Padded duration caps the position; the start passed is 0, so progress counts from the
        // recording start.
        long duration = program.getDurationInMillis() + pre + post;
        long fullPosition;
        int secondaryProgress;

        if (position > duration) {
            fullPosition = duration;
        } else {
            fullPosition = position;
        }

        if (settings.isLocal() && mediaPlayer != null) {
            // Local playback shows the larger of the capped position and the player's position as
            // secondary progress.
            secondaryProgress = Math.max((int) fullPosition, (int) mediaPlayer.getCurrentPosition());
        } else {
            secondaryProgress = 0;
        }
        return new Progress(
                0L,
                getDurationMillis(),
                fullPosition,
                secondaryProgress,
                pre,
                post,
                0L);
    }

    private Progress createLiveProgress(long position) {
        long currentTime = clock.getCurrentTimeMillis();
        long fullPosition;
        long secondaryProgress;

        // Capped at now: start 1000000, now 1500000, position 600000 gives 500000.
        if (program.getStartInMillis() + position > currentTime) {
            fullPosition = currentTime - program.getStartInMillis();
        } else {
            fullPosition = position;
        }

        secondaryProgress = fullPosition;

        return new Progress(
                program.getStartInMillis(),
                getDurationMillis(),
                fullPosition,
                secondaryProgress,
                getPlayable().getStreamInfo().getPaddingInfo().getPre().getMillis(),
                getPlayable().getStreamInfo().getPaddingInfo().getPost().getMillis(),
                0L);
    }

    private Progress createProgramProgress(long position) {
        // Runs one minute behind the clock, matching calculateTimeshiftOffset.
        long currentTime = clock.getCurrentTimeMillis() - 60000L;
        Playable playable = getPlayable();
        StreamInfo streamInfo = playable.getStreamInfo();
        long fullPosition = 0;
        long secondaryProgress;
        long pre = streamInfo.getPaddingInfo().getPre().getMillis();
        long post = streamInfo.getPaddingInfo().getPost().getMillis();

        if (position >= 0) {
            fullPosition = position;
        }

        // Start 1000000, now 1660000, pre 100000 and position 800000 reach 1700000 past the lagged
        // now, so position becomes 700000.
        if (program.getStartInMillis() != -1L && program.getStartInMillis() + (fullPosition - pre) > currentTime) {
            fullPosition = currentTime + pre - program.getStartInMillis();
        }

        long duration = program.getDurationInMillis() + pre + post;
        if (fullPosition > duration) {
            fullPosition = duration;
        }

        if (settings.isLocal() && mediaPlayer != null) {
            secondaryProgress = (int) (currentTime + pre - program.getStartInMillis());
        } else {
            secondaryProgress = 0;
        }

        return new Progress(
                program.getStartInMillis(),
                getDurationMillis(),
                fullPosition,
                (int) secondaryProgress,
                pre,
                post,
                0L);
    }

    @Override
    public void onTick() {
        // We don't care about onTick events
    }

    @Override
    public boolean isReplayAvailable() {
        // Reports whether settings are showing.
        return settings.isShowing();
    }

    @Override
    public boolean isRecording() {
        // Reports the dragging flag, set by unlockSeek and cleared by seekByStep.
        return settings.isDragging();
    }

    @Override
    public void setRecordingButtonText(int text) {
        // We don't care about recording button text changes here.
    }

    @Override
    public void setRecordingButtonActivated(boolean activated) {
        RecordingButtonView view = getView();
        if (view != null) {
            view.setRecordingButtonActivated(activated);
        }
    }

    @Override
    public void setRecordingButtonIconFont(int icon) {
        RecordingButtonView view = getView();
        if (view != null) {
            view.setRecordingButtonIconFont(icon);
        }
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        RecordingButtonView view = getView();
        if (view != null) {
            view.setRecordingButtonVisibility(visibility);
        }
    }

    protected void updatePlayer(boolean keepOldSubscription) {

        // An ad-enabled playable makes the view show its error state before controls are rebuilt.
        if (playable != null && playable.isAdEnabled() && getView() != null) {
            getView().showError();
        }

        // Clears the enabled flag, which shouldKeepControlsVisible reads.
        settings.setEnabled(false);

        if (!keepOldSubscription) {
            subscribeToPlayable(playable);
        }
        updatePlayerControls();
        startProgressTimer();
    }

    public void lockSeek() {
        // Also switches the stream info view to show the secondary icon.
        settings.setShowingOnlyTitle(true);
    }

    public void unlockSeek() {
        setSeekMode(true);
    }

    public void seekByStep(int percentage) {
        // Clears dragging before seeking so seekByOffset's isRecording check does not skip the
        // seek.
        setSeekMode(false);
        seekByOffset(percentage);
        startProgressTimer();
    }

    void seekByOffset(int percentage) {
        // Needs a positive duration, since offsets are fractions of it.
        if (getDurationMillis() <= 0) {
            return;
        }
        Playable playable = getPlayable();
        if (playable == null) {
            return;
        }
        if (playable instanceof TimeshiftSource) {
            seekTimeshiftBy(percentage);
        } else {
            long position = seekTo(calculateSeekOffset(percentage));

            // Skipped while dragging or when seekTo could not map a position.
            if (!isRecording() && position != -1) {
                if (!playable.getStreamInfo().isForwardSeekingAllowed() && position > getMediaPlayer().getBufferedPosition()) {
                    showControlsTemporarily();
                } else {
                    PlayerView view = getView();
                    // Live targets more than one minute behind the current position replay the
                    // program from there if it can be recorded.
                    if (view != null && playable instanceof LivePlayableData && position >= 0 && isRecordingCurrentProgram() && position < getCurrentPosition() - 60000L) {
                        view.playProgram((ProgramInfo) program, getTrackingObject(), position, true);
                    } else {
                        getMediaPlayer().seekTo(position);
                    }
                }
            }
        }
    }

    public void scrubTo(int percentage) {
        // Only updates shown progress; the player is not moved.
        seekTo(calculateSeekOffset(percentage));
    }

    public void cancelProgressTimer() {
        // Leaves the timer unusable until startProgressTimer creates a new one.
        progressTimer.cancel();
    }

    void cancelHideTimer() {
        hideControlsTimer.cancel();
    }

    /**
     * Checks the current program on the current channel with the recording checker.
     */
    protected boolean isRecordingCurrentProgram() {
        // Exact class check, so subclasses of ProgramInfo are not recorded.
        if (program == null || program.getClass() != ProgramInfo.class) {
            return false;
        }
        ChannelData channel = getChannel();
        return channel != null && recordingChecker.canRecord(channel, (ProgramInfo) program);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any pending EPG load; the timers are left running.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Posted runnables run directly; handleMessage only handles message 1 with a player set,
     * refreshing the playback state.
     */
    private static class PresenterHandler extends Handler {

        private final WeakReference<PlaybackPresenter> presenterRef;

        PresenterHandler(PlaybackPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            PlaybackPresenter presenter = presenterRef.get();

            if (presenter == null) {
                return;
            }
            if ((presenter.mediaPlayer == null) || msg.what != 1) {
                return;
            }
            presenter.refreshPlaybackState(false);
        }
    }

}
