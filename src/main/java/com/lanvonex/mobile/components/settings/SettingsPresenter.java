/*
 * Drives the settings screen: on start and resume it pushes stored preferences, brand
 * configuration, session and consent data into a SettingsView, and calls coming back from the
 * screen write preferences, update consents, create sessions or launch intents. Most methods that
 * use the view check getView() for null so late calls do nothing, but sendFeedback,
 * openPrivacyPolicy, onDebugLabelTapped and logout need an attached view. Consent loads and
 * updates run on the io scheduler and report on the main one; their subscriptions are kept so a
 * new request replaces the old one and onStop disposes both, while session creation keeps no
 * subscription.
 */
package com.lanvonex.mobile.components.settings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.model.domain.AccountInfo;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.TrackingDispatcher;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import consent.cache.ConsentRepository;
import app.content.IntentFactory;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import app.content.PackageInfoProvider;
import app.content.PipController;
import app.content.Toggle;
import app.content.UrlBuilderProvider;
import app.environment.Environment2;
import app.base.lifecycle.BaseLifecycleView;
import app.storage2.SessionManager;
import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import net.appmodule.osnatelTV.R;

public class SettingsPresenter extends BaseLifecycleView<SettingsView> {

    private static final String TAG = "n";

  private final AppPreferences appSettings;
    private final SessionManager sessionManager;
    private final SessionRepository sessionService;
    private final Toggle trackingPreferences;
    private final PipController notificationSettings;
    private final DefaultBrandConfig endpoints;
    private final LegalTextBuilder resourceHelper;
    private final ConsentRepository consentRepository;
    private final TrackingDispatcher trackingHelper;
    private final UrlBuilderProvider uriBuilder;
    private final IntentFactory intentFactory;
    private final PackageInfoProvider deviceInfo;
    private final NetworkStatus connectivity;
    /**
     * Kept so updateConsent can dispose a previous update before starting another, and so onStop
     * can dispose whatever is still running.
     */
    private Disposable consentUpdateSubscription;
    private Disposable consentLoadSubscription;

    /**
     * Counts taps toward the debug unlock. Only onDebugLabelTapped changes it, and only upward, so
     * once it reaches 9 it stays there and every later tap runs the unlock again.
     */
    private int debugTapCount = 0;

    public SettingsPresenter(final AppPreferences appSettings,
                             final SessionManager sessionManager,
                             final SessionRepository sessionService,
                             final Toggle trackingPreferences,
                             final PipController notificationSettings,
                             final DefaultBrandConfig endpoints,
                             final LegalTextBuilder resourceHelper,
                             final ConsentRepository consentRepository,
                             final TrackingDispatcher trackingHelper,
                             final UrlBuilderProvider uriBuilder,
                             final IntentFactory intentFactory,
                             final PackageInfoProvider deviceInfo,
                             final NetworkStatus connectivity) {
        this.appSettings = appSettings;
        this.sessionManager = sessionManager;
        this.sessionService = sessionService;
        this.trackingPreferences = trackingPreferences;
        this.notificationSettings = notificationSettings;
        this.endpoints = endpoints;
        this.resourceHelper = resourceHelper;
        this.consentRepository = consentRepository;
        this.trackingHelper = trackingHelper;
        this.uriBuilder = uriBuilder;
        this.intentFactory = intentFactory;
        this.deviceInfo = deviceInfo;
        this.connectivity = connectivity;
    }

    private void loadConsents() {
        // The view is read once, before subscribing. The callback checks this captured reference,
        // so if no view was attached at call time the loaded list is dropped, even if a view
        // attaches before the list arrives.
        final SettingsView settingsView = getView();

        // Disposing the earlier load first keeps at most one load subscribed; a load started while
        // another is still running cancels that one's delivery.
        if (consentLoadSubscription != null) {
            consentLoadSubscription.dispose();
        }

        consentLoadSubscription = consentRepository.loadConsents(false)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(consentList -> {
                    if (settingsView == null) {
                        return;
                    }
                    // Confirmation-only consents are skipped, and every other consent is added to
                    // the view in list order; an empty list adds nothing.
                    for (ConsentInfo consent : consentList) {
                        if (consent.isConfirmationOnly()) {
                            continue;
                        }
                        settingsView.addConsentInfo(consent);
                    }
                }, error -> Logger.c(TAG, "loadConsentList error", error));
    }

