package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The season/episode order sheet: season title and number, episode number text and title, and the options (season first, then episode). */
@Parcelize
data class ContentOrderViewState(
    val seasonTitle: String,
    val episodeNumberText: String,
    val episodeTitle: String,
    val options: List<ContentOrderOptionViewState>,
    val seasonNumber: Int,
) : Parcelable
