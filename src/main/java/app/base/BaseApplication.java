/*
 * Application base class that owns the app-wide Dagger component, receives injected services and
 * runs the startup sequence in onCreate: injection, cookie sync setup, tracker start, image
 * pipeline setup with a shared trim registry, a stored-version check, initializer reset,
 * last-start timestamp and network monitoring. onTrimMemory maps system trim levels to image-cache
 * trim types through the same registry that the image pipeline is configured with.
 */
package app.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import app.content.NetworkStatus;
import app.content.Toggle;
import app.di.module.AppComponent;
import app.di.module.AppModule;
import app.di.module.DaggerAppComponent;
import d.e.coroutines.Logger;
import app.memory.MemoryCacheParamsSupplier;
import app.memory.TrimmableRegistry;

import com.facebook.common.memory.MemoryTrimType;
import com.lanvonex.android.coremodule.util.EventLogger;
import com.lanvonex.android.coremodule.util.EventLoggerHolder;
import com.lanvonex.core.tracking.TrackingDispatcher;

import java.util.Objects;

public abstract class BaseApplication extends androidx.multidex.MultiDexApplication implements Configuration.Provider {
    private static final String tag = BaseApplication.class.getSimpleName();

    /**
     * Built on the first getAppComponent call and cached; activities build their own components on
     * top of it.
     */
    private AppComponent component;

    DefaultBrandConfig sessionHelper;
    Toggle appInitializer;
    AppPreferences preferences;
    EventLogger utilModule;
    NetworkStatus lifecycleHandler;
    TrackingDispatcher tracker;
    /**
     * The same registry is given to the image pipeline and later trimmed in onTrimMemory, which is
     * how memory pressure reaches the image caches.
     */
    private final TrimmableRegistry memoryEvents = new TrimmableRegistry();

    private void initFacebook() {
        com.facebook.imagepipeline.core.ImagePipelineConfig.Builder frescoConfig = com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(this);
        frescoConfig.setMemoryTrimmableRegistry(this.memoryEvents);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Objects.requireNonNull(am);
        frescoConfig.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(am));

        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, frescoConfig.build());
    }

    private boolean isAppUpgrade(AppPreferences appPreferences) {
        // True when the stored code is below 13007, including the -1 default of a fresh install.
        return appPreferences.getAppPreviousVersionCode() < 13007;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public abstract ContextWrapper wrapBaseContext(Context baseContext);

    protected void injectBaseApplication() {
        getAppComponent().injectBaseComponent(this);
    }

    @NonNull
    public AppComponent getAppComponent() {
        // Built lazily on the first call and then returned as is on every later call.
        if (this.component == null) {
            this.component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        }
        return this.component;
    }

    public DefaultBrandConfig getSessionHelper() {
        return this.sessionHelper;
    }

    void attachUtilModule(EventLoggerHolder utilManager) {
        utilManager.setEventLogger(this.utilModule);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Runs before any injected field (tracker, preferences, appInitializer, lifecycleHandler)
        // is read below.
        injectBaseApplication();

        initCrashHooks();
        initStartupHooks();
        CookieSyncManager.createInstance(this);
        tracker.initialize("com.example.streamapp");
        initFacebook();

        if (isAppUpgrade(preferences)) {
            Logger.d(tag, "app upgrade detected, resetting start and end of epg available in provider");
            // Storing 13007 makes isAppUpgrade false on later launches.
            preferences.setAppPreviousVersionCode(13007);
        }
        appInitializer.reset();
        preferences.setLastStart(System.currentTimeMillis());
        lifecycleHandler.startMonitoring();
    }

    private void initCrashHooks() {
    }

    private void initStartupHooks() {
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // RUNNING_MODERATE, RUNNING_LOW and BACKGROUND reach the final trim with
        // OnSystemLowMemoryWhileAppInBackground; RUNNING_CRITICAL and COMPLETE trim with
        // OnCloseToDalvikHeapLimit; any other level, such as UI_HIDDEN or MODERATE, trims nothing.
        if (level != TRIM_MEMORY_RUNNING_MODERATE && level != TRIM_MEMORY_RUNNING_LOW) {
            if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
                this.memoryEvents.trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
                return;
            }
            if (level != TRIM_MEMORY_BACKGROUND) {
                if (level == TRIM_MEMORY_COMPLETE) {
                    this.memoryEvents.trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
                }
                return;
            }
        }
        this.memoryEvents.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
    }
}
