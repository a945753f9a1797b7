/*
 * Lifecycle of a cross-grading presenter: start it, later destroy it.
 */
package com.lanvonex.mobile.onboarding.webview.crossgrading

interface CrossGradingPresenter {
    fun start()
    fun destroy()
}
