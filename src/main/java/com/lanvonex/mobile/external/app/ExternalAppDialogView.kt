/*
 * Lists the rendering and navigation calls that ExternalAppDialogPresenter makes on its dialog,
 * implemented by ExternalAppDialogFragment.
 */
package com.lanvonex.mobile.external.app

interface ExternalAppDialogView {
    fun showWidePromo(imageUrl: String?)
    fun showInstalledAppInfo(appName: String)
    fun showSquarePromo(imageUrl: String?)
    fun showLogo(imageUrl: String?)
    fun showAppDescription(appDescription: String)
    fun showDownloadQuestion(appName: String)
    fun openDeepLink(deepLink: String)
}
