/*
 * Runs watch intents and holds the current Playable together with its timeshift state. watch
 * executes an intent's Single, reports the start to the playback and telemetry reporters, retries
 * errors through WatchRetryFunction, and turns a final error into a ZapiException via
 * WatchErrorFunction. Every playable change goes through setPlayable, which emits on a
 * BehaviorSubject and posts a reset to ViewListeners on the main looper; applyPlayable also posts
 * a changed notice when the URL differs. loadStream registers timeshift for a live playable and,
 * unless the URL changed meanwhile, swaps in a timeshift playable built from the registration.
 */
package com.lanvonex.core.service.zapi;

import android.os.Handler;
import android.os.Looper;

import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.component.timeshift.TimeshiftState;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.player.telemetry.TelemetryReporter;
import com.lanvonex.core.player.types.LivePlayableData;
import com.lanvonex.core.player.types.TimeshiftPlayable;
import com.lanvonex.core.player.types.TimeshiftPlayerType;
import com.lanvonex.core.player.types.TimeshiftSource;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.network_util.exceptions.ZapiException;

import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.channel.data.ChannelData;
import app.player.source.Playable;
import app.player.source.StreamStartupTimeReporter;
import youth.pin.PinIdleState;
import youth.pin.PinInputState;
import net.tortalix.ZapiErrorMapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class WatchManager {
    private final SessionRepository zapiClient;
    private final TimeshiftState timeshift;
    private final ChannelData.ChannelDataBuilder streamUrlResolver;
    private final TrackingDispatcher tracking;
    private final StreamStartupTimeReporter playerState;
    private final ZapiErrorHandler watchErrorHandler;
    private final ZapiErrorMapper exceptionMapper;
    private final TelemetryReporter telemetry;
    /**
     * Only returned for a playable whose URL matches the current one. For example, with current
     * URL u1 a query for u1 gets this value, a query for u2 gets -1, and two null URLs count as a
     * match.
     */
    private int bufferSize;
    /**
     * Copy-on-write, so a listener may add or remove itself during a notification loop without a
     * ConcurrentModificationException.
     */
    private final Set<ViewListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Seeded with absent, so a new playableStream subscriber at once gets the current playable; a
     * null playable is emitted as absent.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.google.common.base.Optional<Playable>> playableSubject =
        io.reactivex.subjects.BehaviorSubject.createDefault(com.google.common.base.Optional.absent());
    private PinInputState streamQuality = PinIdleState.INSTANCE;
    private Playable playable;
    private Long watchStartTime = -1L;
    private final TimeshiftPlayable.TimeshiftPlayableFactory playerFactory;
    private TimeshiftPlayerType.TimeshiftFactory playerBuilder;
    /**
     * Subscription of the latest error-handling chain started in scheduleRetry, kept so that
     * cancelWatch can dispose it.
     */
    private Disposable retryDisposable = null;
    /**
     * Listener callbacks are posted here so they run on the main looper, whatever thread changed
     * the playable.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When null or empty, resolveCacheEntry builds channel data from the playable's channel
     * instead of looking up its URL.
     */
    private Map<String, ChannelData> cacheEntries;

    public WatchManager(final SessionRepository zapiClient,
                        final TimeshiftState timeshift,
                        final ChannelData.ChannelDataBuilder streamUrlResolver,
                        final TrackingDispatcher tracking,
                        final StreamStartupTimeReporter playerState,
                        final TelemetryReporter telemetry,
                        final ZapiErrorHandler watchErrorHandler,
                        final ZapiErrorMapper exceptionMapper,
                        final TimeshiftPlayable.TimeshiftPlayableFactory playerFactory) {
        this.zapiClient = zapiClient;
        this.timeshift = timeshift;
        this.streamUrlResolver = streamUrlResolver;
        this.tracking = tracking;
        this.playerState = playerState;
        this.watchErrorHandler = watchErrorHandler;
        this.exceptionMapper = exceptionMapper;
        this.playerFactory = playerFactory;
        // Built here from the session repository rather than injected; loadStream uses it to
        // create timeshift playables.
        this.playerBuilder = new TimeshiftPlayerType.TimeshiftFactory(zapiClient);
        this.telemetry = telemetry;
    }

    public int getBufferSize(Playable playable) {
        return !isPlayableChanged(playable.getUrl()) ? bufferSize : -1;
    }

    public PinInputState getStreamQuality() {
        return streamQuality;
    }

    public Playable getPlayable() {
        return playable;
    }

    public TimeshiftState getTimeshift() {
        return timeshift;
    }

    public boolean isSeekable(Long seek) {
        return timeshift.isSeekable(seek == null ? 0L : seek);
    }

    public void setDefaultQuality() {
        streamQuality = PinIdleState.INSTANCE;
    }

    public void setBufferSize(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /** Player position (ms) when local playback last stopped or moved to cast. */
    private long lastPosition = -1L;
    /** Whether the last playback before release was local (not cast). */
    private boolean wasLocal;

    public void setLastPosition(final long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setWasLocal(final boolean wasLocal) {
        this.wasLocal = wasLocal;
    }

    public void setQuality(final PinInputState quality) {
        this.streamQuality = quality;
    }

    @Override
    public String toString() {
        return "WatchManager{"
            + "zapiClient=" + zapiClient
            + ", timeshift=" + timeshift
            + ", playable=" + playable
            + '}';
    }

    public void addListener(ViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ViewListener listener) {
        listeners.remove(listener);
    }

    public void setCacheEntries(final Map<String, ChannelData> cacheEntries) {
        this.cacheEntries = cacheEntries;
    }

    public QualityLevel getQualityLevel() {
        return timeshift.getQualityLevel();
    }

    /**
     * Posts onPlayableReset on every call, even when the same playable is set again.
     */
    public void setPlayable(Playable playable) {
        this.playable = playable;
        playableSubject.onNext(com.google.common.base.Optional.fromNullable(playable));
        postPlayableReset();
    }

    /**
     * The outgoing playable's stop URL is sent before timeshift is cleared and the playable is set
     * to null.
     */
    public void clearPlayable() {
        final Playable playable = this.playable;
        if (playable != null) {
            sendStopUrl(playable);
        }
        timeshift.clear();
        setPlayable(null);
    }

    public boolean isLiveTimeshift() {
        return playable instanceof TimeshiftSource && timeshift.getSettings().isTimeWindowDefined();
    }

    /**
     * Nothing runs until the Single is subscribed. retryWhen resubscribes upstream, so
     * prepareSession runs again on each retry, and an error that outlasts the retries reaches the
     * subscriber as a ZapiException carrying the intent.
     */
    public Single<Playable> watch(final WatchIntent intent) {
        resetQualityLevel();
        Logger.d("LPVR", "Watch: " + intent);
        return intent.execute()
            .doOnSubscribe(disposable -> prepareSession(disposable))
            .doOnSuccess(playable -> startPlayback(intent, playable))
            .retryWhen(errors -> retryWatch(intent, errors))
            .onErrorReturn(new WatchErrorFunction(this, intent));
    }

    private void startPlayback(final WatchIntent intent,
                               final Playable playable) throws Exception {
        // Both reporters hear of the watch before tracking and before applyPlayable notifies
        // listeners; the tracking event is skipped when the intent has no tracking object.
        watchStartTime = System.currentTimeMillis();
        playerState.onWatchReceived(playable.getTrackingInfo());
        telemetry.onWatchReceived(playable.getTrackingInfo(), playable.getLicenseUrl());

        Tracking.TrackingObject trackingObject = intent.getTrackingObject();
        if (trackingObject != null) {
            tracking.trackEvent(null, null, Tracking.Feature.WATCH, intent.getTrackingAction(),
                    trackingObject.getName());
        }

        applyPlayable(playable);
    }

    private org.reactivestreams.Publisher retryWatch(final WatchIntent intent,
                             final io.reactivex.Flowable<Throwable> errors) throws Exception {
        return retryWithDelay(errors, intent);
    }

    private Playable throwWatchError(WatchIntent intent, Throwable throwable) throws Exception {
        ZapiException exception = exceptionMapper.toZapiException(throwable);
        exception.setWatchIntent(intent);
        throw exception;
    }

    // pairs each error with an attempt number from 1 to 5 and retries three seconds later
    private io.reactivex.Flowable<Long> retryWithDelay(io.reactivex.Flowable<Throwable> errors, final WatchIntent intent) {
        // An error that WatchRetryFunction rethrows ends the zip and with it the retries. For
        // example, with code 3, attempts 1 to 4 call scheduleRetry and attempt 5 calls
        // refreshSession, each followed by the timer.
        return errors.zipWith(io.reactivex.Flowable.range(1, 5), new WatchRetryFunction(this, intent))
            .flatMap(
                integer ->
                    io.reactivex.Flowable.timer(3L, TimeUnit.SECONDS));
    }

    /**
     * Only error code 3 is treated as retryable. Counts below 5 run the error handler, count 5
     * asks for a new session, and any other code is thrown to stop the retry chain.
     */
    private Integer handleRetryCount(WatchIntent intent, Throwable throwable,
                                     Integer count) throws Exception {
        ZapiException exception = exceptionMapper.toZapiException(throwable);
        if (exception.getErrorCode() == 3) {
            if (count < 5) {
                scheduleRetry(exception, intent);
            } else {
                refreshSession();
            }
            return count;
        }

        throw exception;
    }

    /**
     * Fire-and-forget: the new session is discarded, failures go only to Logger, and the
     * subscription is not kept.
     */
    private void refreshSession() {
        zapiClient
            .createSession()
            .subscribeOn(SchedulerProvider.getIoScheduler())
            .subscribe(session -> { },
                throwable -> Logger.d("LPVR", "Session refresh failed: " + throwable));
    }

    /**
     * handleWatchError runs at once, without waiting for the handler chain, whose outcome is
     * dropped apart from its failures.
     */
    private void scheduleRetry(ZapiException exception, WatchIntent intent) {
        exception.setWatchIntent(intent);
        retryDisposable = watchErrorHandler
            .handleZapiException(exception)
            .subscribeOn(SchedulerProvider.getIoScheduler())
            .observeOn(SchedulerProvider.getMainScheduler())
            .ignoreElement()
            .subscribe(() -> { },
                throwable -> Logger.d("LPVR", "Watch error handling failed: " + throwable));
        handleWatchError(exception, intent);
    }

    private void postPlayableChanged() {
        mainHandler.post(() -> this.notifyPlayableChanged());
    }

    private void notifyPlayableChanged() {
        for (ViewListener listener : listeners) {
            listener.onPlayableChanged();
        }
    }

    private void postPlayableReset() {
        mainHandler.post(() -> this.notifyPlayableReset());
    }

    private void notifyPlayableReset() {
        for (ViewListener listener : listeners) {
            listener.onPlayableReset();
        }
    }

    /**
     * throwWatchError always throws, so this never returns normally; sneakyThrow passes the
     * checked ZapiException through Rx's Function signature.
     */
    public Playable onWatchError(WatchIntent intent, Throwable throwable) {
        try {
            return throwWatchError(intent, throwable);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the count unchanged for a retryable error; otherwise the exception is rethrown
     * unwrapped.
     */
    public Integer onRetryError(WatchIntent intent, Throwable throwable, Integer count) {
        try {
            handleRetryCount(intent, throwable, count);
            return count;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the thrown object leaves unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Called once per subscription, so both reporters count every retry attempt as well.
     */
    private void prepareSession(Disposable disposable) throws Exception {
        playerState.onWatchRequested();
        telemetry.reportWatch();
    }

    private void applyPlayable(final Playable playable) {
        // The check must come before setPlayable replaces the current playable, or it would
        // compare a URL with itself.
        final boolean playableChanged = isPlayableChanged(playable.getUrl());
        if (playable instanceof TimeshiftSource) {
            final TimeshiftSource timeshiftSource = (TimeshiftSource) playable;

            final TimeshiftSettings settings = timeshift.getSettings();
            timeshiftSource.setTimeshiftSettings(settings);
            timeshift.setActive(true);
        } else {
            timeshift.clear();
        }

        setPlayable(playable);
        if (playableChanged) {
            postPlayableChanged();
        }
    }

    public void resetTimeshift() {
        timeshift.reset();
    }

    public io.reactivex.Observable<com.google.common.base.Optional<Playable>> playableStream() {
        return playableSubject;
    }

    public void seekTimeshift(final long timestamp) {
        if (playable == null) {
            return;
        }

        // Copies the playable with true as the first flag (seekLive passes false), its own
        // catch-up flag and the timestamp; a null playable is ignored.
        setPlayable(playable.copyWithOptions(true, playable.isCatchupEnabled(), timestamp));
    }

    private void resetQualityLevel() {
        streamQuality = PinIdleState.INSTANCE;
    }

    public void seekLive() {
        if (playable == null) {
            return;
        }

        setPlayable(playable.copyWithOptions(false, playable.isCatchupEnabled(),
                playable.getSeekPosition()));
    }

    /**
     * Disposes only the pending error-handling chain; the watch Single's own subscription is not
     * touched here.
     */
    public void cancelWatch(final boolean releaseTimeshift) {
        if (retryDisposable != null) {
            retryDisposable.dispose();
            retryDisposable = null;
        }
        if (releaseTimeshift) {
            timeshift.release();
        }
    }

    /**
     * Codes 472 and 470 clear the timeshift state, and any timeshift intent marks it inactive;
     * both can apply to one error.
     */
    private void handleWatchError(final ZapiException exception, final WatchIntent intent) {
        if (exception.getErrorCode() == 472
                || exception.getErrorCode() == 470) {
            timeshift.clear();
        }
        if (intent instanceof TimeshiftWatchIntent) {
            timeshift.setActive(false);
        }
    }

    /**
     * Registers timeshift for the current live playable and reports the result.
     *
     * @param callback the callback told whether the timeshift stream is available or not.
     */
    public void loadStream(PlaybackCallback callback) {
        // Cleared even when the playable is not live; in that case the method returns without
        // calling the callback.
        timeshift.clear();
        final Playable localPlayable = getPlayable();
        if (!(localPlayable instanceof LivePlayableData)) {
            return;
        }
        zapiClient.getTimeshiftAsset(localPlayable.getUrl())
            .subscribeOn(SchedulerProvider.getIoScheduler())
            .observeOn(SchedulerProvider.getMainScheduler())
            .subscribe(timeshiftResponse -> {
                        // The result is dropped if another stream was set meanwhile.
                        if (isPlayableChanged(localPlayable.getUrl())) {
                            return;
                        }
                        handleStreamReady(localPlayable, callback, timeshiftResponse);
                    },
                    err -> {
                        handleStreamError(localPlayable, callback, err);
                    });
    }

    private void handleStreamError(final Playable playable,
                                   final PlaybackCallback callback,
                                   final Throwable err) throws
        Exception {
        // Only a mapped HTTP 403 stops the playable and posts a reset; every error then reports
        // onWatchFailed.
        if (exceptionMapper
            .toZapiException(err)
            .getHttpStatus() == HttpURLConnection.HTTP_FORBIDDEN) {
            playable.setPlaying(false);
            postPlayableReset();
        }
        callback.onWatchFailed();
    }

    private void handleStreamReady(final Playable playable, final PlaybackCallback callback,
                                   final RegisterTimeshiftResponse timeshiftResponse) throws
        Exception {

        // Applied before the build, so the settings passed to the factory and to the callback
        // already reflect the registration; the later cast holds because loadStream proceeds only
        // for LivePlayableData.
        timeshift.applyRegistration(timeshiftResponse);
        setPlayable(playerBuilder.create(playable.getStreamInfo(), playable.getStreamType(),
                    playable.getCastStreamType(), playable.isCatchupEnabled(),
                    playable.getProgramStart(), playable.isCastEnabled(),
                    playable.getTrackingObject(), playable.getTime(), true,
                    playable.isAdEnabled(), playable.getSeekPosition(),
                    ((LivePlayableData) playable).getChannel(),
                    timeshift.getSettings(), playable.isTimeshiftEnabled(), 0L, playable.getLicenseUrl()));
        callback.onStreamAvailable(timeshift.getSettings());

    }

    /**
     * Two nulls count as unchanged, a single null as changed, and otherwise string equality
     * decides.
     */
    private boolean isPlayableChanged(String url) {
        Playable localPlayable = getPlayable();
        String playableUrl = (localPlayable != null) ? localPlayable.getUrl() : null;
        if (playableUrl == null && url == null) {
            return false;
        }
        if (playableUrl == null || url == null) {
            return true;
        }
        return !playableUrl.equals(url);
    }

    private void sendStopUrl(final Playable playable) {
        final String stopUrl = playable.getStreamInfo().getStopUrl();
        if (stopUrl != null) {
            zapiClient.deleteRecording(stopUrl, null);
        }
    }

    public ChannelData getCurrentCacheEntry() {
        if (playable == null) {
            return null;
        }
        return resolveCacheEntry(playable);
    }

    public ChannelData getCacheEntry(final Playable playable) {
        if (playable == null) {
            return null;
        }

        return resolveCacheEntry(playable);
    }

    /**
     * With no cache, live and timeshift playables get fresh channel data and any other playable
     * gets null; with a non-empty cache an unknown URL gives null even for a live playable.
     */
    private ChannelData resolveCacheEntry(final Playable playable) {
        if (cacheEntries == null || cacheEntries.isEmpty()) {
            if (playable instanceof LivePlayableData) {
                return streamUrlResolver.create(((LivePlayableData) playable).getChannel());
            } else if (playable instanceof TimeshiftSource) {
                return streamUrlResolver.create(((TimeshiftSource) playable).getChannel());
            } else {
                return null;
            }
        }
        return cacheEntries.get(playable.getUrl());
    }

    public interface PlaybackCallback {
        void onStreamAvailable(final TimeshiftSettings timeshiftSettings);

        void onWatchFailed();
    }

    /**
     * Both callbacks run via mainHandler: onPlayableReset after every setPlayable,
     * onPlayableChanged only on a URL change in applyPlayable.
     */
    public interface ViewListener {
        void onPlayableChanged();
        void onPlayableReset();
    }
}
