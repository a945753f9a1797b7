/*
 * Declares everything SettingsPresenter can do to the settings screen: show values, set toggle
 * states, add consent rows and start the intents the presenter builds. In the shown code the
 * presenter reaches the screen only through this interface.
 */
package com.lanvonex.mobile.components.settings;

import android.content.Intent;

import com.lanvonex.core.model.ConsentInfo;

import app.environment.Environment2;

public interface SettingsView {

    void showAccountEmail(String accountEmail);

    void showConsentRequired();

    void showLoggedOut();

    void startActivity(Intent intent);

    void showZrsEnvironment(String zrsEnvironment);

    void showSecondConsentValue(Environment2 environment);

    void showZapiEnvironment(String zapiEnvironment);

    void showFirstConsentChoice(Environment2 firstConsent);

    void showFirstConsentValue(Environment2 firstConsent);

    void showSecondConsentChoice(Environment2 secondConsent);

    /**
     * Called once for each consent that is not confirmation-only, every time a consent load
     * completes; the interface offers no way to remove rows that were added earlier.
     */
    void addConsentInfo(ConsentInfo consent);

    void showDebugUnlocked();

    void setNotificationsChecked(boolean pipEnabledByUser);

    void setPipChecked(boolean pipEnabledByUser);

    void setBitrateChecked(boolean crashlyticsEnabled);

    void setDebugUnlocked(boolean unlocked);

    void setPrivacyChecked(boolean enabled);

    void setGoogleAnalyticsChecked(boolean enabled);

    void setPlaybackTelemetryChecked(boolean enabled);

    void setForceTelemetryChecked(boolean enabled);

    void setDebugInfoChecked(boolean enabled);

    void setStrictModeChecked(boolean enabled);

    void setAdjustChecked(boolean enabled);

    void setAppboyChecked(boolean enabled);

    void setVideoInfoChecked(boolean enabled);

    void setChromecastChecked(boolean enabled);

    void setWifiOnlyChecked(boolean enabled);
}
