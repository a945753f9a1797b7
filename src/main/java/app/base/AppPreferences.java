/*
 * Stores the app's settings in one SharedPreferences instance, each under a fixed key, with typed
 * getters that supply defaults at read time. Objects such as timeshift settings, bitrate history,
 * a failed subscription and guide caches are kept as JSON through one Gson instance. An
 * RxSharedPreferences view over the same file backs the observable getters, so writes made through
 * the plain editor still reach subscribers. Every write uses apply() except setZapiEnvironment and
 * setStrictModeEnabled, which commit synchronously. resetAll returns the session-related settings
 * to their defaults and leaves keys such as uuid and the environments in place.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.environment.Environment2;
import app.environment.EnvironmentProvider;
import app.identity.DeviceIdProvider;
import app.player.buffer.BitrateEstimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.component.hub.hubcontent.HubViewType;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.epg.CacheEntry;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.response.PlaylistDurationResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

/**
 * Preferences contract for this application.
 */
public class AppPreferences {
    /**
     * A repository for the user's unique identification.
     */
    DeviceIdProvider deviceIdProvider;

    /**
     * The TypeToken keeps the generic element type at runtime so Gson builds Pair<Long, Long>
     * elements in getGuideCache; with a raw List type the elements would not come back as Pair.
     */
    private final Type channelRangeType = new TypeToken<List<Pair<Long, Long>>>() {}.getType();
    /**
     * Shared by setGuideCacheUpdated and getGuideCacheUpdated so both sides use the same
     * List<CacheEntry> type.
     */
    private final Type guideCacheType = new TypeToken<List<CacheEntry>>() {}.getType();
    private final SharedPreferences prefs;
    private final Gson gson;
    /**
     * Emits the current value for a key and then each later change; the playlist duration, video
     * stats, tracking and favorites observables are built on it.
     */
    private final com.f2prateek.rx.preferences2.RxSharedPreferences rxPreferences;
    /**
     * Read only as a fallback default for the environment getters, never written.
     */
    private final EnvironmentProvider zrsEnvironmentSource;
    private final EnvironmentProvider zapiEnvironmentSource;

    public AppPreferences(SharedPreferences prefs,
                          EnvironmentProvider zrsEnvironmentSource,
                          EnvironmentProvider zapiEnvironmentSource, DeviceIdProvider deviceIdProvider) {
        this.prefs = prefs;
        // Built over the same prefs object, so a value written through prefs.edit() also shows up
        // in the observables.
        this.rxPreferences = com.f2prateek.rx.preferences2.RxSharedPreferences.create(prefs);
        this.deviceIdProvider = deviceIdProvider;
        // One instance is used for both writing and reading JSON, so stored objects deserialize
        // with the same settings they were serialized with.
        this.gson = CoreService.createGson();
        this.zrsEnvironmentSource = zrsEnvironmentSource;
        this.zapiEnvironmentSource = zapiEnvironmentSource;
    }

