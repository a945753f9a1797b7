/*
 * Connects app playback to a Google Cast receiver in both directions. Local Playable objects
 * become load requests built on the IO scheduler, and the main scheduler hands them to the remote
 * client. When the remote media changes, its content id is resolved back into a Playable and
 * pushed to the registered CastView objects. Session callbacks register the message, media and
 * cast listeners when a session starts and remove them when it ends. Remote status changes and
 * JSON messages on one custom namespace drive the PlayerListener and StreamingListener collections
 * and the loadingMedia, adsActive and autoplay flags. The player field and the three Rx
 * subscriptions are shared state that nearly every path reads or replaces.
 */
package com.lanvonex.mobile.cast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.cast.api.model.CastMedia;
import com.lanvonex.cast.api.model.ContentIdFactory;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.domain.AccountInfo;
import com.lanvonex.core.player.types.LivePlayableData;
import com.lanvonex.core.player.types.TimeshiftPlayerType;
import com.google.gson.Gson;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.mobile.cast.view.CastView;
import com.lanvonex.mobile.models.cast.ChromecastResponse;
import com.lanvonex.mobile.models.cast.MediaTrackItem;

import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.cast.CastMediaLoadRequestFactory;
import app.cast.CastMediaMapper;
import app.cast.MediaLoadParams;
import app.cast.PlayableMediaInfoFactory;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData.ChannelDataBuilder;
import app.player.source.Playable;
import app.player.source.PlayableCreated;
import app.player.source.PlayableResult;
import app.player.api.PlayerListener;
import app.player.api.StreamingListener;
import app.content.Clock;
import app.content.TimeRange;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends CastPlayerBase, which supplies player, the listener collections, track state and the
 * timeshift helpers. The class also acts as its own SessionManagerListener; the constructor
 * registers it, but only when the brand config enables cast.
 */
public class CastHelper extends CastPlayerBase implements SessionManagerListener<Session> {

    private static final String TAG = "k";
    /**
     * Views that mirror the cast state. A copy-on-write set lets views be added or removed while a
     * notification loop runs. It also drops duplicates, and addCastListener relies on that to sync
     * only views that are new.
     */
    private final Set<CastView> listeners2 = new CopyOnWriteArraySet<>();
    private final CastContextProvider appProvider;
    private final SessionManagerProvider sessionManagerProvider;
    private final ContentIdFactory mediaIdResolver;
    private final Context context;
    private final CastMediaMapper castMediaMapper;
    private final TimeRange seekOffsets;
    private final Gson castService;
    private final DefaultBrandConfig featureFlags;
    private final app.storage2.SessionManager accountRepository;
    private final RecallTimer scheduler;
    private final CastMediaLoadRequestFactory streamRepository;
    private final PlayableMediaInfoFactory metadataRepository;
    private final PlayableCastResolver mediaInfoLoader;
    /**
     * Content id of the remote media whose resolution was last started. syncRemoteMedia compares
     * it with the receiver's current id to decide whether an in-flight resolution is still wanted.
     */
    private String lastMediaId;
    /**
     * Throttle flag for live-show metadata. updateLiveShowMetadata sets it, and a scheduler task
     * clears it one second later.
     */
    private boolean metadataUpdatePending = false;
    /**
     * True from the start of a remote load until the load result arrives or an ads or error
     * message comes in. While it is set, onPlaybackError and onPlaybackFinished ignore idle
     * reports, so the idle state seen during a new load does not clear the new player.
     */
    private boolean loadingMedia = false;
    /**
     * Set by the ads_load message and cleared by error_occurred or ads_stream_restore. While it is
     * true, syncRemoteMedia does nothing and isPlaying returns true.
     */
    private boolean adsActive = false;
    /**
     * Holds the autoplay value of the load in flight. It goes back to true on load failure, on an
     * error message and when remote media is stopped. isEnded exposes it.
     */
    private boolean autoplay = true;

    /**
     * Pending load-request build started by startPlayback. Each new call disposes the previous
     * one, so only the latest playable gets loaded.
     */
    private Disposable streamInfoSubscription = null;
    /**
     * Pending resolution of remote media into a Playable, started by syncRemoteMedia. release
     * disposes it but leaves it assigned, so later code checks isDisposed rather than null.
     */
    private Disposable mediaInfoSubscription = null;
    /**
     * Pending live-show metadata build started by updateLiveShowMetadata. Each new build replaces
     * the previous one.
     */
    private Disposable liveShowSubscription;

    public CastHelper(Context context, CoreService coreService,
                      DefaultBrandConfig featureFlags, AppPreferences appPrefs, Clock clock,
                      RecallTimer scheduler, ChannelDataBuilder channelDataBuilder,
                      SessionManagerProvider sessionManagerProvider, ImageUrlBuilder imageUrlBuilder,
                      ChannelAvailability channelAvailability, ChannelLogoUrlProvider channelLogoUrlProvider,
                      TimeRange seekOffsets,
                      CastContextProvider appProvider, app.storage2.SessionManager accountRepository,
                      PlayableMediaInfoFactory metadataRepository,
                      CastMediaLoadRequestFactory streamRepository,
                      PlayableCastResolver playableCastResolver, ContentIdFactory mediaIdResolver,
                      CastMediaMapper castMediaMapper) {

        // The base class receives the timeshift settings read from preferences at construction
        // time, so later changes to those preferences are not picked up here.
        super(imageUrlBuilder, appPrefs.getTimeshiftSettings(), clock, channelDataBuilder, channelAvailability, channelLogoUrlProvider);
        // Keeps the application context rather than the caller's context, so an Activity passed in
        // is not held. scheduleSync uses it only to reach the main looper.
        this.context = context.getApplicationContext();
        // This Gson instance parses every receiver message in messageListener.
        this.castService = coreService.getJsonConverter();
        this.featureFlags = featureFlags;
        this.scheduler = scheduler;
        this.sessionManagerProvider = sessionManagerProvider;
        this.mediaIdResolver = mediaIdResolver;
        this.seekOffsets = seekOffsets;
        this.appProvider = appProvider;
        this.accountRepository = accountRepository;
        this.metadataRepository = metadataRepository;
        this.streamRepository = streamRepository;
        this.mediaInfoLoader = playableCastResolver;
        this.castMediaMapper = castMediaMapper;

        Logger.debug(TAG, "Initializing CastHelper");
        // Runs last so that every field is assigned before a session callback can reach this
        // object.
        registerSession();
    }