    private String buildFeedbackBody() {
  // The leading blank lines and dashed rule leave room above the device details for the user's own
  // text; after that the block lists one "Label: value" pair per line.
  final StringBuilder builder = new StringBuilder()
                .append("\n\n\n\n-----------------------------\n")
                .append("ZUID: ")
                .append(appSettings.getOrCreateUuid())
                .append("\n");

        // The account line appears only when both a session and its account info exist; with no
        // session the body goes straight from the ZUID line to Device.
        if (sessionManager.getSession() != null && sessionManager.getSession().getAccountInfo()
                != null) {
            builder.append("Account: ")
                    .append(sessionManager.getSession().getAccountInfo().getLogin())
                    .append("\n");
        }

        builder.append("Device: ")
                .append(android.os.Build.MODEL)
                .append("\n")
                .append("Identifier: ")
                .append(deviceInfo.getPackageName())
                .append("\n")
                .append("Version: v2.2132.0 (13007)\n")
                .append("Language: ")
                .append(Locale.getDefault()
                        .getLanguage())
                .append("\n")
                .append("Android: ")
                .append(android.os.Build.VERSION.SDK_INT)
                .append("\n");

        // Wifi is tested first, then ethernet, then mobile, and only the first match is written.
        // With no connection of any kind no Connectivity line is added, but the final newline is
        // still appended.
        if (connectivity.isWifiConnected()) {
            builder.append("Connectivity: wifi");
        } else if (connectivity.isEthernetConnected()) {
            builder.append("Connectivity: ethernet");
        } else if (connectivity.isMobileConnected()) {
            builder.append("Connectivity: mobile data");
        }

        return builder.append("\n").toString();
    }

