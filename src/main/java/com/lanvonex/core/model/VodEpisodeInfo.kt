package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Player info of a VOD episode. It has no program id (-1), channel or series; its span runs from
 * 0 to the episode runtime.
 */
@Parcelize
class VodEpisodeInfo(
    private val title: String?,
    private val subtitle: String?,
    private val imageToken: String?,
    private val durationInMillis: Long
) : OnDemandInfo(durationInMillis), Parcelable {

    override fun getTitle(): String? = title

    override fun getSubtitle(): String? = subtitle

    override fun getImageToken(): String? = imageToken
}
