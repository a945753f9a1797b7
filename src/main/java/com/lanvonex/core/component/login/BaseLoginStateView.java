/*
 * Turns the login step's clicks into LoginPresenter calls, either credential login or SSO by
 * provider. It passes the presenter's results (progress, SSO cancel, finish and error) on to the
 * Listener, dropping them while none is set. The widget fields are package-private and are not
 * looked up in this class. Whatever assigns them must do so before the presenter's visibility
 * calls arrive, because every setter silently skips a null view. The click methods are
 * package-private and are not attached to any view in this class.
 */
package com.lanvonex.core.component.login;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanvonex.core.model.SsoProvider;

import app.content.LegalTextBuilder;

import net.appmodule.osnatelTV.R;

/**
 * The login step: the email/password form and the SSO buttons. Clicks go to its LoginPresenter,
 * and the presenter's results are passed on to the Listener (the login state controller).
 */
public class BaseLoginStateView extends LoginState<LoginPresenter> implements LoginPresenter.LoginView {

    /**
     * Package-private and never assigned here. Every use goes through a null check, so an unset
     * view simply ignores updates.
     */
    View loginSsoButtonsContainer;
    View loginFacebookButton;
    View loginGoogleButton;
    View loginAmazonButton;
    EditText loginEmailEditText;
    EditText loginPasswordEditText;
    View loginNativeForm;
    View loginRegisterButton;
    View orViewContainer;
    TextView loginAgbHintTextView;
    boolean isTablet;
    boolean isTv;

    private Listener listener;

    public BaseLoginStateView(LoginPresenter presenter, LegalTextBuilder resources) {
        super(presenter, resources);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empties the email and password fields.
     */
    public void clear() {
        if (loginEmailEditText != null) {
            // Sets an empty string rather than clearing the Editable.
            loginEmailEditText.setText("");
        }
        if (loginPasswordEditText != null) {
            loginPasswordEditText.setText("");
        }
    }

    /**
     * A missing field counts as empty text, so a login attempt still reaches the presenter.
     */
    private static String textOf(EditText editText) {
        return editText != null ? editText.getText().toString() : "";
    }

    void onLoginClicked() {
        // Email and password go to the presenter exactly as typed. Any checks are left to the
        // presenter.
        presenter.login(textOf(loginEmailEditText), textOf(loginPasswordEditText));
    }

    void onForgotPasswordClicked() {
        if (listener != null) {
            listener.onForgotPasswordClicked();
        }
    }

    /**
     * Register opens the signup page, which the controller reaches through onNavigateBack.
     */
    void onRegisterClicked() {
        if (listener != null) {
            listener.onNavigateBack();
        }
    }

    void onFacebookLoginClicked() {
        // Each SSO click hands the presenter a fixed provider constant. The three handlers differ
        // only in that constant.
        presenter.loginWithSsoProvider(SsoProvider.FACEBOOK);
    }

    void onGoogleLoginClicked() {
        presenter.loginWithSsoProvider(SsoProvider.GOOGLE);
    }

    void onAmazonLoginClicked() {
        presenter.loginWithSsoProvider(SsoProvider.AMAZON);
    }

    /**
     * The null-safe helper that every visibility setter in this class goes through.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void setOrContainerVisibility(int visibility) {
        setVisibility(orViewContainer, visibility);
    }

    @Override
    public void setSsoProviderVisible(SsoProvider ssoProvider, boolean visible) {
        // A null or unrecognised provider leaves button null, so nothing changes. For example,
        // setSsoProviderVisible(GOOGLE, false) sets only the Google button to GONE, which also
        // frees its layout space.
        View button = null;
        if (SsoProvider.FACEBOOK.equals(ssoProvider)) {
            button = loginFacebookButton;
        } else if (SsoProvider.GOOGLE.equals(ssoProvider)) {
            button = loginGoogleButton;
        } else if (SsoProvider.AMAZON.equals(ssoProvider)) {
            button = loginAmazonButton;
        }
        setVisibility(button, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAgbHint(Spanned agbHint) {
        if (loginAgbHintTextView != null) {
            loginAgbHintTextView.setText(agbHint);
            // LinkMovementMethod makes the link spans in the hint respond to taps. Without it, the
            // links would only be displayed.
            loginAgbHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void setAgbHintVisibility(int visibility) {
        setVisibility(loginAgbHintTextView, visibility);
    }

    /**
     * The native email/password form.
     */
    @Override
    public void setSsoLoginVisibility(int visibility) {
        setVisibility(loginNativeForm, visibility);
    }

    @Override
    public void showProgress() {
        if (listener != null) {
            listener.onShowProgress();
        }
    }

    @Override
    public void showSsoCancelled() {
        if (listener != null) {
            listener.onSsoCancelled();
        }
    }

    @Override
    public void setSsoContainerVisibility(int visibility) {
        setVisibility(loginSsoButtonsContainer, visibility);
    }

    @Override
    public void finishLogin() {
        if (listener != null) {
            listener.onLoginFinished();
        }
    }

    @Override
    public void showError(CharSequence errorMessage) {
        if (listener != null) {
            // Same order as the reset step: the state callback first, then the dialog.
            listener.onLoginError(errorMessage);
            listener.showErrorDialog(errorMessage);
        }
    }

    @Override
    public void setRegisterVisibility(int visibility) {
        setVisibility(loginRegisterButton, visibility);
    }

    @Override
    protected int getContainerId() {
        return R.id.login_state_container;
    }

    @Override
    protected int getFallbackId() {
        // A string resource, unlike the view id from getContainerId.
        return R.string.login;
    }

    @Override
    public LoginStep getStep() {
        return LoginStep.LOGIN;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    protected boolean isPersistent() {
        return false;
    }

    /**
     * Implemented by the login state controller.
     */
    public interface Listener {
        void onShowProgress();

        void onSsoCancelled();

        void onLoginFinished();

        void onLoginError(CharSequence errorMessage);

        FragmentManager getFragmentManager();

        void showErrorDialog(CharSequence errorMessage);

        void onForgotPasswordClicked();

        void onNavigateBack();
    }
}
