/*
 * Drives the login form: it holds no widgets and only tells an attached LoginView what to show for
 * each login step. It also launches the support email and a delayed scroll. attachView must come
 * before the other calls for them to have any effect, since each call goes through the nullable
 * view. detachView cancels the pending scroll job and drops the view.
 */
package com.lanvonex.mobile.components.login

import android.content.ActivityNotFoundException
import android.content.Intent
import app.base.DefaultBrandConfig
import app.content.IntentFactory
import app.content.LegalTextBuilder
import app.content.UrlBuilderProvider
import com.lanvonex.core.component.login.LoginState
import d.e.coroutines.AppDispatchers
import d.e.coroutines.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.appmodule.osnatelTV.R

class LoginFormPresenter(
    private val stringProvider: LegalTextBuilder,
    private val intentProvider: IntentFactory,
    private val uriProvider: UrlBuilderProvider,
    private val variant: DefaultBrandConfig
) {
    private var loginView: LoginView? = null
    private var scrollJob: Job? = null
    /**
     * Coroutines run on the main dispatcher, so the delayed scroll touches the view on the UI
     * thread.
     */
    private val scope = CoroutineScope(AppDispatchers.Main)

    fun attachView(loginView: LoginView) {
        this.loginView = loginView
    }

    fun detachView() {
        scrollJob?.cancel()
        loginView = null
    }

    fun sendSupportEmail() {
        // Builds a mailto intent addressed to the brand's support address, with a localized
        // subject.
        val emailIntent: Intent = intentProvider
            .createActionIntent(Intent.ACTION_SENDTO)
            .apply {
                type = "text/plain"
                data =
                    uriProvider.createBuilderFrom("mailto:${variant.supportEmail}").build()
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    stringProvider.getString(R.string.customer_support_email_subject)
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        try {
            loginView?.startActivity(emailIntent)
        } catch (ex: ActivityNotFoundException) {
            Logger.error(TAG, "Problem starting intent", ex)
        }
    }

    fun scrollToBottom() {
        // Waits 600 ms before scrolling. detachView cancels the job stored here, and a view
        // dropped during the wait turns the scroll into a no-op.
        scrollJob =
            scope.launch {
                delay(600L)
                loginView?.scrollToBottom()
            }
    }

    fun onBackPressed() {
        loginView?.navigateBack()
    }

    fun showFormState(type: LoginState.LoginStep, success: Boolean) {
        // Does nothing when no view is attached.
        val currentView: LoginView = this.loginView ?: return
        when (type) {
            // Resets to the plain login form. The forgot password link is hidden first and comes
            // back only when guests are not allowed; otherwise the feature option is shown
            // instead.
            LoginState.LoginStep.LOGIN -> {
                currentView.setTitle(stringProvider.getString(R.string.login))
                currentView.hideForgotPasswordLink()
                currentView.clearFields()
                currentView.showEmailField()
                currentView.showLoginButton()
                currentView.setSubmitEnabled(true)
                currentView.showSignUpButton()
                if (variant.isGuestAllowed) {
                    currentView.showFeatureOption()
                } else {
                    currentView.showForgotPasswordLink()
                }
            }

            LoginState.LoginStep.FORGOT_PASSWORD ->
                {
                    currentView.showLoadingIndicator()
                    currentView.hideSignUpButton()
                    // On success it shows the email-sent title and the info message and disables
                    // submit. On failure it returns to the forgot-password form with cleared
                    // fields, the password field hidden and submit enabled. Both branches show the
                    // loading indicator and hide sign up.
                    if (success) {
                        currentView.setTitle(stringProvider.getString(R.string.sign_in_email_sent))
                        currentView.hideInfoMessage()
                        currentView.hideMessage()
                        currentView.showInfoMessage()
                        currentView.setSubmitEnabled(false)
                        currentView.showPasswordReset()
                    } else {
                        currentView.setTitle(
                            stringProvider.getString(R.string.sign_in_button_forgot_password)
                        )
                        currentView.showBackButton()
                        currentView.clearFields()
                        currentView.hideMessage()
                        currentView.hidePasswordField()
                        currentView.setSubmitEnabled(true)
                        currentView.showLoginForm()
                    }
                }

            // IN_PROGRESS leaves the form as it is.
            LoginState.LoginStep.IN_PROGRESS -> {}
        }
    }

    companion object {
        private const val TAG = "LoginPresenter"
    }
}
