/*
 * Mobile login controller that passes all of its collaborators unchanged to
 * BaseLoginStateController and changes three behaviours: a login click clears the login state
 * view, sign-up is never offered, and the current step can be re-applied on demand.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateController;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.ProgressLoginState;

import app.base.DefaultBrandConfig;
import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;

public class LoginPresenter extends BaseLoginStateController {

    public LoginPresenter(LegalTextBuilder legalTextBuilder, BaseLoginStateView loginStateView,
                          ProgressLoginState loginStateController,
                          BaseForgotPasswordStateView forgotPasswordStateHandler,
                          AlertDialogPresenter alertDialogProvider,
                          DefaultBrandConfig defaultBrandConfig) {
        // The arguments follow the superclass constructor's order, so any reordering here must
        // match that constructor.
        super(legalTextBuilder,
                loginStateView,
                loginStateController,
                forgotPasswordStateHandler,
                alertDialogProvider,
                defaultBrandConfig
        );
    }


    public void onLoginClicked() {
        getLoginStateView().clear();
    }

    /**
     * Returns false whatever the state or configuration, so callers always treat sign-up as
     * unavailable.
     */
    public boolean shouldShowSignUp() {
        return false;
    }

    /**
     * Re-applies the current step, so views bound again after a configuration change show it.
     */
    public void refreshState() {
        // Reads the step from getCurrentState(), so a current state must already exist when this
        // runs.
        switchState(getCurrentState().getStep(), false);
    }
}
