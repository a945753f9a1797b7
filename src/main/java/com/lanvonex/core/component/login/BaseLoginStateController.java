/*
 * Coordinates the three steps of the login screen: the login form, a progress view and the
 * forgot-password form. It listens to events from the login and forgot-password views and turns
 * most of them into a switchState call, which shows the chosen step, hides the other two, records
 * it as currentState and reports it to the attached host. A state's container can only be toggled
 * after bindState has bound that step's views, and releaseState undoes the binding. The host is
 * optional; every call to it is guarded by a null check, so the controller works before attachHost
 * is called, just without toolbar or navigation updates.
 */
package com.lanvonex.core.component.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.DefaultBrandConfig;
import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;

public abstract class BaseLoginStateController implements BaseLoginStateView.Listener, BaseForgotPasswordStateView.Listener {

    /**
     * Package-private, unlike the other fields, so code in this package can reach the shared text
     * helper.
     */
    final LegalTextBuilder resources;
    private final BaseLoginStateView loginStateView;
    private final ProgressLoginState progressState;
    private final BaseForgotPasswordStateView forgotPasswordState;
    private final AlertDialogPresenter navigator;
    private final DefaultBrandConfig userSession;

    /**
     * Null until the first switchState call. While it is null, isLoginFlowActive returns false
     * unless the layout is fixed, and the host is not notified.
     */
    private LoginState currentState = null;
    /**
     * Set by attachHost and may be null. Every method that uses it checks for null first.
     */
    private LoginStateHost host;

    protected BaseLoginStateController(LegalTextBuilder resources,
                                       BaseLoginStateView loginStateView,
                                       ProgressLoginState progressState,
                                       BaseForgotPasswordStateView forgotPasswordState,
                                       AlertDialogPresenter navigator,
                                       DefaultBrandConfig userSession) {
        this.resources = resources;
        this.loginStateView = loginStateView;
        this.progressState = progressState;
        this.forgotPasswordState = forgotPasswordState;
        this.navigator = navigator;
        this.userSession = userSession;
    }

    @Override
    public void onShowProgress() {
        switchState(LoginState.LoginStep.IN_PROGRESS, false);
    }

    @Override
    public void onSsoCancelled() {
        switchState(LoginState.LoginStep.LOGIN, false);
    }

    @Override
    public void onResetPasswordError(CharSequence errorMessage) {
        // Returns to the forgot-password form with keepDetail false. The message is not shown from
        // here.
        switchState(LoginState.LoginStep.FORGOT_PASSWORD, false);
    }

    @Override
    public boolean onBackToLoginClicked() {
        // Returning true reports the click as handled. keepDetail is true, unlike the error paths.
        switchState(LoginState.LoginStep.LOGIN, true);
        return true;
    }

    @Override
    public void onResetPasswordProgress() {
        switchState(LoginState.LoginStep.IN_PROGRESS, false);
    }

    @Override
    public void onLoginFinished() {
        if (host != null) {
            host.dismiss();
        }
    }

    @Override
    public void onLoginError(CharSequence errorMessage) {
        switchState(LoginState.LoginStep.LOGIN, false);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return host != null ? host.getFragmentManager() : null;
    }

    @Override
    public void showErrorDialog(CharSequence errorMessage) {
        // errorMessage must be non-null because toString is called on it directly.
        navigator.showRetryDialog(errorMessage.toString());
    }

    @Override
    public void onResetPasswordConfirmed() {
        switchState(LoginState.LoginStep.FORGOT_PASSWORD, true);
    }

    @Override
    public void onForgotPasswordClicked() {

        if (userSession.isOptOutAllowed()) {
            switchState(LoginState.LoginStep.FORGOT_PASSWORD, false);
        } else {
            if (getHostFragment() != null && !resources.isBlank("https://www.provider.example/tv-passwort")) {
                Uri web = Uri.parse("https://www.provider.example/tv-passwort");
                Intent intent = new Intent(Intent.ACTION_VIEW, web);
                getHostFragment().startActivity(intent);
            } else {
                navigator.showResetPasswordDialog();
            }
        }
    }

