package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Player info of a VOD movie. It has no program id (-1), channel or series; its span runs from 0
 * to the movie runtime.
 */
@Parcelize
class VodMovieInfo(
    private val title: String,
    private val imageToken: String?,
    private val durationInMillis: Long
) : OnDemandInfo(durationInMillis), Parcelable {

    override fun getTitle(): String = title

    override fun getImageToken(): String? = imageToken
}
