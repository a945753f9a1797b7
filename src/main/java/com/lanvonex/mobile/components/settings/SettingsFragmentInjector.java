/*
 * Static helpers that each hand one collaborator to a SettingsFragment by writing straight into
 * one of its fields, so those fields must be visible within this package. Every method is a plain
 * assignment with no null check and no guard against a second call, which simply replaces the
 * value stored before. Until the matching method has run, the fragment's field keeps its default
 * of null.
 */
package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.tracking.AppboyTracking;
import com.lanvonex.core.tracking.TrackingDispatcher;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;
import app.content.VersionProvider;
import app.storage2.SessionManager;
import app.ui.toast.ToastFactory;

/**
 * A final class with only static methods and no state of its own, so the calls may come in any
 * order and each touches only the one field it assigns.
 */
public final class SettingsFragmentInjector {
    public static void injectDialogHelper(
            final SettingsFragment instance, final AlertDialogPresenter dialogBuilder
    ) {
        instance.dialogBuilder = dialogBuilder;
    }

    public static void injectLanguageManager(
            final SettingsFragment instance, final AppPreferences trackingSettings
    ) {
        instance.trackingSettings = trackingSettings;
    }

    public static void injectTrackingHelper(
            final SettingsFragment instance, final AppboyTracking appboyManager
    ) {
        instance.appboyManager = appboyManager;
    }

    public static void injectSettingsStore(
            final SettingsFragment instance, final VersionProvider buildInfo
    ) {
        instance.buildInfo = buildInfo;
    }

    public static void injectServiceLocator(
            final SettingsFragment instance, final CoreService serviceManager
    ) {
        instance.serviceManager = serviceManager;
    }

    public static void injectConsentHelper(
            final SettingsFragment instance, final SessionManager privacyUrlProvider
    ) {
        instance.privacyUrlProvider = privacyUrlProvider;
    }

    /**
     * The presenter object passed in is stored by reference, so the caller and the fragment share
     * one SettingsPresenter and its state, such as its running consent subscriptions.
     */
    public static void injectPresenter(
            final SettingsFragment instance, final SettingsPresenter presenter
    ) {
        instance.presenter = presenter;
    }

    public static void injectResourceHelper(
            final SettingsFragment instance, final LegalTextBuilder urlMatcher
    ) {
        instance.urlMatcher = urlMatcher;
    }

    public static void injectConnectivity(
            final SettingsFragment instance, final ToastFactory toaster
    ) {
        instance.toaster = toaster;
    }

    public static void injectTrackingService(
            final SettingsFragment instance, final TrackingDispatcher tracker
    ) {
        instance.tracker = tracker;
    }

    public static void injectEndpoints(final SettingsFragment instance, final DefaultBrandConfig configuration) {
        instance.configuration = configuration;
    }

    public static void injectSessionService(
            final SettingsFragment instance, final SessionRepository configLoader
    ) {
        instance.configLoader = configLoader;
    }
}
