package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The order options offered for one VOD title, with the title and channel shown above them. */
@Parcelize
data class OrderOptionsViewState(
    val title: String,
    val options: List<OrderOptionViewState>,
    val channelLogoWhiteUrl: String? = null,
    val channelName: String? = null,
    val format: String? = null,
) : Parcelable
