/*
 * Connects the reset-password screen's widgets to ResetPasswordPresenter and passes the
 * presenter's outcomes on through Listener callbacks. bindView must run before the widget setters
 * do anything: it looks up the views, attaches a text watcher and the click handlers, and only
 * then asks the presenter for the prompt. After unbindView every widget field is null, and each
 * setter quietly does nothing. While no Listener is set, the error, back, progress and
 * confirmation outcomes are dropped.
 */
package com.lanvonex.core.component.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.content.LegalTextBuilder;

import net.appmodule.osnatelTV.R;

/**
 * The forgot-password step: an email field, a message, submit, cancel and back-to-login buttons.
 * Input goes to its ResetPasswordPresenter, and the presenter's results are passed on to the
 * Listener (the login state controller).
 */
public class BaseForgotPasswordStateView extends LoginState<ResetPasswordPresenter>
        implements ResetPasswordPresenter.ResetPasswordLifecycleView {

    private EditText emailEditText;
    private TextView messageTextView;
    private View submitButton;
    private View cancelButton;
    private TextView backButton;
    /**
     * Assigned by setListener. Until then, showError, goBack, showProgress and
     * showResetConfirmation have no effect.
     */
    private Listener listener;

    public BaseForgotPasswordStateView(ResetPasswordPresenter presenter, LegalTextBuilder resources) {
        super(presenter, resources);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Finds this step's views, wires their input to the presenter and shows the empty form.
     */
    @Override
    public void bindView(View views) {
        // The base binding runs first, before this step's own views are looked up.
        super.bindView(views);
        emailEditText = views.findViewById(R.id.forgot_password_email);
        messageTextView = views.findViewById(R.id.forgot_password_message);
        submitButton = views.findViewById(R.id.forgot_password_submit);
        cancelButton = views.findViewById(R.id.forgot_password_cancel);
        backButton = views.findViewById(R.id.forgot_password_back);
        // Any of these views may be absent from the layout, so each wiring step is null-guarded. A
        // missing view just gets no handler.
        if (emailEditText != null) {
            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit reports the whole current text, not the change. Typing "ab"
                    // reports "a", then "ab".
                    presenter.onEmailChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        if (submitButton != null) {
            // The email is read when the button is clicked, not when the view is bound. With no
            // email field, an empty string is submitted.
            submitButton.setOnClickListener(v -> presenter.requestPasswordReset(
                    emailEditText != null ? emailEditText.getText().toString() : ""));
        }
        if (cancelButton != null) {
            // Cancel and back share one handler. The presenter decides what going back means, and
            // its answer comes back here through goBack.
            cancelButton.setOnClickListener(v -> presenter.onBackClicked());
        }
        if (backButton != null) {
            backButton.setOnClickListener(v -> presenter.onBackClicked());
        }
        // This call comes last so the presenter's message, button text and visibility calls reach
        // views that are already bound.
        presenter.showResetPrompt();
    }

    @Override
    public void unbindView() {
        // Dropping the references means every later setter call finds null and does nothing.
        super.unbindView();
        emailEditText = null;
        messageTextView = null;
        submitButton = null;
        cancelButton = null;
        backButton = null;
    }

    @Override
    public void showError(CharSequence message) {
        // The state callback fires before the dialog. With no listener, neither happens.
        if (listener != null) {
            listener.onResetPasswordError(message);
            listener.showErrorDialog(message);
        }
    }

    @Override
    public void goBack() {
        if (listener != null) {
            // The boolean the listener returns is not used here.
            listener.onBackToLoginClicked();
        }
    }

    @Override
    public void showProgress() {
        if (listener != null) {
            listener.onResetPasswordProgress();
        }
    }

    /**
     * The progress step is left by showResetConfirmation or showError, which switch the state.
     */
    @Override
    public void hideProgress() {
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        // A missing button is skipped, so the presenter's enable state is simply not shown.
        if (submitButton != null) {
            submitButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void showResetConfirmation() {
        if (listener != null) {
            listener.onResetPasswordConfirmed();
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (messageTextView != null) {
            messageTextView.setText(message);
        }
    }

    @Override
    public void setBackButtonText(CharSequence text) {
        if (backButton != null) {
            backButton.setText(text);
        }
    }

    @Override
    public void setEmail(CharSequence email) {
        if (emailEditText != null) {
            emailEditText.setText(email);
        }
    }

    @Override
    public void clearEmailField() {
        if (emailEditText != null) {
            // Clears the existing Editable in place, which goes through the text watcher, so the
            // presenter is told the email is now empty.
            emailEditText.getText().clear();
        }
    }

    @Override
    public void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResetForm() {
        // Shows only the field and cancel button. The back button and message keep whatever state
        // they had.
        if (emailEditText != null) {
            emailEditText.setVisibility(View.VISIBLE);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.forgot_password_container;
    }

    @Override
    protected int getFallbackId() {
        // Unlike getContainerId, this returns a string resource, not a view id.
        return R.string.sign_in_button_forgot_password;
    }

    @Override
    public LoginStep getStep() {
        return LoginStep.FORGOT_PASSWORD;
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
        void onResetPasswordError(CharSequence errorMessage);

        /**
         * Returns a boolean that goBack ignores.
         */
        boolean onBackToLoginClicked();

        void onResetPasswordProgress();

        void onResetPasswordConfirmed();

        void showErrorDialog(CharSequence errorMessage);
    }
}
