package com.lanvonex.core.component.external

import android.net.Uri
import app.cast.launcher.AppLauncher

/**
 * Decides what opening an external content does: open its deep link in the installed app, show the dialog of the
 * installed app (always when showDialog is set), show the dialog pointing to the app's shop page when the app is not
 * installed, or nothing when the content has no app.
 */
class ExternalContentActionUseCase(private val appLauncher: AppLauncher) {

    sealed class Action {
        object None : Action()
        data class OpenDeepLink(val deepLink: String) : Action()
        data class ShowAppDialog(val externalAppDialogData: ExternalAppData) : Action()
        data class ShowAppDialogFallback(val externalAppDialogData: ExternalAppData) : Action()
    }

    fun execute(showDialog: Boolean, content: ExternalContent): Action {
        val app = content.externalApp ?: return Action.None
        val appName = app.title.orEmpty()
        val packageName = app.appPackage
        return if (packageName != null && appLauncher.isAppInstalled(packageName)) {
            val deepLink = buildDeepLink(app, content) ?: return Action.None
            if (showDialog) {
                Action.ShowAppDialog(
                    InstalledExternalAppData(appName, app.promoImageTokenWide, app.promoImageTokenSquare, app.brandLogoToken, deepLink)
                )
            } else {
                Action.OpenDeepLink(deepLink)
            }
        } else {
            val shopUrl = app.shopUrl ?: return Action.None
            Action.ShowAppDialogFallback(
                NotInstalledExternalAppData(
                    appName, app.description, app.promoImageTokenWide, app.promoImageTokenSquare, app.brandLogoToken, shopUrl
                )
            )
        }
    }

    /** scheme://host/app path/content path; null without a scheme. */
    private fun buildDeepLink(app: ExternalApp, content: ExternalContent): String? {
        val scheme = app.scheme ?: return null
        val builder = Uri.Builder().scheme(scheme).encodedAuthority(app.host.orEmpty())
        app.path?.takeIf { it.isNotBlank() }?.let { builder.appendEncodedPath(it.trim('/')) }
        content.path?.takeIf { it.isNotBlank() }?.let { builder.appendEncodedPath(it.trim('/')) }
        return builder.build().toString()
    }
}
