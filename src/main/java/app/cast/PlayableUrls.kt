package app.cast

import app.player.source.Playable
import com.lanvonex.core.model.Bitrate

// Both prefer the cast-specific URL and fall back to the high bitrate watch URL.

fun Playable.getContentUrl(): String? {
    // A blank cast URL counts as absent. For example, castUrl "" falls back to the high-bitrate
    // watch URL; if that is missing too, the result is null.
    val castUrl = streamInfo.castUrl
    val hasCastUrl = castUrl != null && !castUrl.isBlank()
    val watchUrl = selectWatchUrl(Bitrate.HIGH)
    return if (hasCastUrl) {
        streamInfo.castUrl
    } else {
        watchUrl?.url
    }
}

fun Playable.getLicenseUrl(): String? {
    // Follows the same rule for the license URL, independently of the content URL.
    val castUrl = streamInfo.castLicenseUrl
    val hasCastUrl = castUrl != null && !castUrl.isBlank()
    val watchUrl = selectWatchUrl(Bitrate.HIGH)
    return if (hasCastUrl) {
        streamInfo.castLicenseUrl
    } else {
        watchUrl?.licenseUrl
    }
}
