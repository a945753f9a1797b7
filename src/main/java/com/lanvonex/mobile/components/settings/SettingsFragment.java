/*
 * Builds the settings screen: per-network streaming bitrate, push and tracking toggles, consent
 * switches, legal links, account email with logout, and a block of debug controls. The fragment is
 * a passive view: most user actions go to a SettingsPresenter, and the presenter calls back
 * through the SettingsView methods to set switch states, visibility and dialogs. Bitrate and push
 * values live in a SettingsInfo loaded from a SettingsManager in onStart, refreshed by change
 * callbacks while the screen is started, and written back in onStop together with the tracking
 * switch states in AppPreferences. onViewCreated must run first, because it creates the
 * SettingsManager and the bitrate list that onStart and onResume read.
 */
package com.lanvonex.mobile.components.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.appboy.enums.NotificationSubscriptionType;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.model.SettingsInfo;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.tracking.AppboyTracking;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.mobile.fragments.OverlayFragment;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.base.PlayerLifecycleListener;
import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;
import app.content.VersionProvider;
import app.di.component.FragmentInjector;
import app.environment.Environment2;
import app.storage2.SessionManager;
import app.storage2.SettingsManager;
import d.e.coroutines.Logger;
import app.ui.toast.ToastFactory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.appmodule.osnatelTV.R;

/**
 * Receives SettingsManager change callbacks only between onStart and onStop, the span in which it
 * is registered as a listener.
 */
public class SettingsFragment extends OverlayFragment implements SettingsManager.SettingsChangeListener, SettingsView {

    private static final String logTag = SettingsFragment.class.getSimpleName();

    @BindView(R.id.settings_appboy_settingsswitch)
    SettingsSwitchView appboySettingsSwitchView;
    @BindView(R.id.settings_leak_canary)
    SettingsSwitchView leakCanarySwitchView;
    @BindView(R.id.settings_appboy_header)
    View headerAppboyView;
    @BindView(R.id.settings_adjust_settingsswitch)
    SettingsSwitchView adjustSettingsSwitchView;
    @BindView(R.id.settings_playback_telemetry_force_enabled)
    SettingsSwitchView playbackTelemetryForceEnabledSwitchView;
    @BindView(R.id.settings_playback_telemetry_force_disabled)
    SettingsSwitchView playbackTelemetryForceDisabledSwitchView;
    @BindView(R.id.crashlytics_switch)
    SettingsSwitchView crashlyticsSwitch;
    @BindView(R.id.settings_pip_switch)
    SettingsSwitchView pipSwitch;
    @BindView(R.id.pip_divider)
    View pipDivider;
    @BindView(R.id.settings_wifi_bitrate_settingsspinner)
    SettingsSpinnerView wifiBitrateSettingsSpinnerView;
    @BindView(R.id.settings_mobile_bitrate_settingsspinner)
    SettingsSpinnerView mobileBitrateSettingsSpinnerView;
    @BindView(R.id.settings_appboy_divider)
    View dividerAppboyView;
    @BindView(R.id.settings_google_analytics_settingsswitch)
    SettingsSwitchView googleAnalyticsSettingsSwitchView;
    @BindView(R.id.account_email_view)
    TextView accountEmailView;
    @BindView(R.id.settings_imprint)
    TextView imprint;
    @BindView(R.id.settings_imprint_divider)
    View imprintDivider;
    @BindView(R.id.logout_button)
    Button logoutButton;
    @BindView(R.id.settings_chromecast_container_layout)
    View chromecastLayout;
    @BindView(R.id.settings_version_number)
    TextView versionNumberTextView;
    @BindView(R.id.text_settings_privacy_policy)
    TextView privacyPolicyTextView;
    @BindView(R.id.layout_settings_consents)
    LinearLayout consentsLayout;
    @BindView(R.id.settings_zapi_environment)
    View zapiEnvironmentView;
    @BindView(R.id.settings_zrs_environment)
    View zrsEnvironmentView;
    @BindView(R.id.settings_zapi_environment_spinner)
    Spinner zapiEnvironmentSpinner;
    @BindView(R.id.settings_zrs_environment_spinner)
    Spinner zrsEnvironmentSpinner;
    @BindView(R.id.settings_chromecast_receiver_app_id_edittext)
    EditText chromecastReceiverAppIdEditText;
    @BindView(R.id.settings_debug_info)
    View debugSettingsView;
    @BindView(R.id.settings_strict_mode)
    SettingsSwitchView strictModeSwitchView;
    @BindView(R.id.settings_video_info)
    SettingsSwitchView videoInfoSwitchView;

