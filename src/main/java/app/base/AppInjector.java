package app.base;

import androidx.annotation.NonNull;

import app.content.NetworkStatus;
import app.content.Toggle;

import com.lanvonex.android.coremodule.util.EventLogger;
import com.lanvonex.android.coremodule.util.EventLoggerHolder;
import com.lanvonex.core.tracking.TrackingDispatcher;

/**
 * Class containing dagger's setter methods into the context of {@link BaseApplication}.
 */
public final class AppInjector {

    /**
     * Injects the preferences.
     *
     * @param baseApplication target application
     * @param preferences     {@link AppPreferences}
     */
    public static void setPreferences(@NonNull BaseApplication baseApplication, @NonNull AppPreferences preferences) {
        // The fields are package-private, so these static setters in the same package write them
        // directly. onCreate reads preferences right after injectBaseApplication.
        baseApplication.preferences = preferences;
    }

    /**
     * Injects the lifecycle handler.
     *
     * @param baseApplication target application
     * @param handler         {@link NetworkStatus}
     */
    public static void setLifecycleHandler(@NonNull BaseApplication baseApplication, @NonNull NetworkStatus handler) {
        // onCreate calls startMonitoring on this, so it must be set before then.
        baseApplication.lifecycleHandler = handler;
    }

    /**
     * Injects the event logger.
     *
     * @param baseApplication target application
     * @param utilModule      of the {@link BaseApplication}
     */
    public static void setCoreUtil(@NonNull BaseApplication baseApplication, @NonNull EventLogger utilModule) {
        baseApplication.utilModule = utilModule;
    }

    /**
     * Injects utility which controls the app's initialization steps.
     *
     * @param baseApplication target application
     * @param appInitializer  {@link Toggle}
     */
    public static void setAppInitializer(@NonNull BaseApplication baseApplication, @NonNull Toggle appInitializer) {
        // onCreate calls reset on this during every application start.
        baseApplication.appInitializer = appInitializer;
    }

    /**
     * Hands the application's event logger to the given holder.
     *
     * @param baseApplication target application
     * @param utilModule      holder receiving the logger of the {@link BaseApplication}
     */
    public static void injectUtilModule(@NonNull BaseApplication baseApplication, @NonNull EventLoggerHolder utilModule) {
        // Passes the logger held at call time. The holder gets null if setCoreUtil has not run
        // yet.
        baseApplication.attachUtilModule(utilModule);
    }

    /**
     * Injects the tracking dispatcher.
     *
     * @param baseApplication base application
     * @param tracker         {@link TrackingDispatcher}
     */
    public static void setTracker(@NonNull BaseApplication baseApplication, @NonNull TrackingDispatcher tracker) {
        // onCreate initializes this before initFacebook runs.
        baseApplication.tracker = tracker;
    }

    public static void setSessionHelper(@NonNull BaseApplication baseApplication, @NonNull DefaultBrandConfig sessionHelper) {
        // getSessionHelper returns null until this runs.
        baseApplication.sessionHelper = sessionHelper;
    }
}
