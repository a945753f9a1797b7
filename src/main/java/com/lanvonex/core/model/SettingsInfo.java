/*
 * SettingsInfo holds user settings, mapped by Gson from the JSON keys on its fields, with a getter
 * and setter for each.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * User settings stored as JSON. Missing bitrates stay null; the settings manager fills them in.
 */
public class SettingsInfo {
    /**
     * Stays null when the key is absent.
     */
    @SerializedName("wifi_bitrate")
    private Bitrate wifiBitrate;

    @SerializedName("mobile_bitrate")
    private Bitrate mobileBitrate;

    /**
     * A primitive, so a missing key reads as false.
     */
    @SerializedName("push_notifications_enabled")
    private boolean pushNotificationsEnabled;

    public Bitrate getWifiBitrate() {
        return wifiBitrate;
    }

    public void setWifiBitrate(Bitrate wifiBitrate) {
        this.wifiBitrate = wifiBitrate;
    }

    public Bitrate getMobileBitrate() {
        return mobileBitrate;
    }

    public void setMobileBitrate(Bitrate mobileBitrate) {
        this.mobileBitrate = mobileBitrate;
    }

    /**
     * Named "are…" rather than "is…", so it is not a standard JavaBean getter.
     */
    public boolean arePushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }
}
