/*
 * Shows onboarding pages in a JavaScript-enabled WebView and serves as the view for two
 * presenters. OnboardingWebviewPresenter handles URL loading, link interception and back
 * navigation, and LoginPresenter runs logins through an SsoProvider. Both receive this fragment in
 * onViewCreated and are cleared in onDestroyView. Completion and signup requests go to the
 * OnboardingListener host, such as OnboardingActivity. The callbacks for hints and visibility do
 * nothing here.
 */
package com.lanvonex.mobile.components.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.lanvonex.core.component.login.LoginPresenter;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.onboarding.webview.OnboardingWebviewPresenter;
import com.lanvonex.mobile.onboarding.webview.ShopView;

import app.base.PlayerLifecycleListener;
import app.base.core.fragment.AnalyticsTracker;
import app.content.AlertDialogPresenter;
import app.content.ColorFormatter;
import app.di.component.FragmentInjector;
import d.e.coroutines.Logger;
import app.ui.toast.ToastFactory;

import net.appmodule.osnatelTV.R;

public class OnboardingWebviewFragment extends AnalyticsTracker implements ShopView, LoginPresenter.LoginView {
    public static final String TAG = OnboardingWebviewFragment.class.getSimpleName();

    AlertDialogPresenter navigator;
    ToastFactory toaster;
    ColorFormatter resources;
    OnboardingWebviewPresenter presenter;
    LoginPresenter ssoPresenter;
    @BindView(R.id.shop_webview)
    WebView webView;
    private OnboardingListener listener;

    public static OnboardingWebviewFragment newInstance() {
        return new OnboardingWebviewFragment();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The listener is set only when the host implements OnboardingListener; otherwise it stays
        // null.
        if (context instanceof OnboardingListener) {
            listener = (OnboardingListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // The presenters are cleared together with the view, while the listener lasts until
        // onDetach.
        super.onDestroyView();
        presenter.clear();
        ssoPresenter.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.setBackgroundColor(resources.getColor(R.color.s100));
        // Every navigation in the page goes to the presenter first; returning true stops the
        // WebView from loading it itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return presenter.shouldOverrideUrl(url);
            }
        });
        // A minimum font size of 1 lets pages show text as small as they specify instead of
        // enlarging it to the default minimum.
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        // Enable javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // The presenters are attached only after the WebView is configured, so any URL they load
        // goes through the client set above.
        presenter.attachView(this);
        ssoPresenter.setView(this);
    }

    @Override
    public void setAgbHintVisibility(final int visibility) {

    }

    @Override
    public void setRegisterVisibility(final int visibility) {

    }

    @Override
    public void setSsoLoginVisibility(final int visibility) {

    }

    @Override
    public void setOrContainerVisibility(final int visibility) {

    }

    @Override
    public void setSsoContainerVisibility(final int visibility) {

    }

    @Override
    public void setAgbHint(final Spanned hint) {

    }

    @Override
    public void onSsoProviderSelected(SsoProvider ssoProvider) {
        ssoPresenter.loginWithSsoProvider(ssoProvider);
    }

    /**
     * A cancelled SSO login drops the stored success URL in the page presenter.
     */
    @Override
    public void showSsoCancelled() {
        presenter.clearSsoSuccessUrl();
    }

    @Override
    public void openUri(String action, String uri) {
        // startActivity throws ActivityNotFoundException if no app handles this action and URI.
        startActivity(new Intent(action, Uri.parse(uri)));
    }

    @Override
    public void goBack2() {
        webView.goBack();
    }

    /**
     * Tells the host to hide progress, which in OnboardingActivity finishes onboarding; onClose
     * ends the same way.
     */
    @Override
    public void finishLogin() {
        listener.hideProgress();
    }

    @Override
    public void finish() {
        // finishAffinity closes the host activity together with the activities below it that share
        // its affinity.
        getActivity().finishAffinity();
    }

    @Override
    public void onClose() {
        finishLogin();
    }

    @Override
    public Activity getHostActivity() {
        return requireActivity();
    }

    /**
     * Called by OnboardingActivity.onBackPressed. The result says whether the page presenter
     * handled back, and canGoBack2 and goBack2 let it step back through the WebView history.
     */
    @Override
    public boolean handleBackPress() {
        return presenter.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both presenters receive every result, whatever its request code.
        presenter.onActivityResult(requestCode, resultCode, data);
        ssoPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_webview_fragment;
    }

    @Override
    protected void inject(FragmentInjector injector) {
        injector.injectOnboardingFragment(this);
    }

    @Override
    protected PlayerLifecycleListener getPresenter() {
        return presenter;
    }

    /**
     * Shows a long toast; showError instead routes its message through presenter.showMessage.
     */
    @Override
    public void showMessage(CharSequence message) {
        toaster.createToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void setSsoProviderVisible(SsoProvider ssoProvider, boolean visibility) {

    }

    @Override
    public void showProgress() {

    }

    public String getEnteredValue() {
        return null;
    }

    @Override
    public void showError(CharSequence message) {
        presenter.showMessage(message);
    }

    @Override
    public boolean canGoBack2() {
        return webView.canGoBack();
    }

    @Override
    public void loadUrl(String url) {
        // The full URL is logged at debug level before it is loaded.
        Logger.d(TAG, "load url: " + url);
        webView.loadUrl(url);
    }

    /**
     * This screen keeps no pzuid of its own, so the page presenter drops the parameter.
     */
    @Override
    public String getCookieStore() {
        return null;
    }

    /**
     * Goes through the page presenter rather than straight to the WebView, as loadUrl does.
     */
    void loadSsoUrl(String signupUrl) {
        presenter.loadUrl(signupUrl);
    }

    @Override
    public void showSignupUrl(String signupUrl) {
        // Asks the host to show the login screen; OnboardingActivity passes this URL to
        // showLoginFragment as its message argument.
        listener.showLogin(signupUrl);
    }
}
