package com.lanvonex.mobile.components.login;

/**
 * Callbacks from the login and onboarding webview fragments to their host activity.
 */
public interface OnboardingListener {
    void hideProgress();

    void showLogin(String url);
}
