/*
 * Builds player stream info view states from a channel and a program. For a back stream on a
 * locked screen it hides the channel and program details, and it picks overlay values from the
 * lock state. createEmpty returns a state whose title, subtitle and icon are null, with the
 * default background and overlays.
 */
package com.lanvonex.core.component.player

import android.net.Uri
import app.channel.data.ChannelData
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.ProgramBaseInfo
import net.appmodule.osnatelTV.R

class StreamInfoViewStateFactory {

    fun createEmpty(): PlayerControlStreamInfoViewState {
        return PlayerControlStreamInfoViewState(null, null, null)
    }

    fun create(
        channel: ChannelData?,
        info: ProgramBaseInfo?,
        channelLogoUriFactory: ChannelLogoUrlProvider,
        isBackStream: Boolean,
        isScreenLocked: Boolean,
        castDeviceName: CharSequence? = null,
        backgroundImageUrl: String? = null,
        isBlurBackground: Boolean = true,
        backgroundOverlayColor: Int = -1,
        backgroundOverlayResourceDrawable: Int = R.drawable.mobile_player_background_overlay
    ): PlayerControlStreamInfoViewState {
        // a back stream on a locked screen shows no icon, title or subtitle
        val iconUrl = if (isBackStream && isScreenLocked) null else channelLogoUriFactory.createLogoUrl(channel, ChannelData.DIMEN_84_48)?.let { Uri.parse(it) } ?: getLogoUri(info)
        val backgroundUrl = backgroundImageUrl?.let { Uri.parse(it) }
        val title = if (isBackStream && isScreenLocked) null else info?.title
        // A null or empty episode title falls back to the program subtitle.
        val subTitle = if (isBackStream && isScreenLocked) null else if (!info?.episodeTitle.isNullOrEmpty()) info?.episodeTitle else info?.subtitle
        // Only a locked back stream forces overlay color 0; in every other case the passed color
        // is used, -1 by default.
        val overlayColor = (if (isScreenLocked && isBackStream) {
            0
        } else {
            backgroundOverlayColor
        })
        // The overlay drawable applies only on a locked screen, so when unlocked it is 0 whatever
        // is passed.
        val overlayResource = (if (!isScreenLocked) {
            0
        } else {
            backgroundOverlayResourceDrawable
        })
        return PlayerControlStreamInfoViewState(
            title,
            subTitle,
            iconUrl,
            backgroundUrl,
            isBlurBackground,
            overlayColor,
            overlayResource,
            castDeviceName,
            channel?.cid
        )
    }

    /**
     * An empty logo string gives null rather than a parsed Uri.
     */
    private fun getLogoUri(info: ProgramBaseInfo?): Uri? = info?.logo?.takeIf { !it.isEmpty() }?.let { Uri.parse(it) }

    companion object
}
