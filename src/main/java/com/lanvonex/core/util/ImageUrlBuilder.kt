/*
 * Builds image, logo and thumbnail URL strings by joining a base URL from the session manager, an
 * id and a size token. When the caller gives no explicit size, the token comes from the network
 * status through the private size getters. Image and logo URLs are null when the base URL or the
 * id is missing; thumbnail URLs are always returned.
 */
package com.lanvonex.core.util

import android.content.res.Resources
import app.content.NetworkStatus
import app.storage2.SessionManager
import net.appmodule.osnatelTV.R

class ImageUrlBuilder constructor(
    private val sessionPrefs: SessionManager,
    private val connectivityProvider: NetworkStatus,
    private val resources: Resources
) {

    /**
     * @param imageId the image id.
     * @param resolution the requested resolution. If the requested resolution is {@link
     *                   ImageType#NONE}, the size is determined by the current network
     *                   connection.
     * @return the URL for the image with the given parameters or null, if the required data are missing.
     */
    fun buildImageUrl(
        imageId: String?,
        resolution: ImageType = ImageType.NONE
    ): String? {
        // Maps each type to the size token in the path; NONE defers to posterSize, which is
        // 480x270 when isConnectedOrTv() is true and 320x180 otherwise.
        val resolutionString = when (resolution) {
            ImageType.DETAIL_HIGH -> "480x270"
            ImageType.DETAIL_LOW, ImageType.LIVE_LOW -> "320x180"
            ImageType.LIVE_HIGH -> "480x272"
            ImageType.THUMBNAIL -> "320x240"
            ImageType.ORIGINAL -> "original"
            ImageType.POSTER -> "480"
            ImageType.AVATAR_HIGH -> "200x200"
            ImageType.EXTERNAL_APP_PROMO_WIDE -> "1280x720"
            ImageType.EXTERNAL_APP_PROMO_SQUARE -> "720x720"
            ImageType.NONE -> posterSize
        }

        val baseUrl = sessionPrefs.imageBaseUrl
        // A DETAIL_HIGH request for id abc gives baseUrl/abc/format_480x270.jpg, while ORIGINAL
        // drops the format_ prefix and gives baseUrl/abc/original.jpg.
        return if (baseUrl.isNullOrBlank() || imageId.isNullOrBlank()) {
            null
        } else if (resolutionString != "original") {
            "$baseUrl/$imageId/format_${resolutionString}.jpg"
        } else {
            "$baseUrl/$imageId/$resolutionString.jpg"
        }
    }

    fun buildLogoUrl(logoId: String?, resolution: LogoResolution): String? {
        val size = when (resolution) {
            is LogoResolution.ProviderLogoResolution -> "480x270"
            is LogoResolution.LogoHighResolution -> "105x60"
            is LogoResolution.BrandLogoResolution -> "140x80"
            is LogoResolution.NoneResolution -> logoSize
        }
        val baseUrl = sessionPrefs.logoBaseUrl
        // These are empty checks, not the blank checks used for images; isBlack picks the folder,
        // so BrandLogoResolution(true) gives logoBaseUrl/id/black/140x80.png.
        return if (baseUrl.isNullOrEmpty() || logoId.isNullOrEmpty()) {
            null
        } else "${sessionPrefs.logoBaseUrl}/$logoId${if (resolution.isBlack) "/black" else "/white"}/$size.png"
    }

    fun buildThumbnailUrl(
        imageId: String?,
        resolution: ScreenState = ScreenState.NoneState(false)
    ): String {
        // Only a NoneState with checkScreenSize set switches to the string-resource suffix; every
        // other state uses previewSize.
        val forMiniPlayer = resolution is ScreenState.NoneState && resolution.checkScreenSize
        // The random fragment makes repeated calls for the same id return different strings.
        val resolutionStringRandomizer = "#" + Math.random()
        var resolutionString: String = previewSize
        if (forMiniPlayer) {
            resolutionString = resources.getString(R.string.live_preview_image_url_suffix)
        }
        return "https://thumb.images.example/$imageId/$resolutionString.jpg$resolutionStringRandomizer"
    }

    private val posterSize: String
        get() = if (connectivityProvider.isConnectedOrTv()) "480x270" else "320x180"

    private val logoSize: String
        get() = if (connectivityProvider.isConnectedOrTv()) "105x60" else "105x60"

    /**
     * Recomputed on each read, so it follows current connectivity: 480x272 when connected or on
     * TV, else 320x180.
     */
    private val previewSize
        get() = when (connectivityProvider.isConnectedOrTv()) {
            true -> "480x272"
            false -> "320x180"
        }

}
