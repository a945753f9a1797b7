/*
 * Callback pair reporting whether a login attempt succeeded or failed.
 */
package com.lanvonex.core.component.login

interface LoginCallback {
    fun onLoginSucceeded()
    fun onLoginFailed()
}