    /** The string stored under key, or null when none is stored. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void setTimeshiftSettings(TimeshiftSettings settings) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null argument removes the key instead of storing JSON, so the getter falls back to a
        // fresh TimeshiftSettings.
        if (settings == null) {
            editor.remove("timeshift_settings");
        } else {
            editor.putString("timeshift_settings", gson.toJson(settings, TimeshiftSettings.class));
        }
        editor.apply();
    }

    public TimeshiftSettings getTimeshiftSettings() {
        String preference = prefs.getString("timeshift_settings", null);
        // Gson returns null for a null input string, which is what a missing key produces here.
        TimeshiftSettings settings = gson.fromJson(preference, TimeshiftSettings.class);
        return settings == null ? new TimeshiftSettings() : settings;
    }


    public void setBufferDataHistoric(BitrateEstimator estimator) {
        prefs.edit().putString("buffer_data_historic", gson.toJson(estimator, BitrateEstimator.class)).apply();
    }

    public BitrateEstimator getBufferDataHistoric() {
        // No default: returns null when nothing has been stored yet.
        return gson.fromJson(prefs.getString("buffer_data_historic", null), BitrateEstimator.class);
    }

    public boolean isCookieNeedMigrationFromWebkit() {
        // Defaults to true, so migration counts as pending until disableCookieMigration stores
        // false.
        return prefs.getBoolean("COOKIE_NEED_MIGRATION_FROM_WEBKIT", true);
    }

    public void disableCookieMigration() {
        prefs.edit().putBoolean("COOKIE_NEED_MIGRATION_FROM_WEBKIT", false).apply();
    }

    public boolean isFirstStart() {
        // Defaults to true until markFirstStartDone writes false; nothing in this class sets it
        // back to true.
        return prefs.getBoolean("first_start", true);
    }

    public void markFirstStartDone() {
        prefs.edit().putBoolean("first_start", false).apply();
    }

    public void setLastStart(long lastStart) {
        prefs.edit().putLong("last_start", lastStart).apply();
    }

    public void setPlaylistDuration(PlaylistDurationResponse response) {
        // Only the minute count is stored; the observable below turns it into a Duration.
        prefs.edit().putInt("playlist_duration", response.getPlaylistDurationInMinutes()).apply();
    }

    @NonNull
    public io.reactivex.Observable<org.joda.time.Duration> playlistDurationObservable() {
        // Emits the stored minutes, or 0 when unset, converted to milliseconds; for example 90
        // minutes becomes 90 * 60000 = 5,400,000 ms.
        return this.rxPreferences.getInteger("playlist_duration", 0).asObservable().map(new io.reactivex.functions.Function<Integer, org.joda.time.Duration>() {
            @Override
            public org.joda.time.Duration apply(@NonNull Integer duration) {
                return new org.joda.time.Duration(duration.intValue() * 60000);
            }
        });
    }

    @SuppressLint("ApplySharedPref")
    public void setZapiEnvironment(Environment2 environment) {
        // commit() writes synchronously, so the value is on disk when this method returns.
        prefs.edit().putInt("zapi_environment", environment.ordinal()).commit();
    }

    public Environment2 getZapiEnvironment() {
        // The enum ordinal is stored as an index, so the stored int must be a valid ordinal of
        // Environment2 and reordering its constants changes what stored values mean; when unset,
        // the zapi provider's environment is used.
        return Environment2.values()[prefs.getInt("zapi_environment", zapiEnvironmentSource.getEnvironment().ordinal())];
    }

    public void setZrsEnvironment(Environment2 environment) {
        prefs.edit().putInt("zrs_environment", environment.ordinal()).apply();
    }

    public Environment2 getZrsEnvironment() {
        // When unset, this falls back to the current zapi environment, which itself falls back to
        // the zapi provider, so the zrs default follows whatever zapi resolves to.
        return Environment2.values()[prefs.getInt("zrs_environment", getZapiEnvironment().ordinal())];
    }

    /**
     * Commits the change immediately on the caller's thread.
     */
    @SuppressLint("ApplySharedPref")
    public void setStrictModeEnabled(boolean enabled) {
        prefs.edit().putBoolean("strict_mode_enabled", enabled).commit();
    }

    public boolean isStrictModeEnabled() {
        return prefs.getBoolean("strict_mode_enabled", false);
    }

    public boolean isDebugSettingsEnabled() {
        return prefs.getBoolean("debug_settings_enabled", false);
    }

    public void setDebugSettingsEnabled(boolean enabled) {
        prefs.edit().putBoolean("debug_settings_enabled", enabled).apply();
    }

    public void setKeyStreamStatisticsViewEnabled(boolean enabled) {
        prefs.edit().putBoolean("key_stream_statistics_view_enabled", enabled).apply();
    }

    public void setVideoStatsEnabled(boolean enabled) {
        prefs.edit().putBoolean("video_stats_enabled", enabled).apply();
    }

    @NonNull
    public io.reactivex.Observable<Boolean> videoStatsEnabledObservable() {
        return this.rxPreferences.getBoolean("video_stats_enabled", Boolean.FALSE).asObservable();
    }

    public boolean isVideoStatsEnabled() {
        return prefs.getBoolean("video_stats_enabled", false);
    }

    public boolean isAnalyticsTrackingEnabled() {
        return prefs.getBoolean("analytics_tracking_enabled", true);
    }

    @NonNull
    public io.reactivex.Observable<Boolean> analyticsTrackingEnabledObservable() {
        return this.rxPreferences.getBoolean("analytics_tracking_enabled", Boolean.TRUE).asObservable();
    }

