/*
 * Decides which screen onboarding starts on and drives the fragments behind it. On create it
 * checks connectivity, then takes the stored session or asks SessionRepository for one.
 * onSessionInfo shows the web-view onboarding only when the feature flag is on, the session has a
 * shop URL, a connection exists and the OS is Lollipop or newer; otherwise it shows the login
 * start screen plus the main screen. Afterwards the host forwards activity results, back presses
 * and new URLs to the web-view fragment, which is found by its tag, and can add the login fragment
 * to the onboarding container.
 */
package com.lanvonex.mobile.components.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.DefaultBrandConfig;
import app.content.NetworkStatus;
import app.base.lifecycle.BaseLifecycleView;
import app.storage2.SessionManager;
import app.base.core.fragment.AnalyticsTracker;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.network_util.exceptions.ZapiException;

import net.appmodule.osnatelTV.R;

public class OnboardingPresenter extends BaseLifecycleView<OnboardingPresenter.OnboardingView> {

    /**
     * Asked for isAnyConnected() twice: in onCreate before any session lookup, and again in
     * onSessionInfo.
     */
    private final NetworkStatus userSettings;
    private final SessionManager sessionProvider;
    private final SessionMapper sessionMapper;
    private final SessionRepository sessionService;
    /**
     * isFeatureEnabled() is the first gate on the web-view onboarding path.
     */
    private final DefaultBrandConfig featureToggles;
    /**
     * Creates the LoginFragment that showLoginFragment adds.
     */
    private final LoginFragment.Factory loginFragmentProvider;
    /**
     * Used only for the API level check in onSessionInfo.
     */
    private final AndroidOsProvider androidOsProvider;

    OnboardingPresenter(NetworkStatus userSettings,
                        SessionManager sessionProvider,
                        SessionMapper sessionMapper,
                        SessionRepository sessionService,
                        DefaultBrandConfig featureToggles,
                        LoginFragment.Factory loginFragmentProvider,
                        AndroidOsProvider androidOsProvider) {
        this.userSettings = userSettings;
        this.sessionProvider = sessionProvider;
        this.sessionMapper = sessionMapper;
        this.sessionService = sessionService;
        this.featureToggles = featureToggles;
        this.loginFragmentProvider = loginFragmentProvider;
        this.androidOsProvider = androidOsProvider;
    }

    /**
     * The host screen's side of the presenter. Fragments are shown under a tag, and the tag is how
     * later lookups in the FragmentManager find them again.
     */
    interface OnboardingView {
        void showFragment(String tag, AnalyticsTracker fragment);

        void finish();

        void onBackPressed();

        void showLogin(String message);

        void showWebviewScreen();

        void showMainScreen();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Without a connection the start screen is shown right away
        if (!userSettings.isAnyConnected()) {
            showStartScreen();
            // The view gets showLogin followed by showMainScreen. onSessionInfo sends the same
            // pair for a null session and for the non-web-view case.
            if (getView() != null) {
                getView().showMainScreen();
            }
            // Returning here skips the session lookup, so an offline start never reads
            // SessionManager or calls SessionRepository.
            return;
        }

        // A stored session goes straight to onSessionInfo. Only a null one leads to the
        // SessionRepository request.
        SessionInfo sessionInfo = sessionProvider.getSession();
        if (sessionInfo != null) {
            onSessionInfo(sessionInfo);
        } else {
            // The success callback feeds onSessionInfo, which also handles a null result. The
            // error callback falls back to the start screen.
            sessionService.logoutWithCallbacks(sessionInfo2 -> onSessionInfo(sessionInfo2),
                    error -> onSessionError(error));
        }
    }

