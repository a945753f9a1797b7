/*
 * Gson fills the private fields from the watch answer's keys, and the getters return them
 * unchanged, except getUsageLeft, which turns the boxed expiry into a Joda Duration. Missing
 * primitive keys read as 0 or false, and missing object keys as null.
 */
package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.HbbTvApp;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.WatchTrackingInfo;

import org.joda.time.Duration;

import java.util.List;

/**
 * Answer of the watch calls (live, recording, timeshift, AVOD, VOD). Times are in seconds.
 */
public class WatchResponse {
    @SerializedName("stream")
    private StreamInfo streamInfo;

    /**
     * Reads as 0 when the key is absent, because a primitive long cannot be null.
     */
    @SerializedName("youth_protection_pin_required_at")
    private long pinRequiredAtTimestampInSeconds;

    /**
     * Boxed so that a missing key stays null and getUsageLeft can tell it apart from zero.
     */
    @SerializedName("restricted_usage_expiration")
    private Integer restrictedUsageExpiration;

    @SerializedName("register_timeshift_allowed")
    private boolean isRegisterTimeshiftAllowed;

    @SerializedName("drm_limit_applied")
    private boolean isDrmLimitApplied;

    @SerializedName("tracking")
    private WatchTrackingInfo watchTrackingInfo;

    @SerializedName("hbbtv_apps")
    private List<HbbTvApp> hbbTvAppsInfo;

    @SerializedName("csid")
    private String csid;

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public long getPinRequiredAtTimestampInSeconds() {
        return pinRequiredAtTimestampInSeconds;
    }

    /**
     * The usage left, from restricted_usage_expiration in seconds; null when the response has none.
     */
    public Duration getUsageLeft() {
        // For example, 90 gives a Duration of 1 minute 30 seconds, and 0 gives a zero Duration,
        // not null.
        return restrictedUsageExpiration != null ? Duration.standardSeconds(restrictedUsageExpiration) : null;
    }

    public boolean isRegisterTimeshiftAllowed() {
        return isRegisterTimeshiftAllowed;
    }

    public boolean isDrmLimitApplied() {
        return isDrmLimitApplied;
    }

    public WatchTrackingInfo getWatchTrackingInfo() {
        return watchTrackingInfo;
    }

    public List<HbbTvApp> getHbbTvAppsInfo() {
        return hbbTvAppsInfo;
    }

    public String getCsid() {
        return csid;
    }
}
