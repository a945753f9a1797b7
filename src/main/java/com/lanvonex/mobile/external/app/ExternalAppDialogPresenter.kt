/*
 * Decides what the external app dialog shows based on the app data, the device type and the screen
 * orientation, and which link the open button follows. attachView, onOrientationChanged and
 * setExternalAppData each store their input and rerun updateView. As a result, the view is redrawn
 * whenever any input changes, and nothing is drawn until data is set. An installed app shows its
 * logo and a prompt naming it, while an app that is not installed shows a promo image or falls
 * back to its logo plus text.
 */
package com.lanvonex.mobile.external.app

import android.content.res.Configuration
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.component.external.InstalledExternalAppData
import com.lanvonex.core.component.external.NotInstalledExternalAppData
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution

class ExternalAppDialogPresenter(
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val deviceIdentifier: DeviceIdentifier
) {
    /**
     * Starts undefined, which counts as not portrait, so until an orientation arrives the wide
     * promo branch is the one tried.
     */
    private var orientation = Configuration.ORIENTATION_UNDEFINED

    private var view: ExternalAppDialogView? = null
    private var externalAppData: ExternalAppData? = null

    fun attachView(view: ExternalAppDialogView) {
        this.view = view
        updateView(externalAppData)
    }

    fun detachView() {
        this.view = null
    }

    private fun isPhonePortrait() = deviceIdentifier.type == DeviceIdentifier.Type.ANDROID_PHONE && orientation == Configuration.ORIENTATION_PORTRAIT

    private fun showInstalledApp(data: InstalledExternalAppData) {
        showLogoImage(data.brandLogoToken)
        view?.showInstalledAppInfo(data.appName)
    }

    private fun showNotInstalledApp(data: NotInstalledExternalAppData) {
        val promoTokenSquare = data.promoImageTokenSquare
        val promoTokenWide = data.promoImageTokenWide
        // The square promo needs a phone in portrait, and the wide promo needs anything else. For
        // example, a tablet in portrait with only a square token fails both checks and falls back
        // to logo and text.
        if (!promoTokenSquare.isNullOrBlank() && isPhonePortrait()) {
            val promoUrl = zapiImageUrlFactory.buildImageUrl(promoTokenSquare, ImageType.EXTERNAL_APP_PROMO_SQUARE)
            view?.showSquarePromo(promoUrl)
        } else if (!promoTokenWide.isNullOrBlank() && !isPhonePortrait()) {
            val promoUrl = zapiImageUrlFactory.buildImageUrl(promoTokenWide, ImageType.EXTERNAL_APP_PROMO_WIDE)
            view?.showWidePromo(promoUrl)
        } else {
            showLogoImage(data.brandLogoToken)
            val appDescription = data.appDescription
            // The description text is preferred; without it, the view asks whether to download the
            // named app.
            if (!appDescription.isNullOrBlank()) {
                view?.showAppDescription(appDescription)
            } else {
                view?.showDownloadQuestion(data.appName)
            }
        }
    }

    private fun showLogoImage(logoToken: String?) {
        // A null or blank token draws nothing, leaving whatever image the view already had.
        if (!logoToken.isNullOrBlank()) {
            val logoUrl = zapiImageUrlFactory.buildLogoUrl(logoToken, LogoResolution.LogoHighResolution(true))
            view?.showLogo(logoUrl)
        }
    }

    private fun updateView(data: ExternalAppData?) {
        when (data) {
            null -> return
            is InstalledExternalAppData -> showInstalledApp(data)
            is NotInstalledExternalAppData -> showNotInstalledApp(data)
        }
    }

    fun onOpenClicked() {
        // The explicit casts are needed because a mutable property can't be smart-cast; with no
        // data set, the click does nothing.
        when (externalAppData) {
            null -> {}
            is InstalledExternalAppData -> {
                view?.openDeepLink((externalAppData as InstalledExternalAppData).contentUrl)
            }
            is NotInstalledExternalAppData -> {
                view?.openDeepLink((externalAppData as NotInstalledExternalAppData).appShopUrl)
            }
        }
    }

    fun onOrientationChanged(orientation: Int) {
        this.orientation = orientation
        updateView(externalAppData)
    }

    fun setExternalAppData(externalAppDialogData: ExternalAppData) {
        this.externalAppData = externalAppDialogData
        updateView(externalAppDialogData)
    }
}
