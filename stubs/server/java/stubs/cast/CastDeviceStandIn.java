/*
 * STAND-IN for a cast device (a Chromecast on the local network) and the cast framework's session
 * with it. It is not the cast framework and not a device: the host (Robolectric) has no Google Play
 * services, so the served framework (play-services-cast-framework 21.2.0) can neither build its
 * CastContext (CastContext.getSharedInstance loads its module from Play services and throws) nor
 * find or reach a device. This stand-in lets the app's own cast code run against the framework's
 * public types:
 *  - one cast device ("Living Room TV") is listed on the app's MediaRouter by a MediaRouteProvider,
 *    once the app asks for discovery;
 *  - selecting its route starts a session: this stand-in's SessionManager tells its listeners that a
 *    CastSession started; the app reaches that SessionManager through
 *    CastContext.getSharedInstance(context).getSessionManager(), as on a device with Play services;
 *  - the session's RemoteMediaClient keeps the requests it gets (load, play, pause) and answers each
 *    as a receiver does, with a media status.
 * install(context) puts it in place before the app starts. Tests only (compiled as test code).
 */
package stubs.cast;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzas;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.TransformedResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class CastDeviceStandIn extends MediaRouteProvider {
    public static final String DEVICE_NAME = "Living Room TV";
    private static final String ROUTE_ID = "stand-in-cast-device";
    private static final String RECEIVER_APP_ID = "CC1AD845";

    /** What the device received: the load requests, then "PLAY"/"PAUSE"/"SEEK <ms>" for the transport commands. */
    public final List<MediaLoadRequestData> loads = new ArrayList<>();
    public final List<String> commands = new ArrayList<>();

    private final Sessions sessions;
    private final MediaRouteProviderDescriptor descriptor;

    private CastDeviceStandIn(Context context) {
        super(context);
        IntentFilter castFilter = new IntentFilter();
        castFilter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        castFilter.addCategory("com.google.android.gms.cast.CATEGORY_CAST");
        castFilter.addCategory(CastMediaControlIntent.categoryForCast(RECEIVER_APP_ID));
        descriptor = new MediaRouteProviderDescriptor.Builder()
                .addRoute(new MediaRouteDescriptor.Builder(ROUTE_ID, DEVICE_NAME)
                        .addControlFilter(castFilter)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                        .setEnabled(true)
                        .build())
                .build();
        sessions = new Sessions(context);
    }

    /**
     * Lists the device on the app's MediaRouter and makes CastContext.getSharedInstance answer with a
     * context whose session manager is this device's. Call on the main thread, before the app starts.
     */
    public static CastDeviceStandIn install(Context context) throws Exception {
        CastDeviceStandIn device = new CastDeviceStandIn(context.getApplicationContext());
        MediaRouter.getInstance(context).addProvider(device);
        Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
        Field unsafeField = unsafeType.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        // The CastContext is allocated without running its constructor, so no Play services module
        // is loaded; the loop below then sets its SessionManager, CastOptions and Context instance
        // fields and its static CastContext field.
        CastContext castContext = (CastContext) unsafeType.getMethod("allocateInstance", Class.class)
                .invoke(unsafeField.get(null), CastContext.class);
        // The options come from the app's OptionsProvider, named in its manifest, as the framework reads them.
        android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA).metaData;
        CastOptions options = ((com.google.android.gms.cast.framework.OptionsProvider) Class.forName(
                metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)).getDeclaredConstructor().newInstance())
                .getCastOptions(context);
        for (Field field : CastContext.class.getDeclaredFields()) {
            boolean isStatic = Modifier.isStatic(field.getModifiers());
            if (field.getType() == SessionManager.class && !isStatic) {
                field.setAccessible(true);
                field.set(castContext, device.sessions);
            } else if (field.getType() == CastOptions.class && !isStatic) {
                field.setAccessible(true);
                field.set(castContext, options);
            } else if (field.getType() == Context.class && !isStatic) {
                field.setAccessible(true);
                field.set(castContext, context.getApplicationContext());
            } else if (field.getType() == CastContext.class && isStatic) {
                field.setAccessible(true);
                field.set(null, castContext);
            }
        }
        return device;
    }

    /** The session running on this device, or null. */
    public CastSession session() {
        return sessions.current;
    }

    /** The device is found once the app asks the router for discovery, as one on the network is. */
    @Override
    public void onDiscoveryRequestChanged(androidx.mediarouter.media.MediaRouteDiscoveryRequest request) {
        if (request != null && getDescriptor() == null) setDescriptor(descriptor);
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return new RouteController() {
            @Override
            public void onSelect() {
                // The device connects after the route is selected, as a real one does.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(sessions::start);
            }

            @Override
            public void onUnselect(int reason) {
                sessions.end();
            }
        };
    }

    private final class Sessions extends SessionManager {
        private final Context context;
        private final List<SessionManagerListener<Session>> listeners = new CopyOnWriteArrayList<>();
        private DeviceSession current;

        Sessions(Context context) {
            super(null, context);
            this.context = context;
        }

        void start() {
            if (current != null) return;
            DeviceSession session = new DeviceSession(context);
            for (SessionManagerListener<Session> listener : listeners) listener.onSessionStarting(session);
            current = session;
            for (SessionManagerListener<Session> listener : listeners) listener.onSessionStarted(session, "stand-in-session");
        }

        void end() {
            DeviceSession session = current;
            if (session == null) return;
            for (SessionManagerListener<Session> listener : listeners) listener.onSessionEnding(session);
            current = null;
            for (SessionManagerListener<Session> listener : listeners) listener.onSessionEnded(session, 0);
        }

        @Override
        public void addSessionManagerListener(SessionManagerListener<Session> listener) {
            listeners.add(listener);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
            // The type is ignored: the listener hears every session, unlike the framework, which
            // calls it only for sessions of that type; here each session is a CastSession anyway.
            listeners.add((SessionManagerListener<Session>) listener);
        }

        @Override
        public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
            listeners.remove(listener);
        }

        @Override
        public CastSession getCurrentCastSession() {
            return current;
        }

        @Override
        public Session getCurrentSession() {
            return current;
        }

        @Override
        public void endCurrentSession(boolean stopCasting) {
            // stopCasting is ignored: ending always just drops the current session and tells the
            // listeners.
            end();
        }
    }

    private final class DeviceSession extends CastSession {
        private final Receiver receiver = new Receiver();

        DeviceSession(Context context) {
            super(context, CastMediaControlIntent.categoryForCast(RECEIVER_APP_ID), "stand-in-session",
                    new CastOptions.Builder().setReceiverApplicationId(RECEIVER_APP_ID).build(), null, null);
        }

        @Override
        public boolean isConnected() {
            // Connected only while this session is the manager's current one; isConnecting is
            // always false, so a session never passes through a connecting state as a framework
            // session does.
            return sessions.current == this;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            return receiver;
        }

        @Override
        public Cast.ApplicationConnectionResult getApplicationConnectionResult() {
            // Null even while connected, unlike the framework, whose connected session holds the
            // result of launching the receiver app.
            return null;
        }

        /**
         * Registers nothing, so no message on a custom namespace ever reaches the app.
         */
        @Override
        public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callbacks) {
        }

        @Override
        public void removeMessageReceivedCallbacks(String namespace) {
        }

        @Override
        public PendingResult<Status> sendMessage(String namespace, String message) {
            // Sends nothing and answers success at once, where the framework sends the message to
            // the receiver on that namespace.
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        /**
         * Empty: Sessions.start and end do the connecting and ending, not these framework hooks.
         */
        @Override
        protected void start(android.os.Bundle routeInfoExtra) {
        }

        @Override
        protected void resume(android.os.Bundle routeInfoExtra) {
        }

        @Override
        protected void end(boolean stopCasting) {
        }
    }

    /** The receiver app on the device: it plays what it is told and reports its media status. */
    private final class Receiver extends RemoteMediaClient {
        // Set on the first registration: the framework's constructor already registers its media queue.
        private List<Callback> callbacks;
        private MediaStatus status;
        private JSONObject media;

        Receiver() {
            super(new zzas(null));
        }

        private PendingResult<MediaChannelResult> answer(String playerState) {
            try {
                JSONObject json = new JSONObject().put("mediaSessionId", 1).put("playerState", playerState)
                        .put("supportedMediaCommands", 15).put("playbackRate", 1);
                if (media != null) json.put("media", media);
                status = new MediaStatus(json);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // Listeners hear the new status on the caller's thread, before the request's answer is
            // returned; the framework reports status only when the receiver sends one.
            for (Callback callback : callbacks) callback.onStatusUpdated();
            return new Answer();
        }

        @Override
        public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
            loads.add(request);
            media = request.toJson().optJSONObject("media");
            return answer("PLAYING");
        }

        @Override
        public PendingResult<MediaChannelResult> play() {
            commands.add("PLAY");
            return answer("PLAYING");
        }

        @Override
        public PendingResult<MediaChannelResult> pause() {
            commands.add("PAUSE");
            return answer("PAUSED");
        }

        @Override
        public PendingResult<MediaChannelResult> seek(long position) {
            commands.add("SEEK " + position);
            return answer(status == null ? "IDLE" : isPaused() ? "PAUSED" : "PLAYING");
        }

        @Override
        public PendingResult<MediaChannelResult> stop() {
            commands.add("STOP");
            media = null;
            return answer("IDLE");
        }

        @Override
        public MediaStatus getMediaStatus() {
            return status;
        }

        @Override
        public MediaInfo getMediaInfo() {
            return status == null ? null : status.getMediaInfo();
        }

        @Override
        public int getPlayerState() {
            return status == null ? MediaStatus.PLAYER_STATE_UNKNOWN : status.getPlayerState();
        }

        @Override
        public int getIdleReason() {
            return status == null ? MediaStatus.IDLE_REASON_NONE : status.getIdleReason();
        }

        @Override
        public boolean hasMediaSession() {
            return status != null && status.getMediaInfo() != null;
        }

        @Override
        public boolean isPlaying() {
            return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
        }

        @Override
        public boolean isPaused() {
            return getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
        }

        @Override
        public boolean isBuffering() {
            return getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
        }

        @Override
        public void registerCallback(Callback callback) {
            if (callbacks == null) callbacks = new CopyOnWriteArrayList<>();
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(Callback callback) {
            callbacks.remove(callback);
        }
    }

    /** A request's answer, there at once: the device took the request. */
    private static final class Answer extends PendingResult<RemoteMediaClient.MediaChannelResult> {
        private final RemoteMediaClient.MediaChannelResult result = new RemoteMediaClient.MediaChannelResult() {
            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }

            @Override
            public JSONObject getCustomData() {
                return null;
            }

            @Override
            public com.google.android.gms.cast.MediaError getMediaError() {
                return null;
            }
        };

        @Override
        public RemoteMediaClient.MediaChannelResult await() {
            return result;
        }

        @Override
        public RemoteMediaClient.MediaChannelResult await(long time, TimeUnit unit) {
            // The time limit is ignored: the answer is already there.
            return result;
        }

        /**
         * Nothing is ever pending, so cancel does nothing and isCanceled stays false.
         */
        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback) {
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }

        @Override
        public <S extends Result> TransformedResult<S> then(ResultTransform<? super RemoteMediaClient.MediaChannelResult, ? extends S> transform) {
            // The transform runs at once on this thread; the returned result chains nothing
            // further: its then gives null and andFinally never calls its callbacks.
            transform.onSuccess(result);
            return new TransformedResult<S>() {
                @Override
                public <T extends Result> TransformedResult<T> then(ResultTransform<? super S, ? extends T> next) {
                    return null;
                }

                @Override
                public void andFinally(ResultCallbacks<? super S> callbacks) {
                }
            };
        }
    }
}