    /**
     * Supplies the two tracking switch states shown in refreshSettingsView, and receives them back
     * in onStop.
     */
    AppPreferences trackingSettings;
    @BindView(R.id.settings_pip_label)
    View pipSettingsLabel;
    @BindView(R.id.visit_support_view)
    TextView visitSupportView;
    @BindView(R.id.send_feedback_view)
    TextView sendFeedbackView;

    AppboyTracking appboyManager;

    SettingsPresenter presenter;
    TrackingDispatcher tracker;
    VersionProvider buildInfo;

    AlertDialogPresenter dialogBuilder;

    SessionRepository configLoader;
    CoreService serviceManager;

    LegalTextBuilder urlMatcher;
    SessionManager privacyUrlProvider;
    DefaultBrandConfig configuration;
    ToastFactory toaster;

    /**
     * Working copy of the stored settings. It is null until the first onStart, replaced in onStart
     * and on every change callback, changed by the spinners and the push switch, and saved in
     * onStop.
     */
    private SettingsInfo settingsInfo;
    /**
     * All Bitrate constants in one fixed order; spinner positions, labels and indexOf lookups all
     * depend on this single order.
     */
    private List<Bitrate> bitrates;
    /**
     * Set by the first wifi spinner selection so that only later selections are tracked; nothing
     * sets it back to false.
     */
    private boolean wifiSpinnerReady = false;
    private boolean mobileSpinnerReady = false;
    /**
     * Push state captured in onStart; onStop compares against it to choose between OPTED_IN and
     * SUBSCRIBED.
     */
    private boolean pushEnabledAtStart = true;

    /**
     * Created in onViewCreated, which runs before onStart reads from it.
     */
    private SettingsManager settingsStore;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Reports each toggle to the presenter keyed by the consent's identifier, so the presenter
     * needs no reference to the row view.
     */
    private CompoundButton.OnCheckedChangeListener consentCheckedListener(ConsentInfo consentInfo) {
        return (buttonView, isChecked) -> presenter.updateConsent(consentInfo.getIdentifier(), isChecked);
    }

    /**
     * Appends one row per call without looking for an existing row, so passing the same consent
     * twice yields two rows. The row is inflated with attachToRoot false and added only after it
     * is fully set up.
     */
    private void addConsentView(ConsentInfo consentInfo) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View consentPrivacyView = inflater.inflate(R.layout.consent_privacy_settings, consentsLayout, false);
        TextView mrPrivacy = consentPrivacyView.findViewById(R.id.consent_privacy_settings_label);

        // A blank redirect URL hides the more label; otherwise a tap on it opens the URL.
        if (urlMatcher.isBlank(consentInfo.getRedirectUrl())) {
            mrPrivacy.setVisibility(View.GONE);
        } else {
            mrPrivacy.setText(R.string.dialog_consent_button_more);
            mrPrivacy.setOnClickListener(consentClickListener(consentInfo));
        }

