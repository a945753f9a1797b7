package app.base;

import androidx.annotation.NonNull;

import app.content.AlertDialogPresenter;
import app.content.LocalBroadcaster;

import com.lanvonex.android.coremodule.util.EventLogger;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.tracking.TrackingDispatcher;

/**
 * Class containing dagger's setter methods into the context of {@link BaseActivity}.
 */
public final class ActivityInjector {

    /**
     * injects presenter instance into an activity.
     *
     * @param activity  target {@link BaseActivity}
     * @param presenter injected presenter {@link AlertDialogPresenter}
     */
    public static void setPresenter(@NonNull BaseActivity activity, @NonNull AlertDialogPresenter presenter) {
        activity.presenter = presenter;
    }

    /**
     * Inject core util.
     *
     * @param coreUtil the {@link BaseActivity} uses for logging.
     */
    public static void setCoreUtil(@NonNull BaseActivity activity, @NonNull EventLogger coreUtil) {
        // onCreate logs through this right after injectComponent, so it must be set by then.
        activity.coreUtil = coreUtil;
    }

    /**
     * Inject local navigator.
     *
     * @param secondaryNavigator the {@link BaseActivity} uses for broadcasting
     */
    public static void setSecondaryNavigator(@NonNull BaseActivity activity, @NonNull LocalBroadcaster secondaryNavigator) {
        // The activity registers and unregisters its recording-removed receiver through this in
        // onCreate and onDestroy.
        activity.secondaryNavigator = secondaryNavigator;
    }

    /**
     * Inject local navigator.
     *
     * @param navigator the {@link BaseActivity} uses for broadcasting
     */
    public static void setNavigator(@NonNull BaseActivity activity, @NonNull LocalBroadcaster navigator) {
        // Used only in onStart and onStop, when a subclass supplies a receiver.
        activity.navigator = navigator;
    }

    public static void setTracker(@NonNull BaseActivity activity, @NonNull TrackingDispatcher tracker) {
        activity.tracker = tracker;
    }

    public static void setRecordingService(@NonNull BaseActivity activity, @NonNull WatchManager service) {
        // getServiceComponent returns this, or null if it was never set.
        activity.recordingService = service;
    }

}
