/*
 * Runs the forgot-password form. It enables the submit button while the email is non-blank,
 * validates the email and connectivity before sending the request, and swaps the form between the
 * prompt and the confirmation layouts. Every entry point returns early when no view is attached,
 * and the request callback updates progress, the submit button and the back button according to
 * the result.
 */
package com.lanvonex.core.component.login;

import com.lanvonex.core.service.zapi.ResultCallback;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.network_util.response.ZapiSuccessResponse;

import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import app.base.lifecycle.BaseLifecycleView;

import net.appmodule.osnatelTV.R;

public class ResetPasswordPresenter extends BaseLifecycleView<ResetPasswordPresenter.ResetPasswordLifecycleView> {

    private final LegalTextBuilder resourceProvider;
    private final NetworkStatus connectivity;
    private final SessionRepository sessionService;

    public ResetPasswordPresenter(LegalTextBuilder resourceProvider, NetworkStatus connectivity, SessionRepository sessionService) {
        this.resourceProvider = resourceProvider;
        this.connectivity = connectivity;
        this.sessionService = sessionService;
    }

    void onEmailChanged(CharSequence email) {
        ResetPasswordLifecycleView lifecycleView = getView();
        if (lifecycleView == null) {
            return;
        }

        // Submit stays disabled while the field is blank, so an empty email cannot be submitted
        // from the button.
        lifecycleView.setSubmitEnabled(!resourceProvider.isBlank(email));
    }

    void requestPasswordReset(String email) {
        ResetPasswordLifecycleView lifecycleView = getView();
        if (lifecycleView == null) {
            return;
        }
        // A blank email is reported before connectivity is checked; e.g. with a blank email and no
        // network, only the email error is shown.
        if (resourceProvider.isBlank(email)) {
            lifecycleView.showError(resourceProvider.getString(R.string.no_email_address));
        } else if (!connectivity.isAnyConnected()) {
            lifecycleView.showError(resourceProvider.getString(R.string.no_internet_connection));
        } else {
            // Submit is disabled while the request runs, so the request cannot be sent twice. The
            // error path enables it again so the user can retry.
            lifecycleView.setSubmitEnabled(false);
            lifecycleView.showProgress();

            sessionService.removeRecording(email, new ResultCallback<ZapiSuccessResponse>() {
                @Override
                public void onError(ZapiException error) {
                    lifecycleView.hideProgress();
                    lifecycleView.setSubmitEnabled(true);
                    lifecycleView.showError(resourceProvider.getString(R.string.sign_in_reset_password_error));
                }

                @Override
                public void onSuccess(ZapiSuccessResponse response) {
                    lifecycleView.hideProgress();

                    // The entered email is inserted into the confirmation text.
                    String confirmationMessage = resourceProvider.getFormattedString(R.string.sign_in_reset_password_confirmation, email);

                    lifecycleView.setEmail(email);
                    lifecycleView.setMessage(confirmationMessage);

                    // After a success, submit stays disabled and only the back button, now
                    // labelled as a return to sign-in, remains as a way on.
                    lifecycleView.setSubmitEnabled(false);
                    lifecycleView.setBackButtonText(resourceProvider.getString(R.string.back_to_sign_in));
                    lifecycleView.hideCancelButton();
                    lifecycleView.showBackButton();

                    lifecycleView.showResetConfirmation();
                }
            });
        }
    }

    void onBackClicked() {
        ResetPasswordLifecycleView lifecycleView = getView();
        if (lifecycleView == null) {
            return;
        }

        lifecycleView.goBack();
    }

    /**
     * Resets the form to its starting state: the hint text, a cancel label on the back button, an
     * empty email and a cleared input field.
     */
    void showResetPrompt() {
        ResetPasswordLifecycleView lifecycleView = getView();
        if (lifecycleView == null) {
            return;
        }

        lifecycleView.setMessage(resourceProvider.getString(R.string.sign_in_reset_password_hint));
        lifecycleView.setBackButtonText(resourceProvider.getString(R.string.cancel));
        lifecycleView.setEmail("");
        lifecycleView.showResetForm();
        lifecycleView.clearEmailField();
    }

    interface ResetPasswordLifecycleView {
        void showError(CharSequence message);
        void goBack();
        void showProgress();
        void hideProgress();
        void setSubmitEnabled(boolean isEnabled);
        void showResetConfirmation();
        void setMessage(CharSequence message);
        void setBackButtonText(CharSequence text);
        void setEmail(CharSequence email);
        void clearEmailField();
        void showBackButton();
        void hideCancelButton();
        void showResetForm();
    }
}
