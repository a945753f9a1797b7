/*
 * Presents the recording state of one show and runs the recording actions for it. setShow stores
 * the show and starts separate background loads for the channel, the remote recording info and,
 * when enabled, the local recording. Each result or error, each playback reset and each
 * recorded-series emission goes into updateViews, which asks RecordingActionResolver for a
 * RecordingState and spreads it over whichever optional sub-views are set. User actions (record,
 * cancel, series record or stop) run use cases on the background scheduler, observe on the main
 * thread and report through the main view only while it is attached. The button state saved by
 * applyState decides what a record click does, and detach clears every view, disposes all
 * subscriptions and unregisters from WatchManager.
 */
package app.recording.actions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import app.base.DefaultBrandConfig;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData;
import app.channel.data.ChannelStore;
import app.content.LocalBroadcaster;
import app.common.base.content.StringProvider;
import app.localrecording.tracking.CollidingRecordingsRepository;
import app.localrecording.tracking.FetchRemoteRecordingUseCase;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.player.source.Playable;
import app.recording.actions.RecordingState.PlaylistButton;
import app.recording.actions.RecordingState.RecordingStatusIcon;
import app.storage2.SessionManager;

import com.lanvonex.core.component.recording.error.NonPrimaryMasterBoxException;
import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.RecordableShow;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.ShopType;
import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.player.types.TimeshiftSource;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.service.response.PlaylistResponse;
import com.lanvonex.core.service.response.StopSeriesRecordingResponse;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo;
import com.lanvonex.lpvr.localrecording.model.RemoteLocalRecording;
import com.lanvonex.network_util.exceptions.ZapiException;

import d.e.coroutines.Logger;
import app.rx.schedulers.RxSchedulers;

import net.tortalix.ZapiErrorMapper;

import recording.usecases.CancelRecording;
import recording.usecases.GetRecording;
import recording.usecases.RecordingUpdate;
import recording.usecases.StopSeriesRecording;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import kotlin.Unit;

import net.appmodule.osnatelTV.R;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;

/**
 * Generic over the attached view type T but keeps it as a plain RecordingsView; it also listens to
 * WatchManager so that a playback reset recomputes the recording state.
 */
public class RecordingPresenter<T extends RecordingsView> implements WatchManager.ViewListener {
    public static final String LOG_TAG = "j0";

    /**
     * Holds one-shot action subscriptions; detach calls clear, which disposes them but leaves the
     * container usable after a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Main view, null while detached; every action callback checks it before reporting, so results
     * that arrive after detach are dropped.
     */
    protected RecordingsView view = null;
    /**
     * The five sub-views below are optional and set separately; updateViews skips the resolver
     * entirely while all five are null.
     */
    private RecordingButtonView recordingButtonView;
    private RecordingExpirationView expirationView;
    private RecordingDetailsView levelView;
    private SeriesRecordingView episodeRecordingView;
    private SeriesStopView seriesView;
    private RecordableShow show;
    private ChannelData channels;
    private RecordingInfo recordingInfo;
    private ProgramRecorderInfo localRecording;
    /**
     * Last button state handed to applyState, null until the first applyState;
     * onRecordingButtonClick and onPlaylistInfoLoaded branch on it.
     */
    private PlaylistButton recordingButtonState;
    /**
     * Snapshot of recordingInfo taken at the start of every updateViews, even when no sub-view is
     * set.
     */
    private RecordingInfo lastRecordingInfo;

    /**
     * These four are kept apart from disposables so that each reload can dispose just the previous
     * load of its own kind.
     */
    private Disposable channelSubscription;
    private Disposable recordingInfoSubscription;
    private Disposable seriesInfoSubscription;
    private Disposable localRecordingSubscription;

    private final SessionManager sessionManager;
    private final RecordingDataSource recordingDependencies;
    private final CancelRecording cancelRecording;
    private final FetchRemoteRecordingUseCase remoteRecordingRepository;
    private final RemoveLocalRecordingUseCase cancelRecordingApi;
    private final GetRecording localRecordingApi;
    private final CollidingRecordingsRepository programRecordingsApi;
    private final RecordingActionResolver stateFactory;
    private final WatchManager playbackListenerRegistry;
    private final ZapiErrorMapper errorParser;
    private final ChannelStore channelRepository;
    private final StopSeriesRecording seriesRecordingApi;
    private final RecordingUpdate recordingApi;
    private final StringProvider stringUtils;
    private final ProgramAvailabilityChecker featureToggles;
    private final LocalBroadcaster broadcastManager;
    private final SeriesRecordingRepository localRecordingOptions;
    private final LocalRecordingRepository localRecordingRepository;
    private final ChannelAvailability stringFormatter;
    private final LoadProgramInfoUseCase programInfoRepository;
    private final DefaultBrandConfig userManager;