        SettingsSwitchView switchView = consentPrivacyView.findViewById(R.id.consent_privacy_settings_switch);
        switchView.setText(consentInfo.getTitle());
        // A null consent value is shown as unchecked.
        switchView.setChecked(
                consentInfo.getValue() != null ? consentInfo.getValue() : false
        );
        // The listener is attached after setChecked, so it is not present when the stored value is
        // applied.
        switchView.setOnCheckedChangeListener(consentCheckedListener(consentInfo));
        consentsLayout.addView(consentPrivacyView);
    }

    private View.OnClickListener consentClickListener(ConsentInfo consentInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the URL at click time, so an empty URL never starts an activity.
                if (!TextUtils.isEmpty(consentInfo.getRedirectUrl())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(consentInfo.getRedirectUrl())));
                }
            }
        };
    }

    /**
     * Makes the first occurrence of the word kill bold and colored. The position comes from
     * indexOf and the length 4 is fixed, so the message must contain that word; both messages
     * passed in this class do. Example: in "You will need to kill the app..." the span covers
     * characters 17 up to 21.
     */
    private CharSequence highlightKillText(String message) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(message);
        int getTheTextInRed = spannable.toString().indexOf("kill");
        spannable.setSpan(new StyleSpan(Typeface.BOLD), getTheTextInRed, (getTheTextInRed + 4), 0);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b100)),
                getTheTextInRed, (getTheTextInRed + 4), 0);
        return spannable;
    }

    /**
     * Not cancelable, so back presses and outside taps do not dismiss it and the user has to pick
     * one of the two buttons.
     */
    private void showEnvironmentChangeDialog(DialogInterface.OnClickListener proceedAction, DialogInterface.OnClickListener cancelAction) {
        dialogBuilder.getBuilder()
                .setMessage(highlightKillText("You will be logged out and you will need to kill the app and restart it for the environment change to take place"))
                .setPositiveButton("Do it!", proceedAction)
                .setNegativeButton("Nah, I'm good", cancelAction)
                .setCancelable(false)
                .show();
    }

    private void onLogoutClicked(View view) {
        presenter.logout();
    }

    private void onVisitSupportClicked(View view) {
        presenter.openPrivacyPolicy();
    }

    private void onSendFeedbackClicked(View view) {
        presenter.sendFeedback();
    }

    /**
     * Attached to crashlyticsSwitch in setBitrateChecked; the toggle goes to the presenter's
     * playback telemetry setter.
     */
    private void onCrashlyticsToggled(CompoundButton switchView, boolean enabled) {
        presenter.setPlaybackTelemetryEnabled(enabled);
    }

    /**
     * Attached to pipSwitch in setNotificationsChecked; the toggle goes to the presenter's
     * notifications setter.
     */
    private void onPipToggled(CompoundButton switchView, boolean enabled) {
        presenter.setNotificationsEnabled(enabled);
    }

    /**
     * Copies settingsInfo and trackingSettings into the widgets. It is called from onResume and
     * after each settings change, and expects settingsInfo to be loaded, which onStart does before
     * onResume.
     */
    private void refreshSettingsView() {
        Logger.d(logTag, "version: 2.2132.0");
        // Each spinner position is the index of the stored Bitrate in bitrates, which matches the
        // label order in the shared adapter.
        wifiBitrateSettingsSpinnerView.setSelection(bitrates.indexOf(settingsInfo.getWifiBitrate()));
        mobileBitrateSettingsSpinnerView.setSelection(bitrates.indexOf(settingsInfo.getMobileBitrate()));

        appboySettingsSwitchView.setChecked(settingsInfo.arePushNotificationsEnabled());
        adjustSettingsSwitchView.setChecked(trackingSettings.isAdjustTrackingEnabled());
        googleAnalyticsSettingsSwitchView.setChecked(trackingSettings.isAnalyticsTrackingEnabled());

        if (!TextUtils.isEmpty("2.2132.0")) {
            // The literal version is followed by a build part; for example, if getVersion returns
            // x, the text ends in (13007-x).
            String versionString = "2.2132.0 (13007-" + buildInfo.getVersion() + ")";
            versionNumberTextView.setText(versionString);
        }
    }

    @Override
    public void setDebugInfoChecked(boolean checked) {
        // The presenter sets the state of videoInfoSwitchView here; its toggles go to
        // presenter.setStrictModeEnabled.
        videoInfoSwitchView.setChecked(checked);
    }

    @Override
    public void setChromecastChecked(boolean checked) {
        // Checks the force-disabled playback telemetry switch; the force-enabled switch's listener
        // also calls this with false to uncheck it.
        playbackTelemetryForceDisabledSwitchView.setChecked(checked);
    }

    @Override
    public void setNotificationsChecked(boolean checked) {
        // Label, switch and divider are revealed together, then the state is applied before the
        // listener is attached.
        pipSettingsLabel.setVisibility(View.VISIBLE);
        pipSwitch.setVisibility(View.VISIBLE);
        pipDivider.setVisibility(View.VISIBLE);
        pipSwitch.setChecked(checked);
        pipSwitch.setOnCheckedChangeListener((enabled, isChecked) -> onPipToggled(enabled, isChecked));
    }

    @Override
    public void setBitrateChecked(boolean checked) {
        // Reveals crashlyticsSwitch and applies the state before attaching the listener, so no
        // listener is present for this initial value.
        crashlyticsSwitch.setVisibility(View.VISIBLE);
        crashlyticsSwitch.setChecked(checked);
        crashlyticsSwitch.setOnCheckedChangeListener((switchView, enabled) -> onCrashlyticsToggled(switchView, enabled));
    }

    @Override
    public void setGoogleAnalyticsChecked(boolean checked) {
        // Only toggles the visibility of the chromecast container.
        chromecastLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDebugUnlocked() {
        toaster.createToastFromResource(R.string.settings_debug_notification, Toast.LENGTH_LONG);
    }

    @Override
    public void setDebugUnlocked(boolean enabled) {
        // Enables or disables the version number text view that receives the debug taps.
        versionNumberTextView.setEnabled(enabled);
    }

    @Override
    public void setStrictModeChecked(boolean checked) {
        // Shows or hides strictModeSwitchView; its checked state is set separately in
        // setPipChecked.
        strictModeSwitchView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdjustChecked(boolean checked) {
        // Shows or hides the whole debug settings block.
        debugSettingsView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAppboyChecked(boolean checked) {
        // Shows or hides the row holding zapiEnvironmentSpinner.
        zapiEnvironmentView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setForceTelemetryChecked(boolean checked) {
        // Shows or hides the row holding zrsEnvironmentSpinner.
        zrsEnvironmentView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlaybackTelemetryChecked(boolean checked) {
        // Checks the force-enabled playback telemetry switch; the force-disabled switch's listener
        // calls this with false to uncheck it.
        playbackTelemetryForceEnabledSwitchView.setChecked(checked);
    }

    @Override
    protected void inject(FragmentInjector injector) {
        injector.injectSettingsFragment(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public int getToolbarTitle() {
        return R.string.settings;
    }

    @Override
    protected PlayerLifecycleListener getPresenter() {
        return presenter;
    }

    @Override
    public void showAccountEmail(String email) {
        // Formats the logged-in user label resource with the given email.
        accountEmailView.setText(urlMatcher.getFormattedString(R.string.settings_logged_in_user, email));
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.SETTINGS;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with presenter.clear in onDetach.
        presenter.setView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.presenter.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onStart, so settingsInfo is loaded before the widgets are refreshed.
        refreshSettingsView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh copy is loaded on every start, so edits made elsewhere while the screen was
        // stopped are picked up.
        settingsInfo = settingsStore.getSettings();
        pushEnabledAtStart = settingsInfo.arePushNotificationsEnabled();
        settingsStore.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The listener is removed before saving, so this fragment is not registered when its own
        // setSettings call runs.
        settingsStore.removeListener(this);
        // Copies the push switch into settingsInfo once more; while settingsInfo is set, the
        // switch listener already mirrors it.
        settingsInfo.setPushNotificationsEnabled(appboySettingsSwitchView.isChecked());

        // Push subscription mapping when the push section is enabled: off at start and on now
        // gives OPTED_IN, on at start and on now gives SUBSCRIBED, and off now gives UNSUBSCRIBED
        // whatever the start state was.
        if (this.configuration.isAppboyEnabled()) {
            if (settingsInfo.arePushNotificationsEnabled()) {
                if (!pushEnabledAtStart) {
                    Logger.d(logTag, "Appboy re-enable push notifications");
                    appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.OPTED_IN);
                } else {
                    Logger.d(logTag, "Appboy enable push notifications");
                    appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);
                }
            } else {
                Logger.d(logTag, "Appboy unregister push notifications");
                appboyManager.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED);
            }
        }
        // Tracking flags are read straight from the switches and kept in AppPreferences, apart
        // from settingsInfo.
        trackingSettings.setAdjustTrackingEnabled(adjustSettingsSwitchView.isChecked());
        trackingSettings.setAnalyticsTrackingEnabled(googleAnalyticsSettingsSwitchView.isChecked());

        // Writes the whole settingsInfo, including the bitrates stored by the spinner listeners.
        settingsStore.setSettings(settingsInfo);
    }

    @OnClick
    public void onVersionNumberClicked() {
        // Each tap on the version label is reported to the presenter; feedback comes back through
        // showDebugUnlocked and setDebugUnlocked.
        presenter.onDebugLabelTapped();
    }

    /**
     * Creates the settings store and bitrate list, wires every widget and hides sections the brand
     * configuration turns off.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        settingsStore = new SettingsManager(getActivity(), serviceManager);
        // EnumSet iterates in declaration order, so index i in bitrates, in labels and in the
        // spinner adapter all refer to the same Bitrate.
        bitrates = new ArrayList<>(EnumSet.allOf(Bitrate.class));

        List<String> labels = new ArrayList<>();
        for (Bitrate bitrate : bitrates) {
            labels.add(getResources().getString(bitrate.resIdLabel));
        }

        ArrayAdapter<String> bitratesAdapter = new ArrayAdapter<>(
                getActivity().getApplicationContext(),
                R.layout.list_item_settings_spinner,
                labels
        );

        // Both spinners share one adapter over the same label list.
        wifiBitrateSettingsSpinnerView.setAdapter(bitratesAdapter);
        mobileBitrateSettingsSpinnerView.setAdapter(bitratesAdapter);

        // The first selection comes from the initial setup and is not tracked
        AdapterView.OnItemSelectedListener wifiSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen bitrate is stored even on the first, untracked call. The event value
                // is high only for Bitrate.HIGH and low for every other constant.
                settingsInfo.setWifiBitrate(bitrates.get(position));
                if (wifiSpinnerReady) {
                    tracker.trackEvent(Tracking.Screen.SETTINGS.bitrateWlan, bitrates.get(position).equals(Bitrate.HIGH) ? "high" : "low", null, null, null);
                } else {
                    wifiSpinnerReady = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nothing selected
            }
        };

        AdapterView.OnItemSelectedListener mobileSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rules as the wifi listener: always store the bitrate, track from the second
                // selection on.
                settingsInfo.setMobileBitrate(bitrates.get(position));
                if (mobileSpinnerReady) {
                    tracker.trackEvent(Tracking.Screen.SETTINGS.bitrateMobile, bitrates.get(position).equals(Bitrate.HIGH) ? "high" : "low", null, null, null);
                } else {
                    mobileSpinnerReady = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nothing selected
            }
        };

        wifiBitrateSettingsSpinnerView.setOnItemSelectedListener(wifiSelectedListener);
        mobileBitrateSettingsSpinnerView.setOnItemSelectedListener(mobileSelectedListener);

        // Hides the push divider, header and switch together; onStop also skips the subscription
        // update in that case.
        if (!this.configuration.isAppboyEnabled()) {
            dividerAppboyView.setVisibility(View.GONE);
            headerAppboyView.setVisibility(View.GONE);
            appboySettingsSwitchView.setVisibility(View.GONE);
        }

        if (!this.configuration.isGoogleAnalyticsEnabled()) {
            this.googleAnalyticsSettingsSwitchView.setVisibility(View.GONE);
        }

        if (!this.configuration.isAdjustEnabled()) {
            this.adjustSettingsSwitchView.setVisibility(View.GONE);

        }

        // The imprint row is shown only for a non-blank fallback code; openImprint repeats the
        // check.
        if (!urlMatcher.isBlank(this.configuration.getFallbackCode())) {
            this.imprintDivider.setVisibility(View.VISIBLE);
            this.imprint.setVisibility(View.VISIBLE);
        }

        appboySettingsSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // settingsInfo is null before the first onStart, so toggles before then are
                // ignored.
                if (settingsInfo != null) {
                    settingsInfo.setPushNotificationsEnabled(isChecked);
                }
            }
        });

        privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed address is used unless it is blank, in which case the URL comes from
                // privacyUrlProvider.
                String url = urlMatcher.isBlank("https://www.tv-provider.example/privacy") ? privacyUrlProvider.getPrivacyPolicy() : "https://www.tv-provider.example/privacy";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Both environment spinners list Environment2.values() in order, so a position equals the
        // constant's ordinal; the show and select methods below rely on this.
        zapiEnvironmentSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_settings_spinner_right, Environment2.values()));
        zrsEnvironmentSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_settings_spinner_right, Environment2.values()));

        leakCanarySwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state of this switch comes back through setPrivacyChecked and its visibility
                // through setWifiOnlyChecked.
                presenter.setTrackingEnabled(isChecked);
            }
        });

        strictModeSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state of this switch comes back through setPipChecked and its visibility
                // through setStrictModeChecked.
                presenter.setVideoInfoEnabled(isChecked);
            }
        });

        chromecastReceiverAppIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing to implement
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing to implement
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is passed on, including text set by showZrsEnvironment, since setText
                // also fires this watcher.
                presenter.setZapiEnvironment(s.toString());
            }
        });

        videoInfoSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setStrictModeEnabled(isChecked);
            }
        });

        playbackTelemetryForceEnabledSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking this switch unchecks the force-disabled switch through
                // setChromecastChecked; that switch's listener then runs with false, which only
                // reports false and leaves this one alone, so the pair cannot loop.
                presenter.setCrashReportingEnabled(isChecked);
                if (isChecked) {
                    setChromecastChecked(false);
                }
            }
        });

        playbackTelemetryForceDisabledSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the force-enabled listener: checking this switch unchecks the other
                // one, whose listener then reports false.
                presenter.setAnalyticsEnabled(isChecked);
                if (isChecked) {
                    setPlaybackTelemetryChecked(false);
                }
            }
        });

        // The three buttons go to the presenter through method references.
        logoutButton.setOnClickListener(this::onLogoutClicked);
        visitSupportView.setOnClickListener(this::onVisitSupportClicked);
        sendFeedbackView.setOnClickListener(this::onSendFeedbackClicked);
    }

    @Override
    public void showZrsEnvironment(String zrsEnv) {
        // Setting the text fires the watcher, so the value also reaches
        // presenter.setZapiEnvironment.
        chromecastReceiverAppIdEditText.setText(zrsEnv);
    }

    @Override
    public void showZapiEnvironment(String zapiEnv) {
        // Only the hint changes, so the text watcher is not fired.
        chromecastReceiverAppIdEditText.setHint(zapiEnv);
    }

    @Override
    public void showFirstConsentChoice(Environment2 environment) {
        // ordinal() equals the adapter position because the adapter lists values() in order.
        zapiEnvironmentSpinner.setSelection(environment.ordinal());
    }

    @Override
    public void showSecondConsentChoice(Environment2 environment) {
        zrsEnvironmentSpinner.setSelection(environment.ordinal());
    }

    @Override
    public void addConsentInfo(ConsentInfo consentInfo) {
        // Each call appends one more consent row.
        addConsentView(consentInfo);
    }

    @Override
    public void showLoggedOut() {
        // After logout the overlay closes itself.
        onCloseRequested();
    }

    @Override
    public void setPrivacyChecked(boolean checked) {
        // Sets the checked state of leakCanarySwitchView, whose toggles go to
        // presenter.setTrackingEnabled.
        leakCanarySwitchView.setChecked(checked);
    }

    @Override
    public void setPipChecked(boolean checked) {
        // Sets the checked state of strictModeSwitchView, whose toggles go to
        // presenter.setVideoInfoEnabled.
        strictModeSwitchView.setChecked(checked);
    }

    @Override
    public void setVideoInfoChecked(boolean enabled) {
        // Shows a confirmation dialog: OK passes the flag to presenter.setLeakCanaryEnabled and
        // Cancel passes the same flag to presenter.setDebugInfoHidden. This dialog stays
        // cancelable, so dismissing it with back runs neither callback.
        dialogBuilder.getBuilder()
                .setMessage(highlightKillText("You will need to kill the app for the changes to be applied."))
                .setPositiveButton(R.string.ok, (dialog, which) -> presenter.setLeakCanaryEnabled(enabled))
                .setNegativeButton(R.string.cancel, (dialog, which) -> presenter.setDebugInfoHidden(enabled))
                .show();
    }

    @Override
    public void showConsentRequired() {
        // OK calls presenter.enableTracking and Cancel calls presenter.disableTelemetryUi; a
        // dismissal without a button runs neither.
        dialogBuilder.getBuilder()
                .setMessage(highlightKillText("You will need to kill the app for the changes to be applied."))
                .setPositiveButton(R.string.ok, (DialogInterface dialog, int which) -> {
                    presenter.enableTracking();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    presenter.disableTelemetryUi();
                }).show();
    }

    @OnItemSelected
    public void onZapiEnvironmentSelected(int position) {
        // Maps the position back through values(), which matches the adapter order.
        presenter.updateFirstConsent(Environment2.values()[position]);
    }

    @OnItemSelected
    public void onZrsEnvironmentSelected(int position) {
        // Same position-to-constant mapping as the first environment spinner.
        presenter.updateSecondConsent(Environment2.values()[position]);
    }

    @OnClick
    public void openImprint() {
        // A blank fallback code does nothing; otherwise it is opened as a URI with ACTION_VIEW.
        if (urlMatcher.isBlank(configuration.getFallbackCode())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(configuration.getFallbackCode()));
        startActivity(intent);
    }

    @Override
    public void setWifiOnlyChecked(boolean checked) {
        // Only the visibility of leakCanarySwitchView changes here.
        leakCanarySwitchView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSettingsChanged() {
        // Reloads the stored settings and redraws, replacing any unsaved edits held in
        // settingsInfo.
        settingsInfo = settingsStore.getSettings();
        refreshSettingsView();
    }

    @Override
    public void showFirstConsentValue(Environment2 environment) {
        // Proceed applies the environment through setFirstConsent; cancel calls
        // refreshProfileConsent.
        showEnvironmentChangeDialog((dialog, which) -> presenter.setFirstConsent(environment),
                (dialog, which) -> presenter.refreshProfileConsent());
    }

    @Override
    public void showSecondConsentValue(Environment2 environment) {
        // Proceed applies the environment through setSecondConsent; cancel calls
        // refreshSecondConsent.
        showEnvironmentChangeDialog(
                (dialog, which) -> presenter.setSecondConsent(environment),
                (dialog, which) -> presenter.refreshSecondConsent());
    }
}