    @Override
    public void onNavigateBack() {
        // Goes back only when the config allows guests and an attached host reports that it can go
        // back; otherwise the call does nothing.
        if (userSession.isGuestAllowed() && host != null && host.canGoBack()) {
            host.goBack();
        }
    }

    public void attachHost(LoginStateHost host) {
        this.host = host;
    }

    /**
     * Binds the step's views and registers this controller as its listener, so the view's events
     * reach the methods above. A null step matches no branch and binds nothing.
     */
    public void bindState(LoginState.LoginStep step, View container) {
        if (LoginState.LoginStep.LOGIN.equals(step)) {
            loginStateView.bindView(container);
            loginStateView.setListener(this);
        } else if (LoginState.LoginStep.IN_PROGRESS.equals(step)) {
            progressState.bindView(container);
        } else if (LoginState.LoginStep.FORGOT_PASSWORD.equals(step)) {
            forgotPasswordState.bindView(container);
            forgotPasswordState.setListener(this);
        }
    }

    protected BaseLoginStateView getLoginStateView() {
        return loginStateView;
    }

    public LoginState getCurrentState() {
        return currentState;
    }

    public Fragment getHostFragment() {
        return host != null ? host.getFragment() : null;
    }

    /**
     * Forwards the result unchanged to the login form's presenter; the other two states never
     * receive activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginStateView.getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A fixed layout always counts as active. Otherwise the answer depends on the current state,
     * e.g. true while the progress state is shown, because it is persistent.
     */
    public boolean isLoginFlowActive() {
        if (userSession.isFixedLayout()) {
            return true;
        }

        return currentState != null && currentState.isPersistent();
    }

    /**
     * The three checks are independent, so the chosen step is shown and the other two are hidden.
     * For example, switchState(IN_PROGRESS, false) hides login and forgot password, shows
     * progress, hides the SSO container and sets the toolbar title to the progress state's
     * fallback id, -1.
     */
    public void switchState(LoginState.LoginStep nextStep, boolean keepDetail) {
        if (nextStep.equals(LoginState.LoginStep.LOGIN)) {
            currentState = loginStateView;
            loginStateView.showView();
            // The other two steps set the SSO container to GONE, so returning to login replays the
            // visibility the presenter computed in setView.
            loginStateView.getPresenter().updateSsoVisibility();
        } else {
            loginStateView.hideView();
        }
        if (nextStep.equals(LoginState.LoginStep.IN_PROGRESS)) {
            currentState = progressState;
            progressState.showView();
            loginStateView.setSsoContainerVisibility(View.GONE);

        } else {
            progressState.hideView();
        }

        if (nextStep.equals(LoginState.LoginStep.FORGOT_PASSWORD)) {
            currentState = forgotPasswordState;
            forgotPasswordState.showView();
            loginStateView.setSsoContainerVisibility(View.GONE);
        } else {
            forgotPasswordState.hideView();
        }

        // The toolbar title and the step are both taken from currentState, and keepDetail is
        // passed to the host unchanged.
        if (host != null && currentState != null) {
            host.setToolbarTitle(currentState.getFallbackId());
            host.onStateChanged(currentState.getStep(), keepDetail);
        }
    }

    /**
     * Mirrors bindState. Clearing the listener stops unbound views from calling back into this
     * controller.
     */
    public void releaseState(LoginState.LoginStep stepToHide) {
        if (LoginState.LoginStep.LOGIN.equals(stepToHide)) {
            loginStateView.unbindView();
            loginStateView.setListener(null);
        } else if (LoginState.LoginStep.IN_PROGRESS.equals(stepToHide)) {
            progressState.unbindView();
        } else if (LoginState.LoginStep.FORGOT_PASSWORD.equals(stepToHide)) {
            forgotPasswordState.unbindView();
            forgotPasswordState.setListener(null);
        }
    }

    /**
     * Implemented by the screen that owns the login steps. It supplies the fragment and fragment
     * manager and receives title, step and dismissal updates.
     */
    public interface LoginStateHost {
        void setToolbarTitle(int fallbackActionBarId);

        void dismiss();

        void onStateChanged(LoginState.LoginStep stateId, boolean keepDetails);

        FragmentManager getFragmentManager();
        Fragment getFragment();

        void goBack();
        boolean canGoBack();
    }
}