    public void setAnalyticsTrackingEnabled(boolean enabled) {
        // The write is skipped when the stored value (default true) already equals the argument.
        if (prefs.getBoolean("analytics_tracking_enabled", true) != enabled) {
            prefs.edit().putBoolean("analytics_tracking_enabled", enabled).apply();
        }
    }

    public boolean isAdjustTrackingEnabled() {
        return prefs.getBoolean("adjust_tracking_enabled", true);
    }

    @NonNull
    public io.reactivex.Observable<Boolean> adjustTrackingEnabledObservable() {
        return this.rxPreferences.getBoolean("adjust_tracking_enabled", Boolean.TRUE).asObservable();
    }

    public void setAdjustTrackingEnabled(boolean enabled) {
        // Same compare-before-write as the analytics flag, with a default of true.
        if (prefs.getBoolean("adjust_tracking_enabled", true) != enabled) {
            prefs.edit().putBoolean("adjust_tracking_enabled", enabled).apply();
        }
    }

    public void setAutoPipOnAppLeaveEnabled(boolean enabled) {
        prefs.edit().putBoolean("auto_pip_on_app_leave_enabled", enabled).apply();
    }

    public boolean isAutoPipOnAppLeaveEnabled() {
        return prefs.getBoolean("auto_pip_on_app_leave_enabled", true);
    }

    public void setLoginToken(@Nullable String loginToken) {
        // Per the SharedPreferences contract, putString with null removes the key, so
        // getLoginToken returns null afterwards.
        prefs.edit().putString("login_token", loginToken).apply();
    }

    public String getLoginToken() {
        return prefs.getString("login_token", null);
    }

    public void setVodSubscriptionsUpdated(List<String> vodSubscriptions) {
        // Converting to a set drops duplicates and order; for example ["a", "b", "a"] is stored as
        // {a, b}.
        Set<String> setVal = new HashSet<>(vodSubscriptions);
        prefs.edit().putStringSet("vod_subscriptions_updated", setVal).apply();
    }

    public List<String> getVodSubscriptionsUpdated() {
        // Returns a new list in the set's unspecified order, or an empty list when nothing is
        // stored.
        Set<String> vodSubscriptions = prefs.getStringSet("vod_subscriptions_updated", null);
        if (vodSubscriptions != null) {
            return new ArrayList<>(vodSubscriptions);
        } else {
            return new ArrayList<String>();
        }
    }

    private void clearVodSubscriptions() {
        prefs.edit().remove("vod_subscriptions_updated").apply();
    }

    @SuppressLint("HardwareIds")
    public String getOrCreateUuid() {
        // Checks presence, not content; once any uuid is stored, neither this method nor setUuid
        // replaces it.
        boolean alreadyContained = prefs.contains("uuid");
        if (alreadyContained) {
            return prefs.getString("uuid", "");
        } else {
            // On the first call the provider's device id is stored and returned; later calls
            // return the stored value.
            String deviceId = deviceIdProvider.getDeviceId();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("uuid", deviceId);
            editor.apply();
            return deviceId;
        }
    }

