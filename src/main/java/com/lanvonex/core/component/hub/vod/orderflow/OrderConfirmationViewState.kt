package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The confirmation of one chosen order option: the title, the option and the disclaimer of its terms catalog. */
@Parcelize
data class OrderConfirmationViewState(
    val title: String,
    val disclaimer: String?,
    val orderOption: OrderOptionViewState,
    val channelLogoWhiteUrl: String? = null,
    val channelName: String? = null,
    val format: String? = null,
    val startTime: String? = null,
) : Parcelable