    /**
     * Passes an activity result to the fragment under OnboardingWebviewFragment.TAG. If no such
     * fragment is in the manager, the result is dropped.
     */
    void onWebviewActivityResult(int requestCode, int resultCode, Intent intent, FragmentManager fragmentManager) {
        Fragment ssoFragment = fragmentManager.findFragmentByTag(OnboardingWebviewFragment.TAG);

        if (ssoFragment != null) {
            ssoFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Hands the back press to the view's own onBackPressed. With no view attached, it is ignored.
     */
    void onBackPressed2() {
        OnboardingView onboardingView = getView();
        if (onboardingView != null) {
            onboardingView.onBackPressed();
        }
    }

    /**
     * The ZapiException is not inspected. The view gets showLogin only, without the showMainScreen
     * call that the other fallback paths add.
     */
    private void onSessionError(ZapiException error) {
        showStartScreen();
    }

    /**
     * A null shop URL and an empty one both count as absent.
     */
    private boolean hasShopUrl(SessionInfo sessionInfo) {
        return sessionInfo.getShopUrl() != null && !sessionInfo.getShopUrl().isEmpty();
    }

    /**
     * Does nothing when no view is attached.
     */
    private void showStartScreen() {
        OnboardingView onboardingView = getView();
        if (onboardingView != null) {
            onboardingView.showLogin("start_screen");
        }
    }

    private void showOnboardingWebview() {
        // Creates a fresh web-view fragment under the same tag that onWebviewActivityResult and
        // updateWebviewContent later use to find it.
        getView().showFragment(OnboardingWebviewFragment.TAG, OnboardingWebviewFragment.newInstance());
    }

    /**
     * Receives both the stored session and the repository's result. A null session takes the same
     * route as the non-web-view case.
     */
    private void onSessionInfo(SessionInfo sessionInfo) {
        if(sessionInfo == null){
            showStartScreen();
            if (getView() != null) {
                getView().showMainScreen();
            }
            return;
        }
        // All four must hold: the feature flag, a non-empty shop URL, a connection (read again
        // here rather than reused from onCreate) and API level 21 or above. For example, a session
        // with a shop URL on an offline device takes the else branch.
        if (featureToggles.isFeatureEnabled() && hasShopUrl(sessionInfo) && userSettings.isAnyConnected() && androidOsProvider.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // The fragment is handed to the view first, and only then is the view switched to its
            // web-view screen.
            showOnboardingWebview();
            if (getView() != null) {
                getView().showWebviewScreen();
            }
        } else {
            showStartScreen();
            if (getView() != null) {
                getView().showMainScreen();
            }
        }
    }

    /**
     * Loads a new URL into the existing web-view fragment and shows it again under the same tag.
     * Without an attached view, nothing happens.
     */
    void updateWebviewContent(FragmentManager fragmentManager, String url) {
        OnboardingView onboardingView = getView();
        if (onboardingView == null) {
            return;
        }

        // The fragment must already have been added under this tag, and whatever holds the tag
        // must be an OnboardingWebviewFragment for the cast to succeed.
        OnboardingWebviewFragment fragment = (OnboardingWebviewFragment) fragmentManager
                .findFragmentByTag(OnboardingWebviewFragment.TAG);

        fragment.loadSsoUrl(url);

        onboardingView.showFragment(OnboardingWebviewFragment.TAG, fragment);

    }

    void finishOnboarding() {

        OnboardingView onboardingView = getView();
        if (onboardingView != null) {
            onboardingView.finish();
        }
    }

    /**
     * Adds a new LoginFragment to R.id.onboarding_framelayout under LoginFragment.TAG, passing the
     * fixed "start_screen_login" value and the caller's startId to the factory.
     */
    void showLoginFragment(FragmentManager fragmentManager, String startId) {
        // add keeps any fragments already in the container. commit() only schedules the
        // transaction, so the fragment cannot be found by tag until the manager has run it.
        fragmentManager.beginTransaction()
                .add(
                        R.id.onboarding_framelayout,
                        loginFragmentProvider.create("start_screen_login", startId),
                        LoginFragment.TAG
                ).commit();
    }
}