    /**
     * Stores the given id unless a uuid is already stored.
     */
    public void setUuid(UUID deviceId) {
        boolean alreadyContained = prefs.contains("uuid");
        // Whichever of getOrCreateUuid and setUuid runs first decides the stored uuid; later calls
        // do not change it.
        if (!alreadyContained) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("uuid", deviceId.toString());
            editor.apply();
        }
    }

    public void setEasycastDeviceId(@Nullable String easycastDeviceUuid) {
        prefs.edit().putString("easycast_device_id", easycastDeviceUuid).apply();
    }

    public String getEasycastDeviceId() {
        // Defaults to an empty string rather than null, including after resetAll stores null,
        // which removes the key.
        return prefs.getString("easycast_device_id", "");
    }

    public void setEasycastDeviceName(@Nullable String easycastDeviceName) {
        prefs.edit().putString("easycast_device_name", easycastDeviceName).apply();
    }

    public String getEasycastDeviceName() {
        return prefs.getString("easycast_device_name", "");
    }

    public void setEasycastOnboardingFullDeviceDetected(boolean easycastOnboardingFullDeviceDetected) {
        prefs.edit().putBoolean("easycast_onboarding_full_device_detected", easycastOnboardingFullDeviceDetected).apply();
    }

    public boolean isEasycastOnboardingFullDeviceDetected() {
        return prefs.getBoolean("easycast_onboarding_full_device_detected", false);
    }

    public void setEasycastOnboardingFullPlayback(boolean easycastOnboardingFullPlayback) {
        prefs.edit().putBoolean("easycast_onboarding_full_playback", easycastOnboardingFullPlayback).apply();
    }

    public boolean isEasycastOnboardingFullPlayback() {
        return prefs.getBoolean("easycast_onboarding_full_playback", false);
    }

    public void setFailedSubscription(@Nullable PendingSubscription failedSubscription) {
        if (failedSubscription == null) {
            // Storing null removes the key, so getFailedSubscription returns null.
            prefs.edit().putString("failed_subscription", null).apply();
        } else {
            String json = gson.toJson(failedSubscription);
            prefs.edit().putString("failed_subscription", json).apply();
        }
    }

    @Nullable
    public PendingSubscription getFailedSubscription() {
        String json = prefs.getString("failed_subscription", null);
        if (json != null) {
            return gson.fromJson(json, PendingSubscription.class);
        } else {
            return null;
        }
    }

    public void setShowOnlyFavorites(boolean favoritesOnly) {
        // Writes only when the value actually changes; the two branches cover false to true and
        // true to false.
        boolean current = prefs.getBoolean("show_only_favorites", false);
        if (current && !favoritesOnly) {
            prefs.edit().putBoolean("show_only_favorites", false).apply();
        } else if (!current && favoritesOnly) {
            prefs.edit().putBoolean("show_only_favorites", true).apply();
        }
    }

    @NonNull
    public io.reactivex.Observable<Boolean> showOnlyFavoritesObservable() {
        return this.rxPreferences.getBoolean("show_only_favorites", Boolean.FALSE).asObservable();
    }

    public boolean isShowOnlyFavorites() {
        return prefs.getBoolean("show_only_favorites", false);
    }

    public void setAppPreviousVersionCode(int versionCode) {
        prefs.edit().putInt("app_previous_version_code", versionCode).apply();
    }

    public int getAppPreviousVersionCode() {
        // Returns -1 when no version was ever stored, which BaseApplication treats as older than
        // its threshold.
        return prefs.getInt("app_previous_version_code", -1);
    }

    public boolean isOpenDrawerAtStartup() {
        return prefs.getBoolean("open_drawer_at_startup", true);
    }

    public void setOpenDrawerAtStartup(boolean openDrawerAtStartup) {
        prefs.edit().putBoolean("open_drawer_at_startup", openDrawerAtStartup).apply();
    }

    public void setFullScreenVideoMode(@Nullable String fullScreenVideoMode) {
        prefs.edit().putString("full_screen_video_mode", fullScreenVideoMode).apply();
    }

    public String getFullScreenVideoMode() {
        return prefs.getString("full_screen_video_mode", "");
    }

    public void setSelectedHubViewType(@NonNull HubViewType viewType) {
        prefs.edit().putInt("selected_hub_view_type", viewType.getValue()).apply();
    }

    public HubViewType getSelectedHubViewType() {
        // Falls back to GRID's int value when unset; the stored int is turned back into a type by
        // HubViewType.Companion.fromValue.
        int idx = prefs.getInt("selected_hub_view_type", HubViewType.GRID.getValue());
        return HubViewType.Companion.fromValue(idx);
    }

    public void setGuideCacheUpdated(List<CacheEntry> cacheEntries) {
        // Stored under "guide_cache_updated", a different key from the "guide_cache" key read by
        // getGuideCache, hasGuideCache and clearGuideCache.
        prefs.edit().putString("guide_cache_updated", gson.toJson(cacheEntries, guideCacheType)).apply();
    }

    public List<CacheEntry> getGuideCacheUpdated() {
        // Returns an empty list when the key is absent, so callers get an empty list rather than
        // null in that case.
        if (prefs.contains("guide_cache_updated")) {
            String json = prefs.getString("guide_cache_updated", null);
            return gson.fromJson(json, guideCacheType);
        } else {
            return new ArrayList<>();
        }
    }

    public void clearGuideCache() {
        // Removes only "guide_cache"; the "guide_cache_updated" entry is left as is.
        prefs.edit().remove("guide_cache").apply();
    }

    public boolean hasGuideCache() {
        return prefs.contains("guide_cache");
    }

    public List<Pair<Long, Long>> getGuideCache() {
        if (prefs.contains("guide_cache")) {
            String json = prefs.getString("guide_cache", null);
            // Deserialized with channelRangeType, so each element is a Pair of two Longs.
            return gson.fromJson(json, channelRangeType);
        } else {
            return new ArrayList<>();
        }
    }

    public boolean isCrashlyticsEnabled() {
        return prefs.getBoolean("crashlytics_enabled", true);
    }

    public void setCrashlyticsEnabled(boolean enabled) {
        prefs.edit().putBoolean("crashlytics_enabled", enabled).apply();
    }

    public void setChromecastReceiverAppId(String applicationId) {
        prefs.edit().putString("CHROMECAST_RECEIVER_APP_ID", applicationId).apply();
    }

    /**
     * Package-private; the caller supplies the value returned when no receiver id was stored.
     */
    String getChromecastReceiverAppIdOr(String defaultValue) {
        return prefs.getString("CHROMECAST_RECEIVER_APP_ID", defaultValue);
    }

    public String getLastLiveChannel() {
        return prefs.getString("last_live_channel", null);
    }

    public void setLastLiveChannel(String channelId) {
        prefs.edit().putString("last_live_channel", channelId).apply();
    }

    public void setLauncherAllChannelsChannelId(long channelId) {
        prefs.edit().putLong("launcher_all_channels_channel_id", channelId).apply();
    }

    public boolean isPlaybackTelemetryForceDisabled() {
        return prefs.getBoolean("playback_telemetry_force_disabled", false);
    }

    public void setPlaybackTelemetryForceDisabled(boolean disabled) {
        prefs.edit().putBoolean("playback_telemetry_force_disabled", disabled).apply();
    }

    public boolean isPlaybackTelemetryForceEnabled() {
        return prefs.getBoolean("playback_telemetry_force_enabled", false);
    }

    public void setPlaybackTelemetryForceEnabled(boolean disabled) {
        prefs.edit().putBoolean("playback_telemetry_force_enabled", disabled).apply();
    }

    public void setLastUsageWarningResetTime(@Nullable org.joda.time.Instant val) {
        if (val == null) {
            // A null instant is stored as -1 instead of removing the key.
            prefs.edit().putLong("last_usage_warning_reset_time", -1).apply();
        } else {
            prefs.edit().putLong("last_usage_warning_reset_time", val.getMillis()).apply();
        }
    }

    public void setRecorderId(Long id) {
        if (id == null) {
            // Null removes the key so getRecorderId can report "none" as null rather than a
            // number.
            prefs.edit().remove("recorder_id").apply();
        } else {
            prefs.edit().putLong("recorder_id", id).apply();
        }
    }

    public Long getRecorderId() {
        // The -1L default is never returned here, because the key is checked for presence first.
        if (prefs.contains("recorder_id")) {
            return prefs.getLong("recorder_id", -1L);
        }
        return null;
    }

    /**
     * Restores each listed setting to its default; keys not listed, such as uuid, the
     * environments, strict mode, timeshift settings, bitrate history, guide caches, first start
     * and the previous version code, keep their values.
     */
    public void resetAll() {
        setLastLiveChannel(null);
        setFailedSubscription(null);
        setShowOnlyFavorites(false);
        setAnalyticsTrackingEnabled(true);
        setAdjustTrackingEnabled(true);
        setLastUsageWarningResetTime(null);
        setDebugSettingsEnabled(false);
        setVideoStatsEnabled(false);
        setKeyStreamStatisticsViewEnabled(false);
        setEasycastDeviceId(null);
        setEasycastDeviceName(null);
        setEasycastOnboardingFullDeviceDetected(false);
        setEasycastOnboardingFullPlayback(false);
        setLauncherAllChannelsChannelId(-1L);
        setOpenDrawerAtStartup(true);
        setCrashlyticsEnabled(true);
        setSelectedHubViewType(HubViewType.GRID);

        // Removing the key makes getVodSubscriptionsUpdated return an empty list.
        clearVodSubscriptions();
        setRecorderId(null);
        setLoginToken(null);
        setFullScreenVideoMode(null);
    }

    public boolean isRecentlyLoggedIn() {
        // The key string is used exactly as written; readers and writers must use the same
        // spelling.
        return prefs.getBoolean("recenty_logged_in", false);
    }

    public void setRecentlyLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("recenty_logged_in", loggedIn).apply();
    }
}