    /**
     * Only stores collaborators; no load or subscription starts until setShow or attach is called.
     */
    public RecordingPresenter(RecordingDataSource recordingDependencies,
                              RecordingUpdate recordingApi,
                              StopSeriesRecording seriesRecordingApi,
                              GetRecording localRecordingApi,
                              CancelRecording cancelRecording,
                              StringProvider stringUtils,
                              ProgramAvailabilityChecker featureToggles,
                              ChannelStore channelRepository,
                              RecordingActionResolver stateFactory,
                              WatchManager playbackListenerRegistry,
                              ZapiErrorMapper errorParser,
                              ChannelAvailability stringFormatter,
                              LocalBroadcaster broadcastManager,
                              SeriesRecordingRepository localRecordingOptions,
                              LocalRecordingRepository localRecordingRepository,
                              FetchRemoteRecordingUseCase remoteRecordingRepository,
                              RemoveLocalRecordingUseCase cancelRecordingApi,
                              CollidingRecordingsRepository programRecordingsApi,
                              LoadProgramInfoUseCase programInfoRepository,
                              SessionManager sessionManager,
                              DefaultBrandConfig userManager) {
        this.recordingDependencies = recordingDependencies;
        this.recordingApi = recordingApi;
        this.seriesRecordingApi = seriesRecordingApi;
        this.localRecordingApi = localRecordingApi;
        this.cancelRecording = cancelRecording;
        this.stringUtils = stringUtils;
        this.featureToggles = featureToggles;
        this.channelRepository = channelRepository;
        this.stateFactory = stateFactory;
        this.playbackListenerRegistry = playbackListenerRegistry;
        this.errorParser = errorParser;
        this.stringFormatter = stringFormatter;
        this.broadcastManager = broadcastManager;
        this.localRecordingOptions = localRecordingOptions;
        this.localRecordingRepository = localRecordingRepository;
        this.remoteRecordingRepository = remoteRecordingRepository;
        this.cancelRecordingApi = cancelRecordingApi;
        this.programRecordingsApi = programRecordingsApi;
        this.programInfoRepository = programInfoRepository;
        this.sessionManager = sessionManager;
        this.userManager = userManager;
    }

    public void setEpisodeRecordingView(SeriesRecordingView episodeRecordingView) {
        this.episodeRecordingView = episodeRecordingView;
    }

    public void setSeriesView(SeriesStopView view) {
        this.seriesView = view;
    }

    /**
     * The loads run independently and each ends in its own updateViews, so the views may refresh
     * several times and in no fixed order.
     */
    public void setShow(RecordableShow show) {
        this.show = show;
        loadChannel();
        loadRecordingInfo();
        loadLocalRecording();
    }

    /**
     * Null when no show is set; recordProgram and setSeriesRecording treat a null id as nothing to
     * do.
     */
    protected Long getProgramId() {
        return Optional.ofNullable(show).map(RecordableShow::getProgramId).orElse(null);
    }

    public RecordingInfo getRecordingInfo() {
        return recordingInfo;
    }

    public RecordingInfo getLastRecordingInfo() {
        return lastRecordingInfo;
    }

    ProgramRecorderInfo getLocalRecording() {
        return localRecording;
    }

    protected Integer getSeriesId() {
        return Optional.ofNullable(show).map(RecordableShow::getSeriesId).orElse(null);
    }

    /**
     * Falls back to a localized placeholder, so dialogs always get a non-null title even before a
     * show is set.
     */
    protected String getShowTitle() {
        return show != null
                ? show.getTitle()
                : stringUtils.getString(R.string.program_info_not_available);
    }

    protected RecordableShow getShow() {
        return this.show;
    }

    protected ChannelData getChannels() {
        return channels;
    }

    protected String getChannelId() {
        return Optional.ofNullable(show).map(RecordableShow::getCid).orElse(null);
    }

    /**
     * Integer division truncates, e.g. a show from 5,400,000 ms to 10,799,999 ms later gives
     * 5,399,999 / 60,000 = 89 minutes; null when no show is set.
     */
    protected Long getDurationMinutes() {
        return Optional.ofNullable(show)
                .map(program -> (show.getEndInMillis() - show.getStartInMillis()) / DateUtils.MINUTE_IN_MILLIS)
                .orElse(null);
    }

    protected String getEpisodeTitle() {
        return Optional.ofNullable(show).map(RecordableShow::getEpisodeTitle).orElse(null);
    }

    /**
     * Empty string while the channel is not loaded or its load failed, because onChannelsLoadError
     * sets channels to null.
     */
    protected String getChannelName() {
        ChannelData channels = getChannels();
        return channels != null ? stringFormatter.getTitle2(channels) : "";
    }

    /**
     * True only when the player holds a RecordingPlayable whose recording id equals the loaded
     * recording's id; any other playable, or no loaded recording, gives false.
     */
    private boolean isPlayingRecording(Playable playable) {
        RecordingInfo recordingInfo = getRecordingInfo();
        if (recordingInfo == null) {
            return false;
        }

        RecordingInfo playingRecordingInfo = null;
        if (playable instanceof RecordingPlayable) {
            RecordingPlayable recordingPlayable = (RecordingPlayable) playable;
            playingRecordingInfo = recordingPlayable.getRecordingInfo();
        }

        return playingRecordingInfo != null && playingRecordingInfo.getId() == recordingInfo.getId();
    }

