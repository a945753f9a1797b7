/*
 * Manages the client's session and account state against the Zapi services. It covers the hello
 * handshake, login by code, password or SSO, logout with a full local wipe, subscription
 * activation with a retry marker, and syncing the playlist and recordings into local content
 * stores. Requests go out as Rx singles or Retrofit calls, and session responses are merged by
 * sessionMapper into a SessionInfo that is published to sessionCache. Errors go through
 * errorHandler and handleZapiError, which can start a background session refresh. Callback-style
 * calls are bridged by ObserverAdapter or RetrofitCallbackAdapter, which broadcast network
 * timeouts before notifying the caller.
 */
package com.lanvonex.core.service.zapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.login.LoginCallback;
import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.model.AmazonReceipt;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.RecordingInfoResponse;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.model.domain.AccountInfo;
import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.core.model.zapi.v3.session.Session;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.zapi.v3.SessionApi;
import com.lanvonex.core.service.response.PlaylistResponse;
import com.lanvonex.core.service.response.RecordingResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.util.CookieSyncHelper;
import com.lanvonex.core.util.CookieTransferHelper;
import com.lanvonex.core.util.SsoLogoutController;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.network_util.response.ZapiSuccessResponse;

import app.purchase.PurchaseInteractor;
import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.base.StreamSettingsCache;
import app.channel.data.ChannelAvailability;
import consent.cache.ConsentRepository;
import app.content.ChannelSync;
import app.content.LocalBroadcaster;
import app.content.LocaleHelper;
import app.content.MainLooperProvider;
import app.content.RecordingContentHelper;
import app.content.SessionCookieManager;
import session.state.SessionInfoStore;
import app.storage2.CatalogCache;
import app.storage2.SessionManager;
import app.storage2.SettingsManager;
import net.tortalix.ZapiErrorMapper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps no mutable state of its own; every piece of session, settings and cache state lives in the
 * injected collaborators.
 */
public class SessionRepository {
    /**
     * Log tag shared by every Logger call in this class and its inner classes.
     */
    private static final String TAG = "l1";

    private final Context context;
    /**
     * Used only by clearUserData on the first start, to restore the install id, sync the session
     * cookie and clear app data.
     */
    private final com.lanvonex.core.util.SessionManager localCache;
    private final ZapiService2 zapiService;
    /**
     * The v3 session endpoints (hello, login, logout) return a Session, which is later merged with
     * zapiService.getSession() to build a SessionInfo.
     */
    private final SessionApi sessionClient;
    private final SessionMapper sessionMapper;
    /**
     * Persisted SessionInfo, written after handshakes and SSO logins and read by
     * refreshSeriesRecordings.
     */
    private final SessionInfoStore sessionStorage;
    /**
     * Package-private so that SeriesRecordingCallback can write to it through its repository
     * reference; holds the current SessionInfo and the series summaries.
     */
    final SessionManager sessionCache;
    /**
     * Besides general settings, holds the failed-subscription marker that storeSession and
     * onSessionInfoReceived use to resubmit a purchase.
     */
    private final AppPreferences userSettings;
    private final CatalogCache databaseCache;
    private final EpgRepository epgStore;
    private final SsoLogoutController cacheClearer;
    private final TrackingDispatcher tracker;
    private final LocalBroadcaster broadcaster;
    private final MainLooperProvider schedulers;
    private final DefaultBrandConfig configProvider;
    private final AdvertisingIdProvider advertisingIdProvider;
    private final SessionCookieManager sessionReset;
    private final DeviceIdentifier deviceIdentifier;
    private final LocaleHelper localeProvider;
    private final SettingsManager pendingStore;
    private final ConsentRepository recordingCache;
    /**
     * Converts any Throwable into a ZapiException so that error codes and timeouts can be checked
     * uniformly.
     */
    private final ZapiErrorMapper errorMapper;
    private final StreamSettingsCache appConfig;
    private final LoginCallback loginHelper;
    /**
     * Decides which playlist channels filterChannels keeps.
     */
    private final ChannelAvailability qualityFilter;
    private final ChannelsUpdateScheduler channelCache;
    private final EpgUpdateScheduler epgCache;
    private final CookieSyncHelper timeshiftCache;
    private final PurchaseInteractor amazonNotifier;
    private final CookieTransferHelper sessionCookieCleaner;

