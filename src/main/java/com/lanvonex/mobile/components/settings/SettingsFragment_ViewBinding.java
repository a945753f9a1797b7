/*
 * Binds views from an inflated settings layout to fields of a SettingsFragment and wires four of
 * them to fragment callbacks, then undoes all of it in unbind. The constructor looks up each view
 * by resource id and casts it where the field has a narrower type; a missing view or a wrong type
 * throws at bind time, so the layout and the fragment's fields must match. Two text views forward
 * debounced clicks and two spinners forward the selected position. unbind nulls every field it
 * set, detaches the four listeners through views kept here, and then lets the parent binding clear
 * its own.
 */
package com.lanvonex.mobile.components.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

import net.appmodule.osnatelTV.R;

public class SettingsFragment_ViewBinding extends OverlayFragment_ViewBinding {
    /**
     * Set to null by the first unbind; that null is how a second unbind is detected.
     */
    private SettingsFragment target;
    /**
     * The four views that got listeners are held here as well as in the fragment, because unbind
     * clears the fragment's fields first and still needs these references to remove the listeners
     * afterwards.
     */
    private View versionNumberView;
    private View imprintView;
    private View zrsEnvironmentSpinnerView;
    private View zapiEnvironmentSpinnerView;

    /**
     * source is the root of the inflated layout, and every lookup below searches under it.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        super(target, source);

        this.target = target;

        // One local view is reused for each lookup that also needs a listener: it is found once,
        // cast into the fragment's field, kept in a field here, and then given its listener.
        View view;
        // The description string is used only in the exception message when
        // settings_version_number is absent, naming both the field and the click method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.settings_version_number, "field 'versionNumberTextView' and method 'onVersionNumberClicked'");
        target.versionNumberTextView = Utils.castView(view, R.id.settings_version_number, "field 'versionNumberTextView'", TextView.class);
        versionNumberView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable step posted by the previous click, so a fast double tap reaches
        // onVersionNumberClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVersionNumberClicked();
            }
        });
        // Views without a listener are bound in one step; findRequiredViewAsType both finds and
        // casts, and fails the same way as the find-and-cast pair above.
        target.privacyPolicyTextView = Utils.findRequiredViewAsType(source, R.id.text_settings_privacy_policy, "field 'privacyPolicyTextView'", TextView.class);
        target.consentsLayout = Utils.findRequiredViewAsType(source, R.id.layout_settings_consents, "field 'consentsLayout'", LinearLayout.class);
        target.dividerAppboyView = Utils.findRequiredView(source, R.id.settings_appboy_divider, "field 'dividerAppboyView'");
        target.headerAppboyView = Utils.findRequiredView(source, R.id.settings_appboy_header, "field 'headerAppboyView'");
        target.imprintDivider = Utils.findRequiredView(source, R.id.settings_imprint_divider, "field 'imprintDivider'");
        view = Utils.findRequiredView(source, R.id.settings_imprint, "field 'imprint' and method 'openImprint'");
        target.imprint = Utils.castView(view, R.id.settings_imprint, "field 'imprint'", TextView.class);
        imprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openImprint();
            }
        });
        // The bitrate pickers and the switches are cast to the app's SettingsSpinnerView and
        // SettingsSwitchView, so those layout entries must be these custom views or binding
        // throws.
        target.wifiBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_wifi_bitrate_settingsspinner, "field 'wifiBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
        target.mobileBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_mobile_bitrate_settingsspinner, "field 'mobileBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
        target.googleAnalyticsSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_google_analytics_settingsswitch, "field 'googleAnalyticsSettingsSwitchView'", SettingsSwitchView.class);
        target.adjustSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_adjust_settingsswitch, "field 'adjustSettingsSwitchView'", SettingsSwitchView.class);
        target.crashlyticsSwitch = Utils.findRequiredViewAsType(source, R.id.crashlytics_switch, "field 'crashlyticsSwitch'", SettingsSwitchView.class);
        target.appboySettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_appboy_settingsswitch, "field 'appboySettingsSwitchView'", SettingsSwitchView.class);
        target.debugSettingsView = Utils.findRequiredView(source, R.id.settings_debug_info, "field 'debugSettingsView'");
        target.videoInfoSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_video_info, "field 'videoInfoSwitchView'", SettingsSwitchView.class);
        target.playbackTelemetryForceEnabledSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_playback_telemetry_force_enabled, "field 'playbackTelemetryForceEnabledSwitchView'", SettingsSwitchView.class);
        target.playbackTelemetryForceDisabledSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_playback_telemetry_force_disabled, "field 'playbackTelemetryForceDisabledSwitchView'", SettingsSwitchView.class);
        view = Utils.findRequiredView(source, R.id.settings_zapi_environment_spinner, "field 'zapiEnvironmentSpinner' and method 'onZapiEnvironmentSelected'");
        target.zapiEnvironmentSpinner = Utils.castView(view, R.id.settings_zapi_environment_spinner, "field 'zapiEnvironmentSpinner'", Spinner.class);
        zapiEnvironmentSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Only the position index is passed on. A Spinner can also report its first selection
            // once it is laid out, with no user action, so onZapiEnvironmentSelected may run for
            // the initial item.
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                target.onZapiEnvironmentSelected(position);
            }

            // Nothing is forwarded when the selection goes away, so the fragment keeps whatever
            // the last selected position produced.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        target.zapiEnvironmentView = Utils.findRequiredView(source, R.id.settings_zapi_environment, "field 'zapiEnvironmentView'");
        view = Utils.findRequiredView(source, R.id.settings_zrs_environment_spinner, "field 'zrsEnvironmentSpinner' and method 'onZrsEnvironmentSelected'");
        target.zrsEnvironmentSpinner = Utils.castView(view, R.id.settings_zrs_environment_spinner, "field 'zrsEnvironmentSpinner'", Spinner.class);
        zrsEnvironmentSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                target.onZrsEnvironmentSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        target.zrsEnvironmentView = Utils.findRequiredView(source, R.id.settings_zrs_environment, "field 'zrsEnvironmentView'");
        target.leakCanarySwitchView = Utils.findRequiredViewAsType(source, R.id.settings_leak_canary, "field 'leakCanarySwitchView'", SettingsSwitchView.class);
        target.strictModeSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_strict_mode, "field 'strictModeSwitchView'", SettingsSwitchView.class);
        target.pipSettingsLabel = Utils.findRequiredView(source, R.id.settings_pip_label, "field 'pipSettingsLabel'");
        target.pipSwitch = Utils.findRequiredViewAsType(source, R.id.settings_pip_switch, "field 'pipSwitch'", SettingsSwitchView.class);
        target.pipDivider = Utils.findRequiredView(source, R.id.pip_divider, "field 'pipDivider'");
        // The receiver app id field gets no listener here, so any reaction to typed text has to be
        // attached by the fragment itself.
        target.chromecastReceiverAppIdEditText = Utils.findRequiredViewAsType(source, R.id.settings_chromecast_receiver_app_id_edittext, "field 'chromecastReceiverAppIdEditText'", EditText.class);
        target.chromecastLayout = Utils.findRequiredView(source, R.id.settings_chromecast_container_layout, "field 'chromecastLayout'");
        target.accountEmailView = Utils.findRequiredViewAsType(source, R.id.account_email_view, "field 'accountEmailView'", TextView.class);
        target.logoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logoutButton'", Button.class);
        target.visitSupportView = Utils.findRequiredViewAsType(source, R.id.visit_support_view, "field 'visitSupportView'", TextView.class);
        target.sendFeedbackView = Utils.findRequiredViewAsType(source, R.id.send_feedback_view, "field 'sendFeedbackView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the method clear the field before doing any work, so a
        // second unbind reaches the check and throws instead of touching the fragment again.
        SettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field the constructor set lets the view hierarchy be released while the
        // fragment object lives on; after this the fragment must not use these fields until it is
        // bound again.
        target.versionNumberTextView = null;
        target.privacyPolicyTextView = null;
        target.consentsLayout = null;
        target.dividerAppboyView = null;
        target.headerAppboyView = null;
        target.imprintDivider = null;
        target.imprint = null;
        target.wifiBitrateSettingsSpinnerView = null;
        target.mobileBitrateSettingsSpinnerView = null;
        target.googleAnalyticsSettingsSwitchView = null;
        target.adjustSettingsSwitchView = null;
        target.crashlyticsSwitch = null;
        target.appboySettingsSwitchView = null;
        target.debugSettingsView = null;
        target.videoInfoSwitchView = null;
        target.playbackTelemetryForceEnabledSwitchView = null;
        target.playbackTelemetryForceDisabledSwitchView = null;
        target.zapiEnvironmentSpinner = null;
        target.zapiEnvironmentView = null;
        target.zrsEnvironmentSpinner = null;
        target.zrsEnvironmentView = null;
        target.leakCanarySwitchView = null;
        target.strictModeSwitchView = null;
        target.pipSettingsLabel = null;
        target.pipSwitch = null;
        target.pipDivider = null;
        target.chromecastReceiverAppIdEditText = null;
        target.chromecastLayout = null;
        target.accountEmailView = null;
        target.logoutButton = null;
        target.visitSupportView = null;
        target.sendFeedbackView = null;

        // Listeners are removed through the kept views because the fragment fields are already
        // null; otherwise the views would keep anonymous listeners that still reference the
        // fragment.
        versionNumberView.setOnClickListener(null);
        versionNumberView = null;
        imprintView.setOnClickListener(null);
        imprintView = null;
        ((AdapterView<?>) zapiEnvironmentSpinnerView).setOnItemSelectedListener(null);
        zapiEnvironmentSpinnerView = null;
        ((AdapterView<?>) zrsEnvironmentSpinnerView).setOnItemSelectedListener(null);
        zrsEnvironmentSpinnerView = null;

        // The parent unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