    /**
     * Counts any TimeshiftSource as live playback, but only while a show is set and the main view
     * is attached.
     */
    private boolean isPlayingLiveStream(Playable playable) {
        return show != null && hasView() && playable instanceof TimeshiftSource;
    }

    protected boolean hasView() {
        return view != null;
    }

    /**
     * Central refresh point: computes a fresh RecordingState from the show, channel, remote and
     * local recording and the two playback flags, then applies it.
     */
    protected void updateViews() {
        // Taken before the view check so getLastRecordingInfo stays current even while no sub-view
        // is attached.
        lastRecordingInfo = getRecordingInfo();
        if (episodeRecordingView == null && seriesView == null && recordingButtonView == null &&
                expirationView == null && levelView == null) {
            return;
        }

        // The playable is fetched from WatchManager twice at call time, once for each playing
        // check.
        applyState(stateFactory.getRecordingViewState(
                getShow(),
                getChannels(),
                getRecordingInfo(),
                getLocalRecording(),
                isPlayingRecording(playbackListenerRegistry.getPlayable()),
                isPlayingLiveStream(playbackListenerRegistry.getPlayable())));
    }

    /**
     * Only the first recording is kept; an empty list clears it, so the views fall back to the
     * no-recording state.
     */
    private void onRecordingInfoLoaded(List<RecordingInfo> recordingInfoList) throws Exception {
        this.recordingInfo = recordingInfoList.isEmpty() ? null : recordingInfoList.get(0);
        updateViews();
    }

    /**
     * Clearing the recording on error keeps views from showing data for a request that failed.
     */
    private void onRecordingInfoError(Throwable error) throws Exception {
        Logger.error(LOG_TAG, "Error updating recording data", error);
        this.recordingInfo = null;
        updateViews();
    }

    private void onChannelsLoaded(ChannelData channels) throws Exception {
        this.channels = channels;
        updateViews();
    }


    private void onChannelsLoadError(Throwable error) throws Exception {
        Logger.error(LOG_TAG, "channelsDataSource error", error);
        this.channels = null;
        updateViews();
    }

    @Override
    public void onPlayableChanged() {
        // no op
    }

    /**
     * Recomputes the state, including the playing flags that updateViews reads from WatchManager.
     */
    @Override
    public void onPlayableReset() {
        updateViews();
    }

    /**
     * The label is shown only for the level "sd", compared without case; with no recording or any
     * other level it is hidden.
     */
    private void updateQualityLabel() {
        if (levelView == null) {
            return;
        }

        RecordingInfo recordingInfo = getRecordingInfo();
        if (recordingInfo == null) {
            levelView.setLevelVisibility(View.GONE);

            return;
        }

        String level = recordingInfo.getLevel();
        if (level.equalsIgnoreCase("sd")) {
            // E.g. level "SD" shows "(SD)" with its original casing, while "HD" hides the label.
            levelView.setLevelText("(" + level + ")");
            levelView.setLevelVisibility(View.VISIBLE);
        } else {
            levelView.setLevelVisibility(View.GONE);
        }
    }

    /**
     * Shows how long a recording remains before expiry, in hours up to 48 and in days beyond that,
     * or an expired notice.
     */
    private void updateExpirationLabel() {
        if (expirationView == null) {
            return;
        }
        // Both parts are hidden first, so each early return below leaves them hidden.
        expirationView.setTextVisibility(View.GONE);
        expirationView.setContainerVisibility(View.GONE);

        RecordingInfo recordingInfo = getRecordingInfo();
        if (recordingInfo == null) {
            return;
        }

        String expiration = recordingInfo.getExpiration();
        if (StringUtils.isBlank(expiration)) {
            return;
        }

        // A value not matching this pattern makes DateTime.parse throw IllegalArgumentException;
        // the pattern is read in UTC.
        String serverDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";

        DateTime expirationDateTime = DateTime.parse(expiration,
                DateTimeFormat.forPattern(serverDateFormat).withZoneUTC());

        // Negative once the expiration has passed; getStandardDays and getStandardHours truncate,
        // e.g. 71 hours gives 2 days.
        Duration period = new Duration(Instant.now(), expirationDateTime);

        // For a past expiration days is zero or negative, so this check never skips the expired
        // branch.
        int days = (int) period.getStandardDays();
        if (expirationView.isExpirationShown() && days > 7) {
            // once shown, an expiration more than seven days away is not updated
            return;
        }

        int hours = (int) period.getStandardHours();

        // Checked before the hours branch because a past expiration has negative hours that would
        // otherwise match hours <= 48.
        if (expirationDateTime.isBeforeNow()) {
            expirationView.setExpirationText(stringUtils
                    .getString(R.string.recording_expired));
            expirationView.showExpired();
        } else if (hours <= 48) {
            expirationView.setExpirationText(stringUtils.getQuantityString(
                    R.plurals.recording_expiration_hours, hours, hours));
        } else {
            expirationView.setExpirationText(stringUtils.getQuantityString(
                    R.plurals.recording_expiration_days, days, days));
        }

        expirationView.setContainerVisibility(View.VISIBLE);
        expirationView.setTextVisibility(View.VISIBLE);
    }