    /**
     * Only stores its dependencies and makes no calls, so construction touches neither the network
     * nor storage; note that deviceContext becomes sessionCache.
     */
    public SessionRepository(Context appContext,
                             ZapiService2 zapiService,
                             SessionApi sessionClient,
                             SessionManager deviceContext,
                             SessionInfoStore sessionStorage,
                             SessionMapper sessionMapper,
                             AppPreferences userSettings,
                             CatalogCache databaseCache,
                             EpgRepository epgStore,
                             com.lanvonex.core.util.SessionManager localCache,
                             SsoLogoutController cacheClearer,
                             TrackingDispatcher tracker,
                             LocalBroadcaster broadcaster,
                             MainLooperProvider schedulers,
                             DefaultBrandConfig configProvider,
                             AdvertisingIdProvider advertisingIdProvider,
                             SessionCookieManager sessionReset,
                             DeviceIdentifier deviceIdentifier,
                             LocaleHelper localeProvider,
                             SettingsManager pendingStore,
                             ConsentRepository recordingCache,
                             ZapiErrorMapper errorMapper,
                             StreamSettingsCache appConfig,
                             LoginCallback loginHelper,
                             ChannelAvailability qualityFilter,
                             ChannelsUpdateScheduler channelCache,
                             EpgUpdateScheduler epgCache,
                             CookieSyncHelper timeshiftCache,
                             PurchaseInteractor amazonNotifier,
                             CookieTransferHelper sessionCookieCleaner) {
        this.zapiService = zapiService;
        this.sessionClient = sessionClient;
        this.context = appContext;
        this.sessionCache = deviceContext;
        this.sessionStorage = sessionStorage;
        this.sessionMapper = sessionMapper;
        this.userSettings = userSettings;
        this.databaseCache = databaseCache;
        this.epgStore = epgStore;
        this.localCache = localCache;
        this.cacheClearer = cacheClearer;
        this.tracker = tracker;
        this.broadcaster = broadcaster;
        this.schedulers = schedulers;
        this.configProvider = configProvider;
        this.advertisingIdProvider = advertisingIdProvider;
        this.sessionReset = sessionReset;
        this.deviceIdentifier = deviceIdentifier;
        this.localeProvider = localeProvider;
        this.pendingStore = pendingStore;
        this.recordingCache = recordingCache;
        this.errorMapper = errorMapper;
        this.appConfig = appConfig;
        this.loginHelper = loginHelper;
        this.qualityFilter = qualityFilter;
        this.channelCache = channelCache;
        this.epgCache = epgCache;
        this.timeshiftCache = timeshiftCache;
        this.amazonNotifier = amazonNotifier;
        this.sessionCookieCleaner = sessionCookieCleaner;
    }

    /**
     * Returned unsubscribed and without the shared error handler, so the caller chooses schedulers
     * and handles failures itself.
     */
    public Single<AvodVideo> getAvodVideo(String showId) {
        return zapiService.fetchAvodVideo(showId);
    }

