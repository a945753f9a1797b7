package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Player info of an AVOD video. It has no program id (-1), channel or series; its span runs from
 * 0 to the video duration.
 */
@Parcelize
class AvodVideoInfo(
    private val title: String?,
    private val subtitle: String?,
    private val brandLogoUrl: String?,
    private val imageUrlToken: String?,
    private val durationInMs: Long
) : OnDemandInfo(durationInMs), Parcelable {

    override fun getTitle(): String? = title

    override fun getSubtitle(): String? = subtitle

    override fun getLogo(): String? = brandLogoUrl

    override fun getImageToken(): String? = imageUrlToken
}
