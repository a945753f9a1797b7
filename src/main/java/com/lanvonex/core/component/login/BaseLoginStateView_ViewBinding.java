/*
 * Binds the layout to a BaseLoginStateView, ButterKnife style. It stores each found view into the
 * target's fields and wires the SSO, register, login and forgot-password buttons to the target's
 * click methods. It also copies the tablet and TV flags from boolean resources. unbind() clears
 * the target's view fields and removes the click listeners it set, and it can be called only once
 * per binding object.
 */
package com.lanvonex.core.component.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

/**
 * Connects the fields and click handlers of a BaseLoginStateView to its layout. Calling unbind() undoes
 * this by nulling the fields and detaching the listeners.
 */
public class BaseLoginStateView_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(), which nulls it; unbind() uses this to tell whether it has already
     * run.
     */
    private BaseLoginStateView target;

    /**
     * Each of these fields keeps a button that received a click listener, so unbind() can detach
     * it. They stay null for buttons the layout lacks.
     */
    private View facebookButton;

    private View googleButton;

    private View amazonButton;

    private View registerButton;

    private View loginButton;

    private View forgotPasswordButton;

    /**
     * Views found with findViewById may be absent from a layout. A listener is set only on a view
     * that was found, and only those views are kept here, so unbind() detaches only what was attached.
     */
    public BaseLoginStateView_ViewBinding(final BaseLoginStateView target, View source) {
        this.target = target;

        target.loginSsoButtonsContainer = source.findViewById(R.id.login_sso_container);
        View loginFacebookView = source.findViewById(R.id.login_sso_facebook);
        target.loginFacebookButton = loginFacebookView;
        if (loginFacebookView != null) {
            facebookButton = loginFacebookView;
            // The debouncing listener suppresses a second click that arrives before the first has
            // been handled, so a double tap starts only one SSO flow.
            loginFacebookView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onFacebookLoginClicked();
                }
            });
        }
        View loginGoogleView = source.findViewById(R.id.login_sso_google);
        target.loginGoogleButton = loginGoogleView;
        if (loginGoogleView != null) {
            googleButton = loginGoogleView;
            loginGoogleView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onGoogleLoginClicked();
                }
            });
        }
        View loginAmazonView = source.findViewById(R.id.login_sso_amazon);
        target.loginAmazonButton = loginAmazonView;
        if (loginAmazonView != null) {
            amazonButton = loginAmazonView;
            loginAmazonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAmazonLoginClicked();
                }
            });
        }
        // findOptionalViewAsType returns null when the id is absent and casts the view to EditText
        // otherwise. The quoted description is used in the error message if the cast fails.
        target.loginEmailEditText = Utils.findOptionalViewAsType(source, R.id.login_email, "field 'loginEmailEditText'", EditText.class);
        target.loginPasswordEditText = Utils.findOptionalViewAsType(source, R.id.login_password, "field 'loginPasswordEditText'", EditText.class);
        target.loginNativeForm = source.findViewById(R.id.login_form);
        View loginRegisterView = source.findViewById(R.id.login_register_button);
        target.loginRegisterButton = loginRegisterView;
        if (loginRegisterView != null) {
            registerButton = loginRegisterView;
            loginRegisterView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRegisterClicked();
                }
            });
        }
        target.orViewContainer = source.findViewById(R.id.login_sso_or_container);
        target.loginAgbHintTextView = Utils.findOptionalViewAsType(source, R.id.login_agb_hint, "field 'loginAgbHintTextView'", TextView.class);
        // The login and forgot-password buttons are not stored on the target; only their listeners
        // are wired and kept here for unbind().
        View loginLoginView = source.findViewById(R.id.login_button);
        if (loginLoginView != null) {
            loginButton = loginLoginView;
            loginLoginView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onLoginClicked();
                }
            });
        }
        View loginForgotPasswordView = source.findViewById(R.id.login_forgot_password);
        if (loginForgotPasswordView != null) {
            forgotPasswordButton = loginForgotPasswordView;
            loginForgotPasswordView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onForgotPasswordClicked();
                }
            });
        }
        Context context = source.getContext();
        Resources res = context.getResources();
        // Read from resources at bind time, so the flags follow the current configuration's
        // qualifiers. unbind() leaves these primitive fields untouched.
        target.isTablet = res.getBoolean(R.bool.tablet_ui);
        target.isTv = res.getBoolean(R.bool.tv_ui);
    }

    @Override
    public void unbind() {
        BaseLoginStateView target = this.target;
        // target is cleared before anything else, so a second call to unbind() throws here instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared. The click handlers are removed below, in the same order in
        // which they were set.
        target.loginSsoButtonsContainer = null;
        target.loginFacebookButton = null;
        target.loginGoogleButton = null;
        target.loginAmazonButton = null;
        target.loginEmailEditText = null;
        target.loginPasswordEditText = null;
        target.loginNativeForm = null;
        target.loginRegisterButton = null;
        target.orViewContainer = null;
        target.loginAgbHintTextView = null;

        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            facebookButton = null;
        }
        if (googleButton != null) {
            googleButton.setOnClickListener(null);
            googleButton = null;
        }
        if (amazonButton != null) {
            amazonButton.setOnClickListener(null);
            amazonButton = null;
        }
        if (registerButton != null) {
            registerButton.setOnClickListener(null);
            registerButton = null;
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(null);
            loginButton = null;
        }
        if (forgotPasswordButton != null) {
            forgotPasswordButton.setOnClickListener(null);
            forgotPasswordButton = null;
        }
    }
}
