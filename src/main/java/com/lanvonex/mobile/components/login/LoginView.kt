/*
 * Form operations that LoginFormPresenter calls; each one changes one part of the login screen,
 * and the presenter orders them for each login step. startActivity lets the presenter launch the
 * support email intent.
 */
package com.lanvonex.mobile.components.login

import android.content.Intent

interface LoginView {
    fun setTitle(title: String)
    fun clearFields()
    fun showPasswordReset()

    fun showForgotPasswordLink()
    fun hideForgotPasswordLink()

    fun showEmailField()

    fun showLoginButton()
    fun showFeatureOption()

    fun showSignUpButton()
    fun hideSignUpButton()

    fun startActivity(intent: Intent)
    fun hidePasswordField()
    fun showLoadingIndicator()
    fun setSubmitEnabled(enabled: Boolean)
    fun showLoginForm()
    fun hideMessage()
    fun showBackButton()
    fun showInfoMessage()
    fun hideInfoMessage()
    fun navigateBack()
    fun scrollToBottom()
}