    private void updateBitrateSetting() {
        // Only premium-only brands touch the bitrate control; for other brands the view keeps
        // whatever state it already has.
        if (endpoints.isPremiumOnly()) {
            final SettingsView settingsView = getView();
            if (settingsView == null) {
                return;
            }

            settingsView.setBitrateChecked(appSettings.isCrashlyticsEnabled());
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void updateNotificationSetting() {
        final SettingsView settingsView = getView();
        if (settingsView == null) {
            return;
        }

        if (!notificationSettings.isPipFeatureAvailable()) {
            return;
        }

        settingsView.setNotificationsChecked(notificationSettings.isPipEnabledByUser());
    }

    private void updateEndpointUrls() {
        final SettingsView settingsView = getView();
        if (settingsView == null) {
            return;
        }

        // Example: a zapi value "a" with a zrs value "b" shows both lines, while "a" with "a"
        // shows only the zapi line, because a zrs value equal to zapi is not shown a second time.
        final String zapiEndpoint = endpoints.getProductId();
        if (!resourceHelper.isBlank(zapiEndpoint)) {
            settingsView.showZapiEnvironment(zapiEndpoint);
        }

        final String zrsEndpoint = endpoints.getTrackingName();
        if (!resourceHelper.isBlank(zrsEndpoint) && !zrsEndpoint.equals(zapiEndpoint)) {
            settingsView.showZrsEnvironment(zrsEndpoint);
        }
    }

    /**
     * Copies stored preference values into the toggles. isDebugSettingsEnabled feeds four
     * controls, so after a refresh they agree, and this method always sets the wifi-only and
     * strict mode toggles off, whatever is stored.
     */
    private void refreshSettings() {

        final SettingsView settingsView = getView();
        if (settingsView == null) {
            return;
        }

        settingsView.setAdjustChecked(appSettings.isDebugSettingsEnabled());
        settingsView.setDebugInfoChecked(appSettings.isVideoStatsEnabled());
        settingsView.setAppboyChecked(appSettings.isDebugSettingsEnabled());
        settingsView.setForceTelemetryChecked(appSettings.isDebugSettingsEnabled());

        settingsView.showFirstConsentChoice(appSettings.getZapiEnvironment());
        settingsView.showSecondConsentChoice(appSettings.getZrsEnvironment());

        settingsView.setWifiOnlyChecked(false);
        settingsView.setPrivacyChecked(trackingPreferences.isEnabled());
        settingsView.setGoogleAnalyticsChecked(appSettings.isDebugSettingsEnabled());
        settingsView.setPlaybackTelemetryChecked(appSettings.isPlaybackTelemetryForceEnabled());
        settingsView.setChromecastChecked(appSettings.isPlaybackTelemetryForceDisabled());
        settingsView.setStrictModeChecked(false);
        settingsView.setPipChecked(appSettings.isStrictModeEnabled());
    }

    private void showConsentRequired() {
        final SettingsView settingsView = getView();

        if (settingsView == null) {
            return;
        }

        settingsView.showConsentRequired();
    }

    private void updateAccountEmail() {
        final SettingsView settingsView = getView();
        // With no view, no session or no account info, the email field is left unchanged rather
        // than cleared.
        if (settingsView == null || sessionManager.getSession() == null) {
            return;
        }

        final AccountInfo accountInfo = sessionManager.getSession().getAccountInfo();
        if (accountInfo == null) {
            return;
        }

        settingsView.showAccountEmail(accountInfo.getLogin());
    }

    /**
     * Fire and forget: the session result and any error are both ignored, and because the
     * Disposable is not stored, onStop cannot cancel it. SuppressLint silences the lint warning
     * about the unused return value.
     */
    @SuppressLint("CheckResult")
    private void refreshSession() {
        sessionService
                .createSession()
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe((session) -> {
                }, (error) -> {
                });
    }

    public void setNotificationsEnabled(final boolean enabled) {
        notificationSettings.setPipPreference(enabled);
    }

    public void setAnalyticsEnabled(final boolean enabled) {
        appSettings.setPlaybackTelemetryForceDisabled(enabled);
    }

    public void setCrashReportingEnabled(final boolean enabled) {
        appSettings.setPlaybackTelemetryForceEnabled(enabled);
    }

    /**
     * Builds a SENDTO mail intent addressed to the brand's support email, with the feedback string
     * as subject and the feedback text followed by buildFeedbackBody as body. The tracking event
     * is sent before the activity starts, and getView() is used without a check, so a view must be
     * attached.
     */
    public void sendFeedback() {
        final Intent intent = intentFactory.createActionIntent("android.intent.action.SENDTO");
        intent.setType("text/plain");
        intent.setData(uriBuilder.createBuilderFrom(
                "mailto:" + endpoints.getSupportEmail())
                .build()
        );
        intent.putExtra(Intent.EXTRA_SUBJECT, resourceHelper.getString(R.string.feedback));
        intent.putExtra(
                Intent.EXTRA_TEXT,
                resourceHelper.getString(R.string.feedback_body) + buildFeedbackBody()
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        trackingHelper.trackEvent(Tracking.Screen.HELP.sendFeedback, null, null, null, null);
        getView().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values changed elsewhere while the screen was hidden are shown
        // again.
        refreshSettings();
        updateAccountEmail();
    }

    /**
     * Compares the value with the stored isStrictModeEnabled flag and, when they differ, only
     * moves the view's video info toggle; nothing is written to appSettings here.
     */
    public void setVideoInfoEnabled(final boolean enabled) {
        if (appSettings.isStrictModeEnabled() == enabled) {
            // nothing to update when the value is unchanged
            return;
        }
        final SettingsView settingsView = getView();
        if (settingsView != null) {
            settingsView.setVideoInfoChecked(enabled);
        }

    }

    public void setDebugInfoHidden(final boolean enabled) {
        final SettingsView settingsView = getView();
        if (settingsView != null) {
            settingsView.setPipChecked(!enabled);
        }
    }

    public void setLeakCanaryEnabled(final boolean enabled) {
        appSettings.setStrictModeEnabled(enabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateNotificationSetting();
        updateEndpointUrls();
        loadConsents();
        updateBitrateSetting();
    }

    public void onDebugLabelTapped() {
        // debug settings are unlocked on the tenth tap
        if (debugTapCount < 9) {
            debugTapCount++;
            return;
        }

        // The flag is stored before refreshSettings runs, so the refresh reads it as enabled and
        // the four debug-backed toggles show checked.
        appSettings.setDebugSettingsEnabled(true);
        getView().setDebugUnlocked(false);
        refreshSettings();
        getView().showDebugUnlocked();
    }

    public void setStrictModeEnabled(final boolean enabled) {
        appSettings.setVideoStatsEnabled(enabled);
    }

    public void openPrivacyPolicy() {
        // Opens the brand's help URL with a VIEW intent; as in sendFeedback, the tracking event
        // comes first and a view must be attached.
        final Intent intent = intentFactory.createDataIntent("android.intent.action.VIEW",
                endpoints.getHelpUrl()
        );
        trackingHelper.trackEvent(Tracking.Screen.HELP.help, null, null, null, null);
        getView().startActivity(intent);
    }

    public void refreshProfileConsent() {
        final SettingsView settingsView = getView();
        if (settingsView != null) {
            settingsView.showFirstConsentChoice(appSettings.getZapiEnvironment());
        }
    }

    /**
     * The environment is stored before refreshSession runs, so the new session is created with it;
     * the call returns at once, before that session exists.
     */
    public void setFirstConsent(final Environment2 environment) {
        appSettings.setZapiEnvironment(environment);
        refreshSession();
    }

    /**
     * The chosen environment is shown only when it differs from the stored one; equal values
     * return early. The stored environment must not be null, because equals is called on it.
     */
    public void updateFirstConsent(final Environment2 environment) {
        if (appSettings.getZapiEnvironment().equals(environment)) {
            return;
        }
        final SettingsView settingsView = getView();
        if (settingsView != null) {
            settingsView.showFirstConsentValue(environment);
        }
    }

    public void refreshSecondConsent() {
        final SettingsView settingsView = getView();
        if (settingsView != null) {
            settingsView.showSecondConsentChoice(appSettings.getZrsEnvironment());
        }
    }

    public void setSecondConsent(final Environment2 environment) {
        appSettings.setZrsEnvironment(environment);
        refreshSession();
    }

    public void updateSecondConsent(final Environment2 environment) {
        if (appSettings.getZrsEnvironment()
                .equals(environment)) {
            return;
        }

        final SettingsView settingsView = getView();
        if (settingsView != null) {
            settingsView.showSecondConsentValue(environment);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both subscriptions are disposed, but the fields keep their references; disposing an
        // already disposed Disposable has no effect in RxJava, so a later dispose of the same one
        // does nothing.
        if (consentUpdateSubscription != null) {
            consentUpdateSubscription.dispose();
        }

        if (consentLoadSubscription != null) {
            consentLoadSubscription.dispose();
        }
    }

    /**
     * Sends the flag as the string "1" or "0". Only one update is tracked at a time: starting
     * another disposes the previous subscription, whatever consent id it was for. Success is
     * ignored and failures are only logged.
     */
    void updateConsent(final String id, final boolean enabled) {
        final String value = enabled ? "1" : "0";

        if (consentUpdateSubscription != null) {
            consentUpdateSubscription.dispose();
        }

        consentUpdateSubscription = consentRepository.updateConsent(id, value)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(success -> {
                }, error -> Logger.d(TAG, "UpdateConsent failure: " + error.getMessage()));
    }

    public void setZapiEnvironment(final String environment) {
        appSettings.setChromecastReceiverAppId(environment);
    }

    public void setPlaybackTelemetryEnabled(final boolean enabled) {
        appSettings.setCrashlyticsEnabled(enabled);
    }

    /**
     * Enabling while tracking is off shows the consent prompt and stores nothing; enabling while
     * it is already on, or disabling, stores the value directly.
     */
    public void setTrackingEnabled(final boolean enabled) {
        if (enabled && !trackingPreferences.isEnabled()) {
            showConsentRequired();
        } else {
            trackingPreferences.setEnabled(enabled);
        }
    }

    public void disableTelemetryUi() {
        final SettingsView settingsView = getView();

        if (settingsView != null) {
            settingsView.setPrivacyChecked(false);
        }
    }

    public void enableTracking() {
        trackingPreferences.setEnabled(true);
    }

    /**
     * The session refresh is only started, so showLoggedOut runs before it completes; a view must
     * be attached.
     */
    public void logout() {
        refreshSession();
        getView().showLoggedOut();
    }
}