    /**
     * A null program id is passed on and stopped by the null check in recordProgram.
     */
    protected void recordCurrentProgram(String referenceLabel) {
        recordProgram(getProgramId(), referenceLabel);
    }

    /**
     * Needs an attached view and a program id; local recording takes priority over remote
     * recording, and with neither feature enabled nothing happens.
     */
    public void recordProgram(Long programId, String referenceLabel) {
        if (view == null || programId == null) {
            return;
        }

        if (featureToggles.isLocalRecordingEnabled()) {
            recordLocalRecording(programId, referenceLabel);
            return;
        }

        if (featureToggles.isRecordingEnabled()) {
            recordEpisode(programId, referenceLabel);
        }
    }

    /**
     * The error lambda carries programId so onRecordLocallyError can look up conflicts for that
     * same program.
     */
    private void recordLocalRecording(Long programId, String referenceLabel) {
        Disposable subscribe = remoteRecordingRepository
                .fetchRemoteRecording(new FetchRemoteRecordingUseCase.FetchRemoteRecordingParams(programId, referenceLabel))
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onLocalRecordingCreated, e -> onRecordLocallyError(programId, e));
        disposables.add(subscribe);
    }

    /**
     * The returned RemoteLocalRecording is not used; success only reports through the main view.
     */
    private void onLocalRecordingCreated(RemoteLocalRecording localRecording) throws Exception {
        if (view == null) {
            return;
        }

        view.showRecordingUndeleted();
    }

    /**
     * GetRecording receives the program id, a true flag and the reference label; success and
     * failure report through the main view.
     */
    private void recordEpisode(Long programId, String reference) {
        Disposable recordSeriesDisposable = localRecordingApi
                .getRecording(new GetRecording.Params(programId, true, reference))
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onRecordingSuccess, this::onRecordError);

        disposables.add(recordSeriesDisposable);
    }

    private void onRecordingSuccess(RecordingInfo recordingInfo) throws Exception {
        if (view == null) {
            return;
        }

        view.showSeriesConflict(getShowTitle(), getEpisodeTitle());
    }

    /**
     * Failures are mapped to ZapiException; code 428 splits on shop type, with OPERATOR shops
     * seeing the limit from getRecordingLimit, and any other code gets the generic message.
     */
    private void onRecordError(Throwable throwable) throws Exception {
        if (view == null) {
            return;
        }
        if (errorParser.toZapiException(throwable).getErrorCode() == 428) {
            if (userManager.getShopType() == ShopType.OPERATOR) {
                view.showSeriesError(getRecordingLimit());
            } else {
                view.showRecordingDeleted();
            }
        } else {
            view.showRecordingCanceled();
        }
    }

    /**
     * The remote recording is preferred; the local recorder id is used only when no remote
     * recording is loaded, and with neither nothing happens.
     */
    @SuppressLint("CheckResult")
    protected void recordCurrentEpisode(String referenceLabel) {
        if (view == null) {
            return;
        }

        RecordingInfo currentInfo = getRecordingInfo();
        ProgramRecorderInfo localInfo = getLocalRecording();
        if (currentInfo != null) {
            scheduleRecording(currentInfo.getId(), referenceLabel);
        } else if (localInfo != null) {
            cancelLocalRecording(localInfo.getRecorderId(), referenceLabel);
        }
    }

    /**
     * Receives the recording id from recordCurrentEpisode and passes it to the CancelRecording use
     * case; on failure only the progress indicator is hidden.
     */
    private void scheduleRecording(Long programId, String reference) {
        Disposable recordSeriesDisposable = cancelRecording
                .cancelRecording(new CancelRecording.Params(programId, reference))
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onPlaylistDurationLoaded, this::onLocalRecordingError);

        disposables.add(recordSeriesDisposable);
    }

    /**
     * The use case completes without a value, so the success callback takes no argument; errors
     * are logged before being reported.
     */
    private void cancelLocalRecording(Long recorderId, String reference) {
        Disposable subscribe = cancelRecordingApi
                .removeLocalRecording(new RemoveLocalRecordingUseCase.Params(recorderId, reference))
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::notifyRecordingScheduled, this::onCancelLocalRecordingError);
        disposables.add(subscribe);
    }

    private void onLocalRecordingError(Throwable throwable) throws Exception {
        if (view == null) {
            return;
        }

        view.hideProgress();
    }

    private void onCancelLocalRecordingError(Throwable throwable) throws Exception {
        Logger.error(LOG_TAG, "Error cancel local recording", throwable);
        if (view == null) {
            return;
        }

        view.showSeriesRecorded();
    }

    private void notifyRecordingScheduled() throws Exception {
        if (view == null) {
            return;
        }
        view.showRecordingStopped();
    }

    /**
     * The response is ignored; the view gets the snapshot from the last updateViews, which may be
     * older than this request.
     */
    private void onPlaylistDurationLoaded(PlaylistDurationResponse response) throws Exception {
        if (view == null) {
            return;
        }

        view.showRecordingInfo(getLastRecordingInfo());
    }

    /**
     * Unlike recordProgram, the request goes out without a view check; only its callbacks check
     * the view.
     */
    @SuppressLint("CheckResult")
    protected void setSeriesRecording(boolean isEpisode, String refrenceLabel) {
        Long programId = getProgramId();
        if (programId == null) {
            return;
        }

        Disposable recordingDisposable = recordingApi.updateRecording(
                new RecordingUpdate.Params.ByRecordingId(programId, isEpisode, refrenceLabel)
        )
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onRecordingCreated, error -> onRecordingFailed(refrenceLabel, error));
        disposables.add(recordingDisposable);
    }

    private void onRecordingFailed(String refrenceLabel, Throwable error) throws Exception {
        if (view == null) {
            return;
        }

        // Code 409 carries a num_to_record parameter and offers a retry, 428 splits on shop type
        // as in onRecordError, and any other code calls showLoading.
        ZapiException e = errorParser.toZapiException(error);

        int errorCode = e.getErrorCode();
        if (errorCode == 409) {
            // E.g. a parameter "3" shows the dialog with 3 and a callback that repeats the
            // request.
            int conflictCount = Integer.parseInt(e.getParameter("num_to_record"));
            view.showRecordingDialog(conflictCount, getShowTitle(), () -> retryRecording(refrenceLabel));
        } else if (errorCode == 428) {
            if (userManager.getShopType() == ShopType.OPERATOR) {
                view.showSeriesError(getRecordingLimit());
            } else {
                view.showSeriesCanceled();
            }
        } else {
            view.showLoading();
        }
    }

    /**
     * Retries always use isEpisode true, whatever the first call used; Unit.INSTANCE is returned
     * because the dialog callback must yield a Kotlin Unit.
     */
    private Unit retryRecording(String refrenceLabel) {
        setSeriesRecording(true, refrenceLabel);
        return Unit.INSTANCE;
    }

    /**
     * The series and channel ids come from the caller, so this works without a loaded show; on
     * error only the recording dialog is hidden.
     */
    @SuppressLint("CheckResult")
    protected void deleteSeriesRecording(int seriesId, String channelId, String referenceLabel) {
        Disposable stopSeriesRecordingDisposable =
                seriesRecordingApi.stopSeriesRecording(new StopSeriesRecording.Params(
                        seriesId,
                        channelId,
                        referenceLabel))
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(this::onSeriesStopped, this::onSeriesStopError);

        disposables.add(stopSeriesRecordingDisposable);
    }

    /**
     * The response is not read; the channel name is empty if the channel has not loaded.
     */
    private void onRecordingCreated(RecordSeriesResult response) throws Exception {
        if (view == null) {
            return;
        }

        view.showSeriesDialog(getShowTitle(),
                getEpisodeTitle(),
                getChannelName());
    }

    private void onSeriesStopped(StopSeriesRecordingResponse response) throws Exception {
        if (view == null) {
            return;
        }

        view.showRecordingConflict(getShowTitle(), getChannelName());
    }

    private void onSeriesStopError(Throwable throwable) throws Exception {
        if (view == null) {
            return;
        }

        view.hideRecordingDialog();
    }

    public void setRecordingButtonView(RecordingButtonView view) {
        this.recordingButtonView = view;
    }

    public void setExpirationView(RecordingExpirationView expirationView) {
        this.expirationView = expirationView;
    }

    public void setLevelView( RecordingDetailsView levelView) {
        this.levelView = levelView;
    }

    /**
     * Registers for playback events and subscribes to the recorded-series list; each emission
     * triggers updateViews and errors are only logged.
     */
    public void attach(T view) {
        this.view = view;

        playbackListenerRegistry.addListener(this);

        seriesInfoSubscription = localRecordingOptions
                .getRecordedTvSeries()
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onSeriesInfoLoaded,
                        error -> Logger.error(LOG_TAG, "error while retring series info", error));
    }

    /**
     * The set's contents are not read; any emission just triggers a refresh.
     */
    private void onSeriesInfoLoaded(Set<?> recordedTvSeriesInfo) throws Exception {
        updateViews();
    }

    /**
     * Final, so subclasses can send the removal broadcast but cannot change its action.
     */
    protected final void sendRecordingRemovedBroadcast() {
        Intent intent = new Intent("com.lanvonex.player.action.RECORDING_REMOVED");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Views are nulled first so that callbacks still queued on the main thread find nothing to
     * update; the listener is removed last.
     */
    public void detach() {
        this.view = null;
        this.recordingButtonView = null;
        this.episodeRecordingView = null;
        this.seriesView = null;
        this.levelView = null;
        this.expirationView = null;

        if (channelSubscription != null) {
            channelSubscription.dispose();
            channelSubscription = null;
        }

        if (recordingInfoSubscription != null) {
            recordingInfoSubscription.dispose();
            recordingInfoSubscription = null;
        }

        if (seriesInfoSubscription != null) {
            seriesInfoSubscription.dispose();
            seriesInfoSubscription = null;
        }

        if (localRecordingSubscription != null) {
            localRecordingSubscription.dispose();
            localRecordingSubscription = null;
        }

        // clear rather than dispose, so the same container keeps working after the next attach.
        disposables.clear();

        playbackListenerRegistry.removeListener(this);
    }

    /**
     * Precondition: recordingButtonView must be set; applyRecordingButtonState calls this only
     * after its null check.
     */
    protected void setRecordingButtonText(int resId) {
        recordingButtonView.setRecordingButtonText(resId);
    }

    /**
     * A blank channel id returns before touching the earlier subscription, so any previous channel
     * value stays in place.
     */
    private void loadChannel() {
        String channelId = getChannelId();
        if (StringUtils.isBlank(channelId)) {
            return;
        }

        // Disposing first keeps a slow load for the previous show from overwriting this show's
        // channel.
        if (channelSubscription != null) {
            channelSubscription.dispose();
        }

        channelSubscription = channelRepository
                .getChannelById(channelId)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onChannelsLoaded, this::onChannelsLoadError);
    }

    /**
     * The feature toggle and program id are checked on each setShow; the false flag is passed as
     * given.
     */
    private void loadLocalRecording() {
        if (!featureToggles.isLocalRecordingEnabled()) {
            return;
        }

        if (getProgramId() == null) {
            return;
        }

        if (localRecordingSubscription != null) {
            localRecordingSubscription.dispose();
        }

        localRecordingSubscription = localRecordingRepository
                .localRecordingsForProgram(getProgramId(), false)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onLocalRecordingsLoaded, this::onLocalRecordingLoadError);
    }

    /**
     * Disposal happens before the show check, so switching to a show without a valid id still
     * cancels the old request.
     */
    private void loadRecordingInfo() {
        if (recordingInfoSubscription != null) {
            recordingInfoSubscription.dispose();
        }

        // Program ids of zero or below are not looked up; views refresh at once with whatever
        // recordingInfo is already stored.
        if (show == null || show.getProgramId() <= 0) {
            updateViews();
            return;
        }

        recordingInfoSubscription = recordingDependencies
                .getRecordingsByProgramId(show.getProgramId())
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onRecordingInfoLoaded,
                        this::onRecordingInfoError);
    }

    /**
     * Uses the current show's program id for the click handling below.
     */
    public void onRecordButtonClicked(String referenceLabel) {
        onRecordingButtonClick(getProgramId(), referenceLabel);
    }

    /**
     * Only the first local recording is kept; an empty list clears it.
     */
    private void onLocalRecordingsLoaded(List<ProgramRecorderInfo> recordingLocalInfo) throws Exception {
        this.localRecording = recordingLocalInfo.isEmpty() ? null : recordingLocalInfo.get(0);
        updateViews();
    }

    private void onLocalRecordingLoadError(Throwable error) throws Exception {
        Logger.error(LOG_TAG, "Problem loading local recording for program", error);
        this.localRecording = null;
        updateViews();
    }

    /**
     * Logs first, then reports only to an attached view; NonPrimaryMasterBoxException is matched
     * before the error-code mapping and gets its own message.
     */
    private void onRecordLocallyError(Long programId, Throwable throwable) throws Exception {
        Logger.error(LOG_TAG, "Error recording locally", throwable);

        if (view == null) {
            return;
        }

        if (throwable instanceof NonPrimaryMasterBoxException) {
            view.showRecordingMessage(stringUtils.getString(R.string.lpvr_storage_announced_not_masterbox));
            return;
        }

        int errorCode = errorParser.toZapiException(throwable).getErrorCode();
        // Code 620 looks up recordings that collide with the program, 621 shows another message
        // and every other code gets the generic one.
        if (errorCode == 620) {
            loadRecordingsForProgram(programId);
        } else if (errorCode == 621) {
            view.showSeriesStopped();
        } else {
            view.showRecordingCanceled();
        }
    }

    /**
     * Reuses the current show when its program id matches, otherwise loads the program info and
     * casts it to RecordableShow, then finds recordings that collide with its time window.
     */
    private void loadRecordingsForProgram(Long programId) {
        RecordableShow show = getShow();
        Single<RecordableShow> showSource = (this.show != null) && (this.show.getProgramId() == programId)
                ? Single.just(show)
                : programInfoRepository
                .loadProgramInfo(new LoadProgramInfoUseCase.Params(programId, null))
                .map(programInfo -> (RecordableShow) programInfo);

        Single<Pair<RecordableShow, List<CollidingRecordingsRepository.CollidingRecording>>> observe =
                showSource
                        .flatMap(this::loadRecordingsForShow);

        Disposable subscribe = observe
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onRecordingsForShowLoaded,
                        this::onLoadRecordingsError);

        disposables.add(subscribe);
    }

    private void onLoadRecordingsError(Throwable throwable) throws Exception {
        if (view == null) {
            return;
        }

        view.showRecordingCanceled();
    }

    /**
     * Pairs the show with the colliding list so its title survives the flatMap to the result
     * handler.
     */
    private SingleSource<Pair<RecordableShow, List<CollidingRecordingsRepository.CollidingRecording>>> loadRecordingsForShow(RecordableShow show) throws Exception {
        return programRecordingsApi
                .findCollidingRecordings(show.getStartInMillis(), show.getEndInMillis())
                .map(r -> Pair.of(show, r));
    }

    /**
     * With no conflicts the generic message is shown; otherwise the first conflict's title, the
     * selected title and the count of the others, e.g. 3 conflicts pass the first title and 2.
     */
    private void onRecordingsForShowLoaded(
            Pair<RecordableShow, List<CollidingRecordingsRepository.CollidingRecording>> recordableShowListPair) throws Exception {
        String selectedTitle = recordableShowListPair.getLeft().getTitle();
        List<CollidingRecordingsRepository.CollidingRecording> conflicts = recordableShowListPair.getRight();

        if (view == null) {
            return;
        }

        if (conflicts.size() == 0) {
            view.showRecordingCanceled();
        } else {
            CollidingRecordingsRepository.CollidingRecording conflict = conflicts.get(0);
            view.showSeriesMessage(conflict.getTitle(), selectedTitle, conflicts.size() - 1);
        }
    }

    /**
     * True when no remote recording is loaded and the shop type is OPERATOR; then a click checks
     * playlist room first.
     */
    private boolean isOperatorWithoutRecording() {
        return (getRecordingInfo() == null) && userManager.getShopType() == ShopType.OPERATOR;
    }

    /**
     * The stored button state drives the outcome: null or NONE shows an unsupported message, the
     * two deactivated states show their reason, and other states record, with the playlist checked
     * first for operator shops without a recording.
     */
    public void onRecordingButtonClick(long programId, String referenceLabel) {
        if ((recordingButtonState == null) || (recordingButtonState == PlaylistButton.NONE)) {
            if (view != null) {
                view.showRecordingMessage(stringUtils.getString(R.string.functionality_not_supported));
            }
            return;
        }
        final int errorMessageResId;
        // Only the two deactivated states map to a message; -1 marks that there is no error to
        // show.
        switch (recordingButtonState) {
            case DEACTIVATED_REASON_LEGAL:
                errorMessageResId = R.string.recording_button_disabled_info_message;
                break;

            case DEACTIVATED_REASON_TIMESHIFT:
                errorMessageResId = R.string.recording_button_disabled_reason_timeshift;
                break;

            default:
                errorMessageResId = -1;
                break;
        }
        if (errorMessageResId != -1) {
            if (view != null) {
                view.showRecordingError(errorMessageResId);
            }
        } else if (isOperatorWithoutRecording()) {
            fetchPlaylistInfo(programId, referenceLabel);
        } else {
            recordProgramWithState(recordingButtonState, programId, referenceLabel);
        }
    }

    /**
     * Adds the program's length to the used minutes and compares with the session limit, e.g. 500
     * + 90 = 590 fits a 600 limit; a null limit counts as 0, so any positive sum fails.
     */
    private boolean hasPlaylistRoom(int spaceAvailable) {
        SessionInfo session = sessionManager.getSession();
        int maxDuration = session.getMaxPlaylistDurationMins() != null ? session.getMaxPlaylistDurationMins() : 0;
        return (spaceAvailable + getDurationMinutes()) <= maxDuration;
    }

    /**
     * Uses the button state current when the response arrives, not the state at click time.
     */
    private void onPlaylistInfoLoaded(Long programId, String reference, PlaylistResponse response) throws Exception {
        final int duration = response.getPlaylistDurationInMinutes();
        if (hasPlaylistRoom(duration)) {
            recordProgramWithState(recordingButtonState, programId, reference);
        } else {
            view.showSeriesError(getRecordingLimit());
        }
    }

    /**
     * Prefers the duration limit in minutes and falls back to the playlist size when it is null or
     * zero, e.g. 600 minutes gives 600 and null minutes with size 50 gives 50; no session gives 0.
     */
    private int getRecordingLimit() {
        SessionInfo session = sessionManager.getSession();
        if (session == null) {
            return 0;
        }
        int maxPlaylistSize = session.getMaxPlaylistSize();
        int limitInMinutes = session.getMaxPlaylistDurationMins() != null ? session.getMaxPlaylistDurationMins() : 0;
        return limitInMinutes == 0 ? maxPlaylistSize : limitInMinutes;
    }

    /**
     * Errors are only logged, so the click produces no visible feedback when the playlist cannot
     * be loaded.
     */
    private void fetchPlaylistInfo(Long programId, String reference) {
        Disposable observePlaylistDuration = localRecordingOptions
                .getPlaylist()
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        p -> onPlaylistInfoLoaded(programId, reference, p),
                        e -> Logger.error(LOG_TAG, "Error while getting playlist info", e)
                );
        disposables.add(observePlaylistDuration);
    }

    /**
     * throw null raises NullPointerException, so the record paths in this class depend on a
     * subclass override.
     */
    protected void recordProgramWithState(PlaylistButton recordingButtonState, Long programId, String reference) {
        // must be overridden
        throw null;
    }

    /**
     * Order matters: the button state is stored and applied before updateFailureView, whose hide
     * must win over the visibility just set.
     */
    protected void applyState(RecordingState state) {
        applySeriesState(state.getStatus());
        applyRecordingRulesState(state.getStatus());
        applyRecordingButtonState(state.getButton());
        updateFailureView(state.getStatus());
        updateQualityLabel();
        updateExpirationLabel();
    }

    /**
     * NONE or null hides the text; FAILED hides only the text; FAILED_PARTIALLY also hides the
     * button; any other status shows its icon and text.
     */
    private void applySeriesState(RecordingStatusIcon status) {
        if (episodeRecordingView == null) {
            return;
        }

        // Shown first so each status branch below starts from a visible button.
        episodeRecordingView.showSeriesButton();

        if ((status == null) || (status == RecordingStatusIcon.NONE)) {
            episodeRecordingView.setSeriesButtonText(View.GONE);
        } else {
            if (status == RecordingStatusIcon.EPISODE_RECORDING_FAILED) {
                episodeRecordingView.setSeriesButtonText(View.GONE);
            } else if (status == RecordingStatusIcon.EPISODE_RECORDING_FAILED_PARTIALLY) {
                episodeRecordingView.setSeriesButtonText(View.GONE);
                episodeRecordingView.hideSeriesButton();
            } else {
                episodeRecordingView.setSeriesButtonIcon(status.getIcon());
                episodeRecordingView.setSeriesButtonText(View.VISIBLE);
            }
        }
    }

    /**
     * Needs the main view and the stop view; NONE hides the stop button, and any other status
     * shows its text, with FAILED also showing the button.
     */
    private void applyRecordingRulesState(RecordingStatusIcon status) {
        if (!hasView()) {
            return;
        }

        if ((status == null) || (seriesView == null)) {
            return;
        }

        if (status == RecordingStatusIcon.NONE) {
            seriesView.setStopButtonText(View.GONE);
            seriesView.hideStopButton();
        } else {
            if (status == RecordingStatusIcon.EPISODE_RECORDING_FAILED) {
                seriesView.showStopButton();
            }
            seriesView.showStopError(stringUtils.getString(status.getText()));
            seriesView.setStopButtonText(View.VISIBLE);
        }
    }

    /**
     * Hook for subclasses, called after the button view is updated; null states arrive as NONE.
     */
    protected void onRecordingButtonStateChanged(PlaylistButton state) {}

    /**
     * The state is stored before the view check so click handling sees the latest state even
     * without a button view.
     */
    private void applyRecordingButtonState(PlaylistButton state) {
        this.recordingButtonState = state;
        if (recordingButtonView == null) {
            return;
        }

        if ((state == null) || (state == PlaylistButton.NONE)) {
            recordingButtonView.setRecordingButtonVisibility(View.GONE);
            onRecordingButtonStateChanged(PlaylistButton.NONE);
        } else {
            recordingButtonView.setRecordingButtonVisibility(View.VISIBLE);
            recordingButtonView.setRecordingButtonIconFont(state.getFontIcon());
            // Deactivated states stay visible but not activated, so a click still reaches
            // onRecordingButtonClick and can show the reason.
            boolean isEnabled = state != PlaylistButton.DEACTIVATED_REASON_LEGAL &&
                    state != PlaylistButton.DEACTIVATED_REASON_TIMESHIFT;
            recordingButtonView.setRecordingButtonActivated(isEnabled);
            setRecordingButtonText(state.getHintRes());

            onRecordingButtonStateChanged(state);
        }
    }

    /**
     * Only FAILED hides the record button; the other statuses keep what applyRecordingButtonState
     * set.
     */
    private void updateFailureView(RecordingStatusIcon status) {
        if (status == RecordingStatusIcon.EPISODE_RECORDING_FAILED && recordingButtonView != null) {
            recordingButtonView.hideRecordingButton();
        }
    }

}