    /**
     * The Retrofit call is enqueued and its result goes through RetrofitCallbackAdapter, which
     * broadcasts network timeouts before calling the callback.
     */
    public void fetchAvodVideo(String showId, final ResultCallback<AvodVideo> callback) {
        zapiService.getAvodVideo(showId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * doOnError only runs handleZapiError as a side effect; the error still reaches the
     * subscriber.
     */
    public Single<PlaylistResponse> getPlaylist() {
        return zapiService.getPlaylist().doOnError(errorHandler());
    }

    /**
     * parsePlaylist writes channels and recordings into content providers, so these writes run on
     * whatever scheduler the subscriber picks.
     */
    public Single<List<RecordingInfo>> getRecordings() {
        return zapiService.getPlaylist()
                .map(this::parsePlaylist)
                .doOnError(errorHandler());
    }

    /**
     * Two steps: the v3 getSession returns a Session, then refreshSession fetches the session
     * details and merges both. ObserverAdapter publishes the SessionInfo to sessionCache before
     * the callback runs on the main thread.
     */
    public void fetchSession(final ResultCallback<SessionInfo> callback) {
        sessionClient.getSession()
                .flatMap(this::refreshSession)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(new ObserverAdapter<>(callback));
    }

    /**
     * This does not call the server logout; it starts a fresh hello handshake with the mapper flag
     * false and no callbacks. clearSessionData ends with this call, so a new session is requested
     * after every wipe.
     */
    public void logout() {
        logoutWithCallback(null);
    }

    public void logoutWithCallback(SuccessCallback<SessionInfo> callback) {
        logoutWithCallbacks(callback, null);
    }

    /**
     * The advertising id is looked up first, and requestSession runs whether or not that lookup
     * succeeds.
     */
    public void logoutWithCallbacks(SuccessCallback<SessionInfo> successCallback, ErrorCallback errorCallback) {
        fetchSessionAsync(false, successCallback, errorCallback);
    }


    /**
     * Lazy: each subscription runs a new handshake with the mapper flag false and completes the
     * emitter with its result or error.
     */
    public Single<SessionInfo> sessionSingle() {
        return Single.create(this::subscribeSession);
    }

    /**
     * Not scheduled here. On success the session is published and a login is tracked with a null
     * provider; on failure a failed login is tracked with a null provider, and the error still
     * propagates.
     */
    public Single<SessionInfo> loginWithCode(final String code) {
        return sessionClient
                .login(code, "True")
                .flatMap(this::mapLoginSession)
                .doOnSuccess(this::onSessionRefreshed)
                .doOnError(this::onRefreshError);
    }

    @SuppressLint("CheckResult")
    public void loginWithCredentials(final String username, final String password, final SuccessCallback<SessionInfo> successCallback, final ErrorCallback errorCallback) {
        sessionClient
                .loginWithPassword(username, password, "True")
                .flatMap(this::loginFromSession)
                .doOnSuccess(this::onLoginSuccess)
                .doOnError(this::onLoginError)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(info -> {
                    if (successCallback != null)
                        successCallback.onSuccess(info);
                }, error -> onLoginFailure(errorCallback, error));
    }

    @SuppressLint("CheckResult")
    public void loginWithSso(final SsoProvider provider, final String token, final ResultCallback<SessionInfo> callback) {
        SsoSessionCallback ssoCallback = new SsoSessionCallback(provider);
        // doOnSuccess sits after observeOn, so storeSession (persist, retry any pending
        // subscription, publish) runs on the main thread.
        sessionClient
                .loginSso(provider.id, token, "True")
                .flatMap(this::mapSsoSession)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .doOnSuccess(this::storeSession)
                .doOnError(errorHandler())
                .subscribe(info -> {
                    // Tracking runs before the caller is notified; callback has no null check and
                    // must be supplied.
                    ssoCallback.onSuccess(info);
                    callback.onSuccess(info);
                }, error -> onSsoLoginError(provider, ssoCallback, callback, error));
    }

    /**
     * Despite the name, this calls the server logout. On success local data is wiped and the
     * returned Session is published; on failure errorHandler runs first, then the wipe and
     * sessionCache.clearSession(). Both paths end in clearSessionData, which starts a new
     * handshake.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Single<Session> createSession() {
        return sessionClient.logout()
                .doOnSuccess(this::handleSessionSuccess)
                .doOnError(errorHandler())
                .doOnError(this::onLogoutError);
    }

    /**
     * Registers the asset for timeshift; errors also pass through handleZapiError.
     */
    public Single<RegisterTimeshiftResponse> getTimeshiftAsset(String assetId) {
        return zapiService.registerTimeshift(assetId).doOnError(errorHandler());
    }

    /**
     * Same as sessionSingle, except that true is passed as the mapper's third argument.
     */
    public Single<SessionInfo> refreshSessionInfo() {
        return Single.create(this::fetchSessionForSingle);
    }

    /**
     * Sends srId through zapiService.setPartner and delivers the result through
     * RetrofitCallbackAdapter.
     */
    public void cancelSeriesRecording(String srId, final ResultCallback<ZapiSuccessResponse> callback) {
        zapiService.setPartner(srId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Calls zapiService.getUrl with the recording id, delivering through RetrofitCallbackAdapter.
     */
    public void deleteRecording(String recordingId, final ResultCallback<ZapiSuccessResponse> callback) {
        zapiService.getUrl(recordingId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Calls undeleteRecording, stores the playlist duration from the response through
     * parseRecording, then inserts the recording into the local content store.
     */
    @Deprecated
    public Single<RecordingInfo> getRecording(long recordingId) {
        return zapiService.undeleteRecording(recordingId)
                .map(this::parseRecording)
                .doOnSuccess(this::scheduleRecording)
                .doOnError(errorHandler());
    }

    /**
     * For example, shop AMAZON gives subscribedFromOtt false, and any other shop gives true;
     * subscription.shop must be non-null.
     */
    public Single<ZapiSuccessResponse> activateSubscription(final PendingSubscription subscription) {
        boolean subscribedFromOtt = !subscription.shop.equals(Shop.AMAZON);
        return zapiService.subscribeAccount(subscription.shop.shopId, subscription.receipt, subscribedFromOtt)
                .doOnSuccess(new Consumer<ZapiSuccessResponse>() {
                    @Override
                    public void accept(ZapiSuccessResponse zapiSuccessResponse) {
                        // The marker is cleared first, so that a later logged-in session handled
                        // by storeSession or onSessionInfoReceived does not resubmit the same
                        // purchase.
                        userSettings.setFailedSubscription(null);

                        // Refreshes the session; only on success are the channel and EPG updates
                        // scheduled, and failures are ignored.
                        fetchSession(new ResultCallback<SessionInfo>() {
                            @Override
                            public void onSuccess(SessionInfo request) {
                                channelCache.enqueueChannelsUpdate();
                                epgCache.scheduleDefaultUpdate();
                            }

                            @Override
                            public void onError(ZapiException error) {
                            }
                        });

                        if (subscription.shop.equals(Shop.AMAZON)) {
                            // The receipt string is parsed as JSON; when it is null or has no
                            // receipt id, fulfilment is only logged as a warning and not retried.
                            AmazonReceipt receipt = CoreService.getGson().fromJson(subscription.receipt, AmazonReceipt.class);

                            if (receipt != null && !TextUtils.isEmpty(receipt.getReceiptId())) {
                                amazonNotifier.fulfill(receipt.getReceiptId());
                            } else {
                                Logger.warn(TAG, "Could not notify amazon about fullfillment");
                            }
                        }
                    }
                })
                .doOnError(errorHandler())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The marker is set only when none is stored yet and the error is a
                        // network timeout or code 322. For example, a timeout with no marker
                        // stores this subscription, and the next logged-in session resubmits it;
                        // any other code leaves the marker as it was.
                        ZapiException error = errorMapper.toZapiException(throwable);
                        // only trigger failure logic for some cases
                        if (userSettings.getFailedSubscription() == null && (error.isNetworkTimeout() || error.getErrorCode() == 322)) {
                            userSettings.setFailedSubscription(subscription);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void fetchRecording(long recordingId, String position) {
        // Fire-and-forget: the server's returned recording is converted and its position written
        // locally through cancelRecording; errors run handleZapiError and are then discarded.
        zapiService
                .setRecordingPosition(recordingId, position)
                .map(response -> response.getRecording().toRecordingInfo())
                .doOnSuccess(this::cancelRecording)
                .doOnError(errorHandler())
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler()).subscribe(emptySuccessObserver(), emptyErrorHandler());
    }

    /**
     * Reloads the playlist immediately, without the series-recording follow-up.
     */
    public void refreshEpg() {
        refreshEpgAfterDelay(0L, false);
    }

    /**
     * Reloads the playlist immediately, with the series-recording follow-up.
     */
    public void refreshEpgDefault() {
        refreshEpgDelayed(0L);
    }

    /**
     * delay is in milliseconds and applies after the playlist has loaded; the follow-up is
     * enabled.
     */
    public void refreshEpgDelayed(long delay) {
        refreshEpgAfterDelay(delay, true);
    }

    /**
     * Sends recordingId through zapiService.forgotPassword, delivering through
     * RetrofitCallbackAdapter.
     */
    public void removeRecording(final String recordingId, final ResultCallback<ZapiSuccessResponse> callback) {
        zapiService.forgotPassword(recordingId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * The wipe runs before the logout Session is published; the wipe itself also starts a new
     * handshake, which later publishes its own session.
     */
    private void handleSessionSuccess(Session session) throws Exception {
        clearSessionData();
        publishZapiSession(session);
    }

    /**
     * A new consumer is built per call; it only reacts to the error and does not swallow it.
     */
    private Consumer<Throwable> errorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ZapiException error = errorMapper.toZapiException(throwable);
                handleZapiError(error);
            }
        };
    }

    /**
     * clearUserData runs on the io scheduler before hello is sent, so first-start cleanup and
     * cookie copying finish first. advertisingId may be null. notifyCaller becomes the mapper
     * flag, and onSessionInfoReceived persists and publishes the session before successCallback,
     * if present, runs on the main thread.
     */
    final void requestSession(final boolean notifyCaller, String advertisingId, final SuccessCallback<SessionInfo> successCallback, final ErrorCallback errorCallback) {
        Completable.fromAction(this::clearUserData)
                .andThen(sessionClient.hello(configProvider.getClientId(), userSettings.getOrCreateUuid(), localeProvider.getLocale().getLanguage(),
                        "json", "2.2132.0", deviceIdentifier.getDeviceType(context), advertisingId, "True",
                        userSettings.getZrsEnvironment().getValue(), userSettings.getLoginToken())
                        .flatMap(helloResponse -> fetchSessionWithFlag(notifyCaller, helloResponse)))
                .doOnSuccess(this::onSessionInfoReceived)
                .doOnError(errorHandler())
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(sessionInfo -> {
                    if (successCallback != null) {
                        successCallback.onSuccess(sessionInfo);
                    }
                }, throwable -> onRequestError(errorCallback, throwable));
    }

    /**
     * Bridges a Single to a ResultCallback. Errors are mapped and passed to handleZapiError before
     * delivery, and a SessionInfo is published before delivery. onSubscribe ignores the
     * Disposable, so callers cannot cancel.
     */
    private class ObserverAdapter<T> implements SingleObserver<T> {
        private final ResultCallback<T> callback;
        private ResultCallback<T> threadCallback;
        /**
         * Bound to the main looper; used only on the threadCallback path to hand over to the
         * primary callback.
         */
        private Handler handler = new Handler(schedulers.getMainLooper());

        ObserverAdapter(ResultCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * With a threadCallback, a new thread calls it first and then posts the primary callback
         * to the main looper; without one, delivery happens directly on the current thread.
         */
        private void notifyError(final ZapiException error) {
            if (threadCallback != null) {
                new Thread(() -> deliverError(error)).start();
            } else {
                dispatchError(error);
            }
        }

        private void deliverError(final ZapiException error) {
            threadCallback.onError(error);

            handler.post(() -> handleError(error));
        }

        private void handleError(ZapiException error) {
            dispatchError(error);
        }

        /**
         * A network timeout broadcasts NETWORK_TIMEOUT with no extras before the callback, which
         * may be null.
         */
        private void dispatchError(ZapiException error) {
            if (error.isNetworkTimeout()) {
                sendBroadcast("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null);
            }
            if (callback != null)
                callback.onError(error);
        }

        private void notifySuccess(final T response) {
            if (threadCallback != null) {
                new Thread(() -> deliverSuccess(response)).start();
            } else {
                dispatchSuccess(response);
            }
        }

        private void deliverSuccess(final T response) {
            threadCallback.onSuccess(response);

            handler.post(() -> handleSuccess(response));
        }

        private void handleSuccess(T response) {
            dispatchSuccess(response);
        }

        private void dispatchSuccess(T response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }

        /**
         * handleZapiError may already start a background session refresh before the caller hears
         * of the error.
         */
        @Override
        public void onError(Throwable throwable) {
            ZapiException exception = errorMapper.toZapiException(throwable);
            handleZapiError(exception);
            notifyError(exception);
        }

        @Override
        public void onSuccess(T value) {
            // Logs the value through its toString.
            Logger.debug(TAG, "onSuccess: " + value);
            if (value instanceof SessionInfo)
                publishSession((SessionInfo) value);
            notifySuccess(value);
        }
    }

    /**
     * The Retrofit counterpart of ObserverAdapter. Non-2xx responses are mapped with
     * fromRetrofitResponse and passed to handleZapiError; transport failures in onFailure are only
     * mapped and delivered. threadCallback is package-private and null unless assigned.
     */
    class RetrofitCallbackAdapter<T> implements retrofit2.Callback<T> {
        private final ResultCallback<T> callback;
        Handler handler = new Handler(schedulers.getMainLooper());
        ResultCallback<T> threadCallback;
        /**
         * Set to false in the constructor and forwarded to notifyIfSession with each successful
         * body.
         */
        private boolean refreshOnResponse;

        RetrofitCallbackAdapter(ResultCallback<T> callback) {
            this.refreshOnResponse = false;
            this.callback = callback;
        }

        private void deliverFailure(final ZapiException error) {
            if (threadCallback != null) {
                new Thread(new DeliverErrorRunnable(error)).start();
            } else {
                dispatchError(error);
            }
        }

        private void deliverResponse(final T response) {
            if (threadCallback != null) {
                new Thread(new DeliverSuccessRunnable(response)).start();
            } else {
                dispatchSuccess(response);
            }
        }

        final void dispatchError(ZapiException error) {
            if (error.isNetworkTimeout()) {
                sendBroadcast("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null);
            }
            if (callback != null)
                callback.onError(error);
        }

        final void dispatchSuccess(T response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }

        @Override
        public void onFailure(retrofit2.Call<T> call, Throwable throwable) {
            // Unlike onResponse, this path does not call handleZapiError, so session-reset codes
            // are not acted on here.
            Logger.debug(TAG, "onFailure: " + throwable.getLocalizedMessage());
            deliverFailure(errorMapper.toZapiException(throwable));
        }

        @Override
        public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
            Logger.debug(TAG, "onResponse: " + response);
            if (response.isSuccessful()) {
                // A null body passes through notifyIfSession unchanged, because instanceof is
                // false for null.
                deliverResponse(SessionRepository.this.notifyIfSession(response.body(), refreshOnResponse));
            } else {
                ZapiException exception = errorMapper.fromRetrofitResponse(response);
                handleZapiError(exception);
                deliverFailure(exception);
            }
        }

        /**
         * Runs on a worker thread. After threadCallback, merely constructing DispatchErrorPost
         * posts it to the main-looper handler, so the bare new expression schedules the primary
         * error dispatch.
         */
        private class DeliverErrorRunnable implements Runnable {
            private final ZapiException error;

            DeliverErrorRunnable(ZapiException error) {
                this.error = error;
            }

            @Override
            public void run() {
                threadCallback.onError(this.error);

                new DispatchErrorPost(this);
            }

            private class DispatchErrorPost implements Runnable {
                private final DeliverErrorRunnable deliver;

                /**
                 * Posting from the constructor means the handler queue holds the only reference
                 * until run() executes.
                 */
                DispatchErrorPost(DeliverErrorRunnable deliver) {
                    this.deliver = deliver;
                    handler.post(this);
                }

                @Override
                public void run() {
                    dispatchError(this.deliver.error);
                }
            }
        }

        /**
         * Mirrors DeliverErrorRunnable for results: threadCallback first on the worker thread,
         * then a self-posting DispatchSuccessPost for the primary callback.
         */
        private class DeliverSuccessRunnable implements Runnable {
            private final T data;

            DeliverSuccessRunnable(T data) {
                this.data = data;
            }

            @Override
            public void run() {
                threadCallback.onSuccess(this.data);

                new DispatchSuccessPost(this);
            }

            private class DispatchSuccessPost implements Runnable {
                private final DeliverSuccessRunnable deliver;

                DispatchSuccessPost(DeliverSuccessRunnable deliver) {
                    this.deliver = deliver;
                    handler.post(this);
                }

                @Override
                public void run() {
                    dispatchSuccess(this.deliver.data);
                }
            }
        }
    }

    /**
     * Goes through the injected LocalBroadcaster; a null bundle sends the intent without extras.
     */
    private void sendBroadcast(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        broadcaster.sendBroadcast(intent);
    }

    /**
     * Only codes 3 and 18 act; every other code is ignored. Code 3 refreshes the session, and code
     * 18 first clears the failed-subscription marker and the cookies, then refreshes. Both
     * refreshes are fire-and-forget with empty consumers.
     */
    private void handleZapiError(ZapiException error) {
        switch (error.getErrorCode()) {
            case 3:
                refreshSessionInfo().subscribe(emptySuccessObserver(), emptyErrorHandler());
                break;
            case 18:
                // update session infos
                userSettings.setFailedSubscription(null);

                sessionReset.clearCookies();
                refreshSessionInfo().subscribe(emptySuccessObserver(), emptyErrorHandler());
                break;
        }
    }

    @Deprecated
    private <T> T notifyIfSession(T value, boolean notifyCaller) {
        if (value instanceof SessionInfo)
            publishSession((SessionInfo) value);

        return value;
    }

    /**
     * Both outcomes of the advertising id lookup lead to requestSession; a failure passes a null
     * id, so the handshake never waits on a successful lookup.
     */
    private void fetchSessionAsync(boolean notifyCaller, SuccessCallback<SessionInfo> successCallback, ErrorCallback errorCallback) {
        advertisingIdProvider.getAdvertisingId()
                .subscribe(new SessionFetchObserver(this, notifyCaller, successCallback, errorCallback));
    }

    /**
     * The logout Session alone is mapped, with null session details and the flag false.
     */
    private void publishZapiSession(Session session) {
        SessionInfo sessionInfo = sessionMapper.sessionFromZapiV3(session, null, false);
        publishSession(sessionInfo);
    }

    /**
     * Stores the session in sessionCache, then flushes WebView cookies to persistent storage
     * through CookieSyncManager.
     */
    private void publishSession(SessionInfo sessionInfo) {
        sessionCache.setSession(sessionInfo);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Forwards the advertising id, or null on failure, together with the refresh flag and
     * callbacks, to requestSession on the given repository.
     */
    class SessionFetchObserver implements SingleObserver<String> {
        final SessionRepository repository;
        final boolean refresh;
        final SuccessCallback<SessionInfo> successCallback;
        final ErrorCallback errorCallback;

        SessionFetchObserver(SessionRepository repository, boolean refresh, SuccessCallback<SessionInfo> successCallback, ErrorCallback errorCallback) {
            this.repository = repository;
            this.refresh = refresh;
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onError(Throwable throwable) {
            repository.requestSession(refresh, null, successCallback, errorCallback);
        }

        @Override
        public void onSuccess(String gpsAdId) {
            repository.requestSession(refresh, gpsAdId, successCallback, errorCallback);
        }

    }

    /**
     * Only tracks the outcome with the provider; it makes no network calls.
     */
    private class SsoSessionCallback implements ResultCallback<SessionInfo> {
        final SsoProvider provider;

        SsoSessionCallback(SsoProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onError(ZapiException error) {
            notifyLoginStatus(provider);
        }

        @Override
        public void onSuccess(SessionInfo response) {
            notifySsoSuccess(response, provider);
        }
    }

    /**
     * provider is null for code and password logins. A signup is tracked only when account info is
     * present and marks a new SSO user.
     */
    private void notifySsoSuccess(SessionInfo response, SsoProvider provider) {
        tracker.trackLogin(provider, true);

        AccountInfo accountInfo = response.getAccountInfo();
        if (accountInfo != null && accountInfo.isNewSsoUser()) {
            tracker.trackSignup(provider, true);
        }
    }

    private void notifyLoginStatus(SsoProvider provider) {
        tracker.trackLogin(provider, false);
    }

    /**
     * Callback that ignores errors.
     *
     * @param <T>
     */
    abstract class EmptyCallback<T> implements ResultCallback<T> {
        @Override
        public void onError(ZapiException error) {
        }

    }

    /**
     * On success the session is written to sessionCache again; errors are ignored through
     * EmptyCallback.
     */
    class SeriesRecordingCallback extends EmptyCallback<SessionInfo> {
        final SessionRepository repository;

        SeriesRecordingCallback(SessionRepository repository) {
            this.repository = repository;
        }

        @Override
        public void onSuccess(SessionInfo request) {
            repository.sessionCache.setSession(request);
        }
    }

    /**
     * Persist first; if the session is logged in and a failed subscription is stored, it is
     * resubmitted asynchronously; the session is published last.
     */
    private void storeSession(SessionInfo info) throws Exception {
        sessionStorage.setSessionInfo(info);

        if (info.isLoggedIn()) {
            if (userSettings.getFailedSubscription() != null) {
                subscribePending(userSettings.getFailedSubscription());
            }
        }

        publishSession(info);
    }

    /**
     * The SSO tracker is notified before the caller, each receiving its own mapped exception;
     * callback must be non-null.
     */
    private void onSsoLoginError(SsoProvider provider, SsoSessionCallback ssoCallback, ResultCallback<SessionInfo> callback, Throwable throwable) throws Exception {
        Logger.error(TAG, "Could not retrieve session logging in with sso " + provider.name(), throwable);
        ssoCallback.onError(errorMapper.toZapiException(throwable));
        callback.onError(errorMapper.toZapiException(throwable));
    }

    /**
     * The SSO login Session is merged with the freshly fetched session details, with the flag
     * false.
     */
    private SingleSource<SessionInfo> mapSsoSession(Session session) throws Exception {
        return zapiService.getSession()
                .map(response -> sessionMapper.sessionFromZapiV3(session, response.getSessionInfo(), false));
    }

    /**
     * Keeps only channels whose quality list hasPvrOnlyQuality accepts; an empty input yields an
     * empty list, and channels must be non-null for the loop.
     */
    private List<Channel> filterChannels(List<Channel> channels) {
        List<Channel> filteredList = new ArrayList<>();
        for (Channel channel : channels) {
            if (qualityFilter.hasPvrOnlyQuality(channel.getQualityList())) {
                filteredList.add(channel);
            }
        }
        return filteredList;
    }

    /**
     * Used by fetchSession: merges the v3 Session with the session details, with the flag false.
     */
    private SingleSource<SessionInfo> refreshSession(Session helloResponse) throws Exception {
        return zapiService.getSession()
                .map(session -> mapSessionForRefresh(helloResponse, session));
    }

    private void onRefreshError(Throwable throwable) throws Exception {
        notifyLoggedOut();
    }

    private SessionInfo mapSessionForRefresh(Session helloResponse, SessionResponse session) throws Exception {
        return sessionMapper.sessionFromZapiV3(helloResponse, session.getSessionInfo(), false);
    }

    private void onSessionRefreshed(SessionInfo sessionInfo) throws Exception {
        publishAndNotify(sessionInfo);
    }

    private void publishAndNotify(SessionInfo sessionInfo) {
        publishSession(sessionInfo);
        notifySsoSuccess(sessionInfo, null);
    }

    /**
     * Shared by code login directly and by password login through loginFromSession.
     */
    private SingleSource<SessionInfo> mapLoginSession(Session helloResponse) throws Exception {
        return zapiService.getSession().map(session -> mapSessionForLogin(helloResponse, session));
    }

    private void onLoginFailure(ErrorCallback errorCallback, Throwable throwable) throws Exception {
        if (errorCallback != null) {
            errorCallback.onError(errorMapper.toZapiException(throwable));
        }
    }

    private SessionInfo mapSessionForLogin(Session helloResponse, SessionResponse session) throws Exception {
        return sessionMapper.sessionFromZapiV3(helloResponse, session.getSessionInfo(), false);
    }

    private void onLoginError(Throwable throwable) throws Exception {
        notifyLoggedOut();
    }

    private void onLoginSuccess(SessionInfo sessionInfo) throws Exception {
        publishAndNotify(sessionInfo);
    }

    private SingleSource<SessionInfo> loginFromSession(Session helloResponse) throws Exception {
        return mapLoginSession(helloResponse);
    }

    /**
     * Tracks a failed login with a null provider.
     */
    private void notifyLoggedOut() {
        notifyLoginStatus(null);
    }

    /**
     * Runs a handshake with the flag false, completing the emitter.
     */
    private void subscribeSession(SingleEmitter<SessionInfo> emitter) throws Exception {
        logoutWithCallbacks(emitter::onSuccess, emitter::onError);
    }

    /**
     * Runs a handshake with the flag true, completing the emitter.
     */
    private void fetchSessionForSingle(SingleEmitter<SessionInfo> emitter) throws Exception {
        fetchSessionAsync(true, emitter::onSuccess, emitter::onError);
    }

    /**
     * Runs after errorHandler on a failed server logout; unlike the success path, it also clears
     * the session held in sessionCache.
     */
    private void onLogoutError(Throwable throwable) throws Exception {
        clearSessionData();
        sessionCache.clearSession();
    }

    /**
     * Wipe order: preferences and stream settings are reset, caches and stores are cleared, every
     * SSO provider is logged out, recordings, EPG shows and channels are removed, a logout is
     * tracked, cookies are cleared, and only then does logout() start a new handshake without the
     * old cookies.
     */
    private void clearSessionData() {
        userSettings.resetAll();
        appConfig.setUseDefaults(true);
        appConfig.setSelectedQuality(null);
        appConfig.setSelectedAudioLanguage(null);
        databaseCache.clear();
        pendingStore.clearSettings();
        recordingCache.clearCache();
        loginHelper.onLoginSucceeded();
        cacheClearer.logoutAmazon();
        cacheClearer.logoutFacebook();
        cacheClearer.logoutGoogle();
        cacheClearer.logoutGoogleOneTap();
        RecordingContentHelper.deleteAll(context);
        // Not awaited: show deletion runs in the background while the wipe continues, and its
        // errors are only logged.
        epgStore.deleteAllShows()
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(() -> {
                }, e -> Logger.error(TAG, "afterLogoutActions", e));
        ChannelSync.clearChannels(context);
        ChannelSync.clearPvrOnlyChannels(context);
        tracker.trackEvent(Tracking.Screen.LOGOUT_COMPLETE, null, null, null, null);
        sessionReset.clearCookies();
        logout();
    }

    /**
     * Only on the first start are the install id restored, the cookie synced, app data cleared and
     * loginHelper told, and the first-start flag is then set so later calls skip that block. Every
     * call then syncs cookies and copies cookies for each configured host.
     */
    private void clearUserData() throws Exception {
        if (userSettings.isFirstStart()) {
            localCache.restoreInstallId();
            localCache.syncSessionCookie();
            localCache.clearAppData();
            loginHelper.onLoginFailed();
            userSettings.markFirstStartDone();
        }
        timeshiftCache.syncCookies();
        for (String env : configProvider.getCookieHosts()) {
            sessionCookieCleaner.copyCookies(env);
        }
    }

    /**
     * notifyCaller is forwarded as the mapper's third argument.
     */
    private SingleSource<SessionInfo> fetchSessionWithFlag(boolean notifyCaller, Session session3) throws Exception {
        return zapiService.getSession().map(session -> mapSessionWithFlag(session3, notifyCaller, session));
    }

    private SessionInfo mapSessionWithFlag(Session helloResponse, boolean flag, SessionResponse session) throws Exception {
        return sessionMapper.sessionFromZapiV3(helloResponse, session.getSessionInfo(), flag);
    }

    /**
     * Null-safe; errors are dropped when no callback is given.
     */
    private void onRequestError(ErrorCallback errorCallback, Throwable throwable) throws Exception {
        if (errorCallback != null)
            errorCallback.onError(errorMapper.toZapiException(throwable));
    }

    /**
     * Follows the same sequence as storeSession: persist, resubmit any pending subscription if
     * logged in, then publish.
     */
    private void onSessionInfoReceived(SessionInfo sessionInfo) throws Exception {
        sessionStorage.setSessionInfo(sessionInfo);

        if (sessionInfo.isLoggedIn()) {
            if (userSettings.getFailedSubscription() != null) {
                subscribePending(userSettings.getFailedSubscription());
            }
        }

        publishSession(sessionInfo);
    }

    @SuppressLint("CheckResult")
    private void refreshEpgAfterDelay(long delay, boolean notifyCaller) {
        getRecordings()
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .delay(delay, TimeUnit.MILLISECONDS)
                .doOnSuccess(recordingInfoList -> onRecordingsLoaded(notifyCaller, recordingInfoList))
                .subscribe(emptySuccessObserver(), emptyErrorHandler());
    }

    /**
     * The list is not used here; its writes already happened in parsePlaylist, and only the flag
     * decides the follow-up.
     */
    private void onRecordingsLoaded(boolean notifyCaller, List<RecordingInfo> recordingInfoList) throws Exception {
        if (!notifyCaller) return;
        refreshSeriesRecordings();
    }

    /**
     * Skipped when no session is stored or the session is not eligible for series recordings.
     */
    private void refreshSeriesRecordings() {
        SessionInfo session = sessionStorage.getSessionInfo();
        if (session != null && session.isSeriesRecordingEligible()) {
            fetchSession(new SeriesRecordingCallback(this));
        }
    }


    /**
     * Inserts the filtered PVR-only channels, converts and bulk-inserts the recordings, stores the
     * playlist duration, and saves the series summaries as a HashSet, so duplicates collapse;
     * getRecordings must be non-null.
     */
    private List<RecordingInfo> parsePlaylist(PlaylistResponse response) throws Exception {
        List<Channel> channels = filterChannels(response.getChannels());
        ChannelSync.insertPvrOnlyChannels(context, channels);

        List<RecordingInfoResponse> recordingRespList = response.getRecordings();
        List<RecordingInfo> recordingList = new ArrayList<>();
        for (RecordingInfoResponse recordingResp : recordingRespList) {
            recordingList.add(recordingResp.toRecordingInfo());
        }
        RecordingContentHelper.bulkInsert(context, recordingList);

        userSettings.setPlaylistDuration(response);
        sessionCache.setSeriesSummaries(new HashSet<>(response.getRecordedTvSeries()));
        return recordingList;
    }

    /**
     * Stores the playlist duration from this response before converting the recording.
     */
    private RecordingInfo parseRecording(RecordingResponse response) throws Exception {
        userSettings.setPlaylistDuration(response);
        return response.getRecording().toRecordingInfo();
    }

    private void scheduleRecording(RecordingInfo recordingInfo) throws Exception {
        RecordingContentHelper.insert2(context, recordingInfo);
    }

    @SuppressLint("CheckResult")
    private void subscribePending(PendingSubscription subscription) {
        activateSubscription(subscription)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(emptySuccessObserver(), emptyErrorHandler());
    }

    /**
     * No-op consumers; errors reaching emptyErrorHandler have already passed through any doOnError
     * handlers upstream.
     */
    private <T> Consumer<T> emptySuccessObserver() {
        return new Consumer<T>() {
            @Override
            public void accept(T value) {
            }
        };
    }

    private Consumer<Throwable> emptyErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        };
    }

    /**
     * Writes the recording's new position into the local content store.
     */
    private void cancelRecording(RecordingInfo recordingInfo) throws Exception {
        RecordingContentHelper.updatePosition(context, recordingInfo);
    }
}