    /**
     * Does nothing without a remote client. Otherwise it notifies the streaming listeners, calls
     * reset, marks a load in flight and records the request's autoplay before calling load. Both
     * result branches clear loadingMedia. The failure branch also puts autoplay back to true and
     * logs the status code and message. The success branch returns null, so no further result is
     * chained.
     */
    private void loadRemoteMedia(MediaLoadRequestData request) {

        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return;
        }

        for (StreamingListener listener : listeners) {
            listener.onError();
        }

        // reset runs before the flags are set, so the values for the new load are written last.
        reset();
        loadingMedia = true;
        autoplay = request.getAutoplay();

        // The load completes asynchronously, and until then loadingMedia keeps idle status updates
        // from dropping the player.
        remoteMediaPlayer.load(request).then(new ResultTransform<RemoteMediaClient.MediaChannelResult, Result>() {
            @Override
            public Status onFailure(Status status) {
                loadingMedia = false;
                autoplay = true;
                Logger.debug(TAG, "Problem loading: code=" + status.getStatusCode() + ", msg=" + status.getStatusMessage());
                return super.onFailure(status);
            }

            @Override
            public PendingResult<Result> onSuccess(RemoteMediaClient.MediaChannelResult result) {
                loadingMedia = false;
                return null;
            }
        });
    }

    /**
     * Only a message that reports autoplay as forbidden leads to notifyPaused. A null message or
     * any other message is ignored.
     */
    private void handleAutoplayForbidden(ChromecastResponse message) {
        if (message != null && message.isAutoplayForbidden()) {
            notifyPaused();
        }
    }

    /**
     * Maps the current player to a CastMedia and then to a content id with the same factory that
     * builds load requests, then compares that id with the receiver's id. Returns false when no
     * player is set.
     */
    private boolean isCurrentMedia(String mediaId) {
        if (player != null) {
            CastMedia mediaObject = castMediaMapper.createCastMedia(player);
            String mi = mediaIdResolver.toContentId(mediaObject);
            return mi.equals(mediaId);
        }
        return false;
    }

    /**
     * Only a PlayableCreated result replaces the current media. Any other result is logged and the
     * existing player is kept.
     */
    private void onStreamInfoUpdated(PlayableResult event) throws Exception {
        if (event instanceof PlayableCreated) {
            player = ((PlayableCreated) event).getPlayable();
            setCurrentMedia(player);
        } else {
            Logger.warn(TAG, "onRemoteStreamInfoUpdated");
        }
    }

    /**
     * Text tracks are refreshed before audio tracks. scheduleSync runs this on the main looper.
     */
    private void refreshTracks() {
        selectTextTrack();
        selectAudioTrack();
    }

    private void clearMetadataThrottle() {
        metadataUpdatePending = false;
    }

    /**
     * Wraps the metadata in a set_media_metadata message on the custom channel. sendCastMessage
     * silently drops it if the session is not ready. A JSONException is logged, not rethrown.
     */
    private void pushLiveShowMetadata(MediaInfo info) throws Exception {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "set_media_metadata");
            message.put("metadata", info.getMetadata().zza());
            sendCastMessage(message.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "updateLiveShowMetadata", e);
        }

    }

    /**
     * Only types 3 and 1 produce a list; any other type returns with no change. The track at index
     * is enabled and every other track is disabled. For example, three tracks with index 1 give
     * false, true, false. An index of 5 is out of range, so all three are disabled.
     */
    private void updateTrackSelection(int type, int index) {
        List<MediaTrack> tracks = null;
        if (type == 3) {
            tracks = getTracks(3);
        } else if (type == 1) {
            tracks = getTracks(1);
        }
        if (tracks == null) {
            return;
        }
        for (int i = 0; i < tracks.size(); i++) {
            MediaTrack track = tracks.get(i);
            if (index == i) {
                track.setEnabled(true);
            } else {
                track.setEnabled(false);
            }
        }
    }


    /**
     * Reads the state and idle reason once; with no media status they fall back to UNKNOWN and
     * NONE. Every view gets showError before the state is dispatched. Each state maps to a notify
     * helper.
     */
    private void onRemotePlayerStatusChanged() {

        int mediaStatus = getPlayerState();
        int iidleStatus = getIdleReason();

        for (CastView listener : listeners2) {
            listener.showError();
        }

        if (mediaStatus == MediaStatus.PLAYER_STATE_PLAYING) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = playing");
            notifyPlaying();

        } else if (mediaStatus == MediaStatus.PLAYER_STATE_PAUSED) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = paused");
            notifyPaused();

        } else if (mediaStatus == MediaStatus.PLAYER_STATE_IDLE) {
            // For idle, the raw reason goes to every player listener and every view is paused
            // before the reason-specific handling below.
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = idle, reason: " + iidleStatus);
            notifyIdleReason(iidleStatus);
            for (CastView listener : listeners2) {
                listener.pause();
            }

            // Reasons 1 and 2 both end playback, 3 is only logged and 4 takes the error path. Any
            // other reason, such as NONE, does nothing beyond the steps above.
            switch (iidleStatus) {
                case 1:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = FINISHED");
                    onPlaybackFinished();
                    break;
                case 2:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = CANCELLED");
                    onPlaybackFinished();
                    break;
                case 3:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = IDLE_REASON_INTERRUPTED");
                    break;
                case 4:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = ERROR");
                    onPlaybackError();
                    break;
            }
        } else if (mediaStatus == MediaStatus.PLAYER_STATE_BUFFERING) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = buffering");
            notifyBuffering();

        } else if (mediaStatus == MediaStatus.PLAYER_STATE_UNKNOWN) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = unknown. (idle screen)");
        } else {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Unknown player status " + mediaStatus);
        }
    }

    /**
     * Ignored while a load is in flight or when no player is set. player is cleared before the
     * listeners are notified, so they already see no current media.
     */
    private void onPlaybackError() {
        if (loadingMedia || player == null) {
            return;
        }
        player = null;

        for (PlayerListener listener : playerStateListeners) {
            listener.onBuffering();
        }
    }


    /**
     * Uses the same guards as onPlaybackError. A finished or cancelled stream clears player and
     * then notifies each listener through onPaused.
     */
    private void onPlaybackFinished() {
        if (loadingMedia || player == null) {
            return;
        }
        player = null;
        for (PlayerListener listener : playerStateListeners) {
            listener.onPaused();
        }
    }


    /**
     * A null playable is ignored. Any earlier request build is disposed first. The request is
     * built from the playable, position and start flag on the IO scheduler and passed to
     * loadRemoteMedia on the main scheduler. A build error is only logged, so no listener learns
     * about it.
     */
    private void startPlayback(Playable playable, boolean start, long position) {
        if (playable == null) {
            return;
        }

        if (streamInfoSubscription != null) {
            streamInfoSubscription.dispose();
        }

        streamInfoSubscription = streamRepository.createLoadRequest(new MediaLoadParams(playable, position, start))
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::loadRemoteMedia, (error) -> Logger.error(TAG, "playContent", error));
    }

    /**
     * Each listener receives the raw idle reason through onVolumeChanged.
     */
    private void notifyIdleReason(int reason) {
        for (PlayerListener listener : playerStateListeners) {
            listener.onVolumeChanged(reason);
        }
    }


    private void notifyBuffering() {
        for (PlayerListener listener : playerStateListeners) {
            listener.onPlay();
        }
    }

    /**
     * With no views registered this returns early, and player keeps its previous value. When views
     * exist, player is updated first and then each view receives the playable.
     */
    private void setCurrentMedia(Playable playable) {

        if (listeners2.size() == 0) {
            return;
        }

        player = playable;

        for (CastView listener : listeners2) {
            listener.setPlayer(playable);
        }


    }


    private void notifySessionEnded() {
        for (CastView listener : listeners2) {
            listener.stop();
        }
    }


    private void notifyCastStopped() {
        for (CastView view : listeners2) {
            view.showCastDevices();
        }
    }


    private void notifyPaused() {
        for (PlayerListener listener : playerStateListeners) {
            listener.onPrepared();
        }
    }

    /**
     * Checks the cast flag before registering this object as the session listener.
     */
    private void registerSession() {
        if (!featureFlags.isCastAvailable()) {
            return;
        }

        addSessionListener(this);
    }


    /**
     * Returns without registering when cast is disabled or no session manager is available.
     * Otherwise it adds the listener and logs it.
     */
    private void addSessionListener(SessionManagerListener<Session> listener) {
        if (!featureFlags.isCastAvailable()) {
            return;
        }
        SessionManager sessionManager = getSessionManager();
        if (sessionManager == null) {
            return;
        }
        sessionManager.addSessionManagerListener(listener);
        Logger.debug(TAG, "addSessionManagerListener: " + listener);
    }

    /**
     * Returns null when there is no current cast session.
     */
    private CastDevice getCastDevice() {

        CastSession session = getCastSession();
        if (session == null) {
            return null;
        }
        return session.getCastDevice();
    }


    private void notifyReady() {
        for (PlayerListener listener : playerStateListeners) {
            listener.onReady();
        }
    }

    private void notifyNoMedia() {
        for (CastView listener : listeners2) {
            listener.resume();
        }
    }


    private void notifyPlaying() {
        for (PlayerListener listener : playerStateListeners) {
            listener.onSeekCompleted();
        }
    }

    /**
     * Posts the track refresh to the main looper instead of running it inline. It therefore runs
     * after the current callback or sync pass has returned.
     */
    private void scheduleSync() {
        if (context == null) {
            return;
        }

        new Handler(context.getMainLooper()).post(this::refreshTracks);
    }

    /**
     * Returns null when there is no remote client or no media status.
     */
    private MediaInfo getMediaInfo() {
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return null;
        }
        return mediaStatus.getMediaInfo();
    }

    /**
     * Reads the current session straight from the session manager, so a connected session with a
     * remote client and media status is required. selectAudioTrack and selectTextTrack check
     * hasMediaLoaded first. Tracks whose getType equals type are turned into items with a string
     * id and the track language. The result is empty when there is no media or no track list.
     */
    private List<MediaTrackItem> getTrackItems(int type) {

        SessionManager sessionManager = getSessionManager();


        RemoteMediaClient remoteMediaPlayer = sessionManager.getCurrentCastSession().getRemoteMediaClient();

        if (remoteMediaPlayer.getMediaStatus().getMediaInfo() == null) {
            return Collections.emptyList();
        }


        List<com.google.android.gms.cast.MediaTrack> tracks = remoteMediaPlayer.getMediaInfo().getMediaTracks();
        if (tracks == null) {
            return Collections.emptyList();
        }

        List<MediaTrackItem> items = new ArrayList<MediaTrackItem>();
        for (com.google.android.gms.cast.MediaTrack track : tracks) {
            if (track.getType() == type) {
                items.add(new MediaTrackItem(String.valueOf(track.getId()), track.getLanguage()));
            }
        }
        return items;
    }

    /**
     * Silently drops the message when there is no session, when isCastReady is false or when the
     * message is empty. The namespace must match the one registered in onSessionStarted and
     * checked in messageListener.
     */
    private void sendCastMessage(String message) {

        CastSession castSession = getCastSession();

        if (castSession == null) {
            return;
        }

        if (!isCastReady()) {
            return;
        }

        if (StringUtils.isEmpty(message)) {
            return;
        }


        castSession.sendMessage("urn:x-cast:com.lanvonex.cast.media", message);
    }

    /**
     * Dispatches on the message type string. Volume messages are only logged. error_occurred ends
     * ads and loading, restores autoplay and checks for forbidden autoplay. ads_load marks ads
     * active, which stops syncRemoteMedia and makes isPlaying true. ads_info_update forwards the
     * cue points. ads_stream_restore ends ads and loading. Any other type is logged with the raw
     * JSON.
     */
    void handleMessage(ChromecastResponse message, String str) {

        switch (message.getType()) {
            case "get_system_volume":
            case "system_volume_changed":
                logVolume(message);
                break;
            case "error_occurred":
                adsActive = false;
                loadingMedia = false;
                autoplay = true;
                handleAutoplayForbidden(message);
                break;
            case "ads_load":
                adsActive = true;
                loadingMedia = false;
                for (StreamingListener listener : listeners) {
                    listener.onFinished();
                }
                break;
            case "ads_info_update":
                for (StreamingListener listener : listeners) {
                    listener.onBitrateSamples(message.getAdCuePoints());
                }
                break;
            case "ads_stream_restore":
                loadingMedia = false;
                adsActive = false;
                for (StreamingListener error : listeners) {
                    error.onBuffering();
                }
                break;

            default:
                Logger.debug(TAG, "Unknown chromecast response: " + str);
                break;
        }
    }

    private MediaStatus getMediaStatus() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return null;
        }
        return remoteMediaClient.getMediaStatus();
    }

    /**
     * Returns UNKNOWN when there is no status, so callers can compare states without null checks.
     */
    private int getPlayerState() {
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return MediaStatus.PLAYER_STATE_UNKNOWN;
        }
        return mediaStatus.getPlayerState();
    }

    /**
     * Wraps the receiver's MediaInfo in a request with the flag set to false and lets the resolver
     * produce the Playable. The returned Single does nothing until it is subscribed.
     */
    private io.reactivex.Single<PlayableResult> fetchStreamInfo(MediaInfo mediaInfo) {

        CastMediaRequest cr = new CastMediaRequest(mediaInfo, false);

        return mediaInfoLoader.resolvePlayable(cr);
    }

    private CastSession getCastSession() {
        SessionManager sessionManager = getSessionManager();
        if (sessionManager == null) {
            return null;
        }

        return sessionManager.getCurrentCastSession();
    }

    /**
     * Logs the device volume, and the text says "not" when the receiver reports the device as
     * unmuted.
     */
    private void logVolume(ChromecastResponse message) {
        if (message != null && message.getVolumeInfo() != null) {
            Logger.debug(TAG, "chromecast system volume level " + message.getVolumeInfo().getDeviceVolume() + " (is " + (message.getVolumeInfo().isMuted() ? "" : " not ") + "muted");
        }
    }

    /**
     * A resumed session goes through the same setup as a started one. The session's own id is
     * passed because this callback has no id parameter. Views then receive stop.
     */
    @Override
    public void onSessionResumed(Session castSession, boolean suspending) {

        String sessionId = castSession.getSessionId();
        onSessionStarted(castSession, sessionId);
        notifySessionEnded();
    }

    @Override
    public void pause() {

        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return;
        }

        remoteMediaPlayer.pause();
    }


    /**
     * For a timeshift player the timestamp is first made relative to the current stream position
     * and then multiplied by 1000; other players seek to the value as given. For example, a
     * timestamp of 5000 at a position of 3000 gives (5000 - 3000) * 1000 = 2000000.
     */
    @Override
    public void seekTo(long timestamp) {

        long position = (player instanceof TimeshiftPlayerType) ? (toRemotePosition(timestamp) * 1000L) : (timestamp);

        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return;
        }

        remoteMediaPlayer.seek(position);

    }

    /**
     * Null and duplicate views are ignored. A newly added view triggers syncRemoteMedia so it
     * picks up whatever the receiver is already playing.
     */
    public final void addCastListener(final CastView listener) {
        if (listener != null && listeners2.add(listener)) {
            syncRemoteMedia();

            Logger.debug(TAG, "Successfully added the new CastListener: " + listener);
        }
    }

    public final void removeCastListener(final CastView listener) {
        if (listener != null && listeners2.remove(listener)) {
            Logger.debug(TAG, "Successfully removed the existing CastListener: " + listener);
        }
    }

    /**
     * Handle seek forward
     */
    void seekForward() {
        // The end of seekOffsets is used as a forward delta. With an end of 30000, seekBy receives
        // 30000.
        long position = seekOffsets.getEnd();
        seekBy(position);
    }

    /**
     * Handle seek backward
     */
    void seekBackward() {
        // The start of seekOffsets is negated to move backwards. A start of 10000 gives
        // seekBy(-10000).
        long position = -seekOffsets.getStart();
        seekBy(position);
    }

    /**
     * Handle play/pause toggle
     */
    /* package */ void togglePlayPause() {

        // If the remote client is not playing, stop2 resumes playback. A playing live stream is
        // released, which stops the remote media and disposes the pending work. Any other playing
        // media is paused.
        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return;
        }

        if (!remoteMediaPlayer.isPlaying()) {
            stop2();
        } else if (remoteMediaPlayer.isLiveStream()) {
            release();
        } else {
            pause();
        }
    }


    /**
     * release runs before the idle_screen message is sent. That message still goes out only if
     * isCastReady holds afterwards. A JSONException is swallowed.
     */
    public void showIdleScreen() {
        release();
        JSONObject message = new JSONObject();
        try {
            message.put("type", "idle_screen");
            message.put("display", true);
            sendCastMessage(message.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Runs only when cast is enabled and ready, the player is a LivePlayableData and the remote
     * stream type is live.
     */
    void updateLiveShowMetadata() {
        Logger.debug(TAG, "onLiveShowChanged");

        if (!featureFlags.isCastAvailable()) {
            return;
        }
        if (!isCastReady()) {
            return;
        }
        if (!(player instanceof LivePlayableData)) {
            return;
        }

        if (getStreamType() != MediaInfo.STREAM_TYPE_LIVE) {
            return;
        }

        // throttle metadata updates to at most one per second
        if (metadataUpdatePending) {
            return;
        }
        // The flag is set before the build starts, and the scheduler clears it 1000 ms later. For
        // example, a call at 0 ms proceeds, a call at 200 ms returns here, and a call at 1100 ms
        // proceeds again. Calls dropped in the window are not replayed.
        metadataUpdatePending = true;
        scheduler.schedule(1000L, this::clearMetadataThrottle);

        if (liveShowSubscription != null) {
            liveShowSubscription.dispose();
        }

        // Builds MediaInfo from the current player on the IO scheduler and pushes it on the main
        // scheduler. Errors are logged only.
        liveShowSubscription = metadataRepository.toMediaInfo(player)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::pushLiveShowMetadata, (e) -> Logger.error(TAG, "updateLiveShowMetadata", e));
    }

    /**
     * Returns -1 when no media is loaded. That value differs from STREAM_TYPE_LIVE, so
     * updateLiveShowMetadata stops there.
     */
    private int getStreamType() {
        MediaInfo mediaInfo = getMediaInfo();
        if (mediaInfo == null) {
            return -1;
        }
        return mediaInfo.getStreamType();
    }

    /**
     * True when a media session exists and the state is not idle, or when the state is idle
     * because playback was interrupted. For example, idle after a finished stream gives false.
     */
    public boolean isCastPlaying() {
        RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();
        if (remoteMediaPlayer == null) {
            return false;
        }


        int status = remoteMediaPlayer.getPlayerState();
        int reason = remoteMediaPlayer.getIdleReason();

        return (remoteMediaPlayer.hasMediaSession() && status != MediaStatus.PLAYER_STATE_IDLE) ||
                (status == MediaStatus.PLAYER_STATE_IDLE && reason == MediaStatus.IDLE_REASON_INTERRUPTED);
    }

    /**
     * Sets launch credentials on the cast context: the account's public id, with the type
     * "android". Returns without changes when either the context or the account info is missing.
     */
    public void authenticateCast() {
        CastContext castContext = appProvider.createCastContext();

        AccountInfo accountInfo = accountRepository.getAccountInfo();

        if (castContext == null || accountInfo == null) {
            return;
        }

        castContext.setLaunchCredentialsData(new CredentialsData.Builder()
                .setCredentials(accountInfo.getPublicId())
                .setCredentialsType("android").build());
    }

    /**
     * Ignores non-cast sessions and sessions without a remote client. The media callback is
     * unregistered before the remote media is stopped, so status updates caused by the stop do not
     * reach onRemotePlayerStatusChanged. Each view then receives disconnect.
     */
    @Override
    public void onSessionEnding(Session castSession) {
        if (!(castSession instanceof CastSession)) {
            return;
        }

        CastSession session = (CastSession) castSession;
        final RemoteMediaClient remoteMediaPlayer = session.getRemoteMediaClient();
        if (remoteMediaPlayer == null) {
            return;
        }

        remoteMediaPlayer.unregisterCallback(mediaListener);

        stopRemoteMedia(remoteMediaPlayer);

        for (CastView error : listeners2) {
            error.disconnect();
        }

    }

    /**
     * Reports progress with the current position, then saves the enabled track index and the
     * subtitle language. getRetryCount and getUrl return these saved values once isCastPlaying is
     * false. autoplay is reset, the remote media is stopped, listeners are notified and player is
     * cleared last.
     */
    private void stopRemoteMedia(RemoteMediaClient remoteMediaPlayer) {

        if (remoteMediaPlayer == null) {
            return;
        }

        Logger.debug(TAG, "stop()");
        if (this.player != null) {
            this.player.updateZapiProgress(false, getBufferedPosition());
        }

        selectedTrackIndex = getEnabledTrackIndex(1);

        selectedLanguage = getEnabledSubtitleLanguage();


        autoplay = true;

        remoteMediaPlayer.stop();

        notifyReady();

        player = null;
    }

    @Override
    public void onSessionResumeFailed(Session message, int i) {

    }

    /**
     * Only cast sessions are handled. The custom message channel, the media callback and the cast
     * listener are registered, and onSessionEnding and onSessionEnded remove them.
     */
    @Override
    public void onSessionStarted(Session castSession, String sessionId) {
        if (!(castSession instanceof CastSession)) {
            return;
        }

        final CastSession session = (CastSession) castSession;
        final boolean wasLaunched = wasSessionLaunched(session);

        Logger.debug(TAG, "onSessionStarted() reached with sessionId: " + castSession.getSessionId() + " wasLaunched: " + Boolean.toString(wasLaunched));

        try {
            // If registering the message channel fails, the IOException is ignored and the
            // remaining callbacks are still registered.
            session.setMessageReceivedCallbacks("urn:x-cast:com.lanvonex.cast.media", messageListener);
        } catch (IOException e) {

        }

        final RemoteMediaClient remoteMediaPlayer = session.getRemoteMediaClient();
        remoteMediaPlayer.registerCallback(mediaListener);
        session.addCastListener(castListener);

        // When the receiver app was already running rather than newly launched, syncRemoteMedia
        // picks up the media it is playing. Each view then receives setMuted with the launch flag.
        if (!wasLaunched) {
            syncRemoteMedia();
        }

        for (CastView error : listeners2) {
            error.setMuted(wasLaunched);
        }
    }

    /**
     * When a session starts connecting, each view is asked to show cast devices.
     */
    @Override
    public void onSessionStarting(Session castSession) {
        notifyCastStopped();
    }

    @Override
    public void onSessionResuming(Session castSession, String sessionId) {

    }

    @Override
    public void onSessionStartFailed(Session castSession, int error) {

    }

    @Override
    public void onSessionSuspended(Session castSession, int reason) {

    }

    /**
     * True when the ads flag is set or when the remote state is PLAYING or BUFFERING.
     */
    public boolean isActive() {
        return isPlaying() || isBuffering() || getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    /**
     * Removes the message channel and the cast listener added in onSessionStarted; the media
     * callback was already removed in onSessionEnding. Each view then hides its error.
     */
    @Override
    public void onSessionEnded(Session castSession, int error) {

        if (!(castSession instanceof CastSession)) {
            return;
        }

        final CastSession session = (CastSession) castSession;

        try {
            session.removeMessageReceivedCallbacks("urn:x-cast:com.lanvonex.cast.media");
        } catch (IOException ignored) {
        }

        session.removeCastListener(castListener);

        for (CastView castView : listeners2)
            castView.hideError();
    }

    private RemoteMediaClient getRemoteMediaClient() {
        CastSession session = getCastSession();
        if (session == null) {
            return null;
        }
        return session.getRemoteMediaClient();
    }

    private SessionManager getSessionManager() {
        return sessionManagerProvider.getSessionManager();
    }

    /**
     * The difference between a timeshift time and the current stream position. For example, 5000 -
     * 3000 = 2000.
     */
    private long toRemotePosition(long liveShowTime) {
        return liveShowTime - getBufferedPosition();
    }

    // a missing connection result is treated as a freshly launched receiver
    private boolean wasSessionLaunched(CastSession session) {
        Cast.ApplicationConnectionResult result = session.getApplicationConnectionResult();
        if (result == null) {
            return true;
        }
        return result.getWasLaunched();
    }

    /**
     * For a timeshift player the delta is used as the target as given. For any other player it is
     * added to the current position, so 60000 + 30000 seeks to 90000. Without a remote client
     * nothing happens.
     */
    public void seekBy(long timestamp) {
        long position = player instanceof TimeshiftPlayerType ? timestamp : getBufferedPosition() + timestamp;

        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return;
        }

        remoteMediaPlayer.seek(position);
    }

    /**
     * Returns the client's approximate stream position, or -1 when there is no client.
     */
    @Override
    public long getBufferedPosition() {

        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return -1L;
        }

        return remoteMediaPlayer.getApproximateStreamPosition();
    }

    /**
     * Despite its name, this resumes remote playback with play and does nothing without a client.
     */
    @Override
    public void stop2() {
        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return;
        }

        remoteMediaPlayer.play();
    }

    /**
     * Without a client this returns the minimum long plus one as a sentinel; otherwise it returns
     * the remote stream duration.
     */
    @Override
    public long getDuration() {
        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null) {
            return -9223372036854775807L;
        }

        return remoteMediaPlayer.getStreamDuration();
    }

    /**
     * Only while casting with a current player, duration is set to the current position minus the
     * pre-padding. For example, 125000 - 5000 = 120000.
     */
    @Override
    public final void refreshDuration() {
        if (isCastPlaying() && player != null) {
            long prePadingDuration = player.getStreamInfo().getPaddingInfo().getPre().getMillis();
            duration = getBufferedPosition() - prePadingDuration;
        }
    }

    /**
     * Does nothing when cast is disabled or Play services are available. Otherwise it shows an
     * error dialog with request code 0, but only for errors the user can resolve.
     */
    public void checkPlayServices(Activity activity) {

        if (!featureFlags.isCastAvailable()) {
            return;
        }
        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();

        int apk = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (apk != ConnectionResult.SUCCESS) {
            if (gaa.isUserResolvableError(apk)) {
                gaa.showErrorDialogFragment(activity, apk, 0);
            }
        }
    }

    /**
     * Synchronize local playback with remote media
     */
    public void syncRemoteMedia() {

        // Does nothing when cast is disabled, when there is no remote client or when the remote
        // client is idle.
        if (!featureFlags.isCastAvailable()) {
            return;
        }

        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null || remoteMediaPlayer.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
            return;
        }

        // While ads play, the receiver's media is not resolved, so ad content is never taken for
        // the program.
        if (adsActive) {
            return;
        }

        // With a session but no media info, each view receives resume and no resolution starts.
        MediaInfo mediaInfo = remoteMediaPlayer.getMediaInfo();
        if (mediaInfo == null) {
            notifyNoMedia();
            return;
        }

        // Listeners are notified and the track refresh is posted before the current-media check,
        // so both happen even when the remote media already matches the player.
        for (StreamingListener listener : listeners) {
            listener.onBuffering();
        }

        scheduleSync();

        if (isCurrentMedia(mediaInfo.getContentId())) {
            return;
        }

        // An in-flight resolution is disposed only when the receiver's content id differs from
        // lastMediaId. For example, if A is still resolving and B arrives, A is dropped. If A
        // arrives again, the running request is kept.
        if (mediaInfoSubscription != null && !mediaInfo.getContentId().equals(lastMediaId)) {
            mediaInfoSubscription.dispose();
        }

        // A new resolution starts when none exists or the last one has been disposed or has
        // finished. Its id is recorded first, and the result goes to onStreamInfoUpdated on the
        // main scheduler.
        if (mediaInfoSubscription == null || mediaInfoSubscription.isDisposed()) {
            lastMediaId = mediaInfo.getContentId();
            mediaInfoSubscription = fetchStreamInfo(mediaInfo)
                    .subscribeOn(SchedulerProvider.getIoScheduler())
                    .observeOn(SchedulerProvider.getMainScheduler())
                    .subscribe(this::onStreamInfoUpdated, (error) -> Logger.error(TAG, "onRemoteStreamInfoUpdated", error));
        }
    }


    /**
     * Returns null when there is no client, when the client is idle or when no media is loaded.
     * Otherwise it returns an unsubscribed Single that is not tracked in mediaInfoSubscription, so
     * the caller owns its subscription.
     */
    public io.reactivex.Single<PlayableResult> createStreamInfoObservable() {
        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        if (remoteMediaPlayer == null || remoteMediaPlayer.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
            return null;
        }

        MediaInfo mediaInfo = remoteMediaPlayer.getMediaInfo();
        if (mediaInfo == null) {
            return null;
        }

        return fetchStreamInfo(mediaInfo);
    }


    /**
     * Reports the ads flag that receiver messages set.
     */
    @Override
    public boolean isPlaying() {
        return adsActive;
    }

    boolean isLiveStream() {
        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaClient();

        return (remoteMediaPlayer != null && remoteMediaPlayer.isLiveStream());
    }

    /**
     * True when the remote state is PLAYING.
     */
    @Override
    public boolean isBuffering() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /**
     * Release used resources
     */
    @Override
    public void release() {
        if (liveShowSubscription != null) {
            liveShowSubscription.dispose();
        }

        if (mediaInfoSubscription != null) {
            mediaInfoSubscription.dispose();

        }

        if (streamInfoSubscription != null) {
            streamInfoSubscription.dispose();
        }
        stopRemoteMedia(getRemoteMediaClient());
    }


    public void refreshLiveShow() {
        updateLiveShowMetadata();
    }

    /**
     * True only when a remote client exists and it has a media session.
     */
    boolean hasMediaLoaded() {
        final RemoteMediaClient player = getRemoteMediaClient();

        if (player == null)
            return false;

        return player.hasMediaSession();
    }

    /**
     * Requires cast to be enabled and a current session that is connected and has a remote client.
     */
    boolean isCastReady() {

        if (!featureFlags.isCastAvailable()) {
            return false;
        }

        CastSession session = getCastSession();

        return session != null && session.isConnected() && session.getRemoteMediaClient() != null;
    }

    /**
     * Returns NONE when there is no media status.
     */
    private int getIdleReason() {

        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return MediaStatus.IDLE_REASON_NONE;
        }
        return mediaStatus.getIdleReason();
    }

    /**
     * Requires loaded media. Items of type 1 are passed with the active id of the same type as a
     * string, which is "-1" when none is active. Streaming listeners are then notified, and the
     * pending subtitle is cleared.
     */
    public void selectAudioTrack() {

        if (!hasMediaLoaded()) {
            return;
        }

        List<MediaTrackItem> trackItems = getTrackItems(1);

        if (trackItems.isEmpty()) {
            return;
        }

        setSubtitleTracks(trackItems, String.valueOf(getTrackId(1)));
        for (StreamingListener listener : listeners) {
            listener.onStopped();
        }

        clearPendingSubtitle();
    }

    public void selectTextTrack() {

        if (!hasMediaLoaded()) {
            return;
        }

        List<MediaTrackItem> trackItems = getTrackItems(2);

        if (trackItems.isEmpty()) {
            return;
        }

        // For example, an active id of -1 with items whose ids are "7" and "9" selects "7".
        long mAvailableTextTrackId = getTrackId(2);

        // without an active track the first one is selected
        String mDefaultLanguageCode = mAvailableTextTrackId != -1L ? String.valueOf(mAvailableTextTrackId) : trackItems.get(0).getId();

        setAudioTracks(trackItems, mDefaultLanguageCode);

        for (StreamingListener listener : listeners) {
            listener.onStopped();
        }


        clearPendingAudio();
    }

    /**
     * Returns null when cast is disabled or no device is connected; otherwise it returns the
     * device's friendly name.
     */
    public String getDeviceName() {

        if (!featureFlags.isCastAvailable()) {
            return null;
        }

        final CastDevice device = getCastDevice();
        if (device == null) {
            return null;
        }

        return device.getFriendlyName();
    }

    /**
     * Has the same session precondition as getTrackItems. Among tracks of the given type, it
     * returns the id of the last one listed in the active ids, or -1 when none matches. For
     * example, tracks 1 and 2 of that type with active ids [2] give 2. A null active-id array
     * matches nothing.
     */
    private long getTrackId(int type) {

        SessionManager sessionManager = getSessionManager();


        RemoteMediaClient remoteMediaPlayer = sessionManager.getCurrentCastSession().getRemoteMediaClient();


        final MediaInfo mediaInfo = remoteMediaPlayer.getMediaStatus().getMediaInfo();
        if (mediaInfo == null) {
            return -1L;
        }


        List<com.google.android.gms.cast.MediaTrack> tracks = remoteMediaPlayer.getMediaInfo().getMediaTracks();
        if (tracks == null) {
            return -1L;
        }

        long[] ids = remoteMediaPlayer.getMediaStatus().getActiveTrackIds();

        long id = -1L;
        for (com.google.android.gms.cast.MediaTrack track : tracks) {
            if (track.getType() == type && ArrayUtils.contains(ids, track.getId())) {
                id = track.getId();
            }
        }
        return id;
    }


    @Override
    public boolean isPrepared() {
        return isCastPlaying();
    }

    /**
     * While casting, this reads the enabled index live; otherwise it returns the index saved by
     * stopRemoteMedia.
     */
    @Override
    public int getRetryCount() {
        return isCastPlaying() ? getEnabledTrackIndex(1) : selectedTrackIndex;
    }

    /**
     * Returns the autoplay flag, which is true unless a load requested no autoplay and has not yet
     * failed or been reset.
     */
    @Override
    public boolean isEnded() {
        return autoplay;
    }

    /**
     * Requires a media session. Type 2 is rejected, as is any type other than 1 and 3. After the
     * local enabled flags are updated, the ids of every enabled track are collected and sent as
     * the receiver's active set. Ids must parse as long; for example, "3" and "7" give [3, 7], and
     * a non-numeric id is logged and skipped.
     */
    @Override
    public boolean selectTrack(int trackType, int trackIndex) {
        RemoteMediaClient player = getRemoteMediaClient();

        if (player == null || !player.hasMediaSession()) {
            return false;
        }

        if (trackType == 2) {
            Logger.debug(TAG, "changing Chromecast video tracks is currently not supported");
            return false;
        }

        if (trackType != 1 && trackType != 3) {
            Logger.debug(TAG, "Unsupported track type " + trackType);
            return false;
        }

        updateTrackSelection(trackType, trackIndex);

        List<Long> activeTrackIds = new ArrayList<Long>();
        List<MediaTrack> currentTracks = getTracks(Integer.MIN_VALUE);
        for (MediaTrack track : currentTracks) {
            if (track.isEnabled()) {
                try {
                    activeTrackIds.add(Long.valueOf(track.getId()));
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "Error when converting track id", e);
                }
            }
        }
        long[] activeTrackIdsArray = ArrayUtils.toPrimitive(activeTrackIds.toArray(new Long[activeTrackIds.size()]));
        getRemoteMediaClient().setActiveMediaTracks(activeTrackIdsArray);

        for (StreamingListener error : listeners) {
            error.onStopped();
        }

        return true;
    }

    /**
     * While casting, this reads the enabled subtitle language live; otherwise it returns the
     * language saved by stopRemoteMedia.
     */
    @Override
    public String getUrl() {
        return isCastPlaying() ? getEnabledSubtitleLanguage() : selectedLanguage;
    }

    /**
     * A null playable, or one equal to the current player, is ignored, so the same content is not
     * reloaded. startPosition is the pre-padding in milliseconds plus position, for example 30000
     * + 0 = 30000. The channel data is rebuilt, the remote load starts and the listeners receive
     * an empty bitrate-sample list.
     */
    @Override
    public void prepare(Playable playable, boolean fromUser, boolean autoStart, long position, String origin) {
        if (playable == null) {
            return;
        }
        if (playable.equals(player)) {
            return;
        }
        startPosition = playable.getStreamInfo().getPaddingInfo().getPre().getMillis() + position;
        player = playable;
        channelData = createChannelData(playable);
        startPlayback(player, autoStart, position);
        for (StreamingListener listener : listeners) {
            listener.onBitrateSamples(Collections.emptyList());
        }
    }

    /**
     * When the receiver app disconnects, everything is released and each view hides its device
     * list. A metadata change re-runs syncRemoteMedia.
     */
    Cast.Listener castListener = new Cast.Listener() {

        @Override
        public void onApplicationDisconnected(int reason) {
            super.onApplicationDisconnected(reason);

            release();

            for (Iterator<CastView> listeners = listeners2.iterator(); listeners.hasNext(); ) {
                CastView castListener = listeners.next();
                castListener.hideCastDevices();
            }
        }

        @Override
        public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
            super.onApplicationMetadataChanged(applicationMetadata);
            syncRemoteMedia();
        }

        @Override
        public void onVolumeChanged() {
            super.onVolumeChanged();
            Logger.debug(TAG, "Chromecast system volume changed");
        }

    };

    /**
     * Registered in onSessionStarted and removed in onSessionEnding. Metadata changes re-sync the
     * remote media, and status changes go to onRemotePlayerStatusChanged.
     */
    RemoteMediaClient.Callback mediaListener = new RemoteMediaClient.Callback() {
        @Override
        public void onMetadataUpdated() {
            syncRemoteMedia();
        }

        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();

            onRemotePlayerStatusChanged();
        }
    };

    /**
     * Messages on other namespaces are ignored. The JSON is parsed into a ChromecastResponse; a
     * null result is logged and dropped, and anything else goes to handleMessage together with the
     * raw text for logging.
     */
    Cast.MessageReceivedCallback messageListener = new Cast.MessageReceivedCallback() {
        @Override
        public void onMessageReceived(CastDevice device, String namespace, String message) {

            if (!namespace.equals("urn:x-cast:com.lanvonex.cast.media")) {
                return;
            }
            ChromecastResponse response = castService.fromJson(message, ChromecastResponse.class);
            if (response == null) {
                Logger.debug(TAG, "Unknown chromecast message: " + message);
                return;
            }
            handleMessage(response, message);
        }
    };
}
