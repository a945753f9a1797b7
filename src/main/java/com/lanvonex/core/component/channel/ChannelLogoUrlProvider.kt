/*
 * Builds channel logo image URLs from the session's logo base URL. getLogoUrl passes straight
 * through to createLogoUrl, which picks the channel's preferred quality and hands that quality's
 * logo token to buildLogoUrl. The result is null if the channel, the quality, the token or the
 * base URL is null.
 */
package com.lanvonex.core.component.channel

import app.channel.data.ChannelData
import app.channel.data.ChannelQualityProvider
import app.storage2.SessionManager
import com.lanvonex.core.model.ChannelLogoDimension
import com.lanvonex.core.model.LogoBackColor

class ChannelLogoUrlProvider constructor(
    private val sessionPrefs: SessionManager,
    private val channelQualityProvider: ChannelQualityProvider
) {

    fun getLogoUrl(
        channel: ChannelData?,
        dimension: ChannelLogoDimension,
        backColor: LogoBackColor = LogoBackColor.BLACK
    ) = createLogoUrl(channel, dimension, backColor)

    fun createLogoUrl(
        channel: ChannelData?,
        dimension: ChannelLogoDimension,
        backColor: LogoBackColor = LogoBackColor.BLACK,
        hq: Boolean = false
    ) = channel?.let {
        // hq goes to the quality provider, and getLogoUrl always leaves it at the default false.
        val quality = channelQualityProvider.getPreferredQuality(it, hq)
        buildLogoUrl(quality?.logoToken, dimension, backColor)
    }

    fun buildLogoUrl(
        logoToken: String?,
        dimension: ChannelLogoDimension,
        backColor: LogoBackColor = LogoBackColor.BLACK
    ) =
        if (sessionPrefs.logoBaseUrl != null && logoToken != null) {
            // For base B, token T, back color C and dimension string D, the result is B/T/C/D.png.
            sessionPrefs.logoBaseUrl + "/" +
                logoToken + "/" +
                backColor.color + "/" +
                dimension.getDimenString() + ".png"
        } else {
            null
        }
}
