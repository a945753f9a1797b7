package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcelable
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType
import kotlinx.parcelize.Parcelize

/** One way to order a VOD title: the price and quality of one term of a terms catalog, and how it is sold. */
@Parcelize
data class OrderOptionViewState(
    val price: String?,
    val quality: VodQuality,
    val vodType: VodType,
    val termToken: String? = null,
) : Parcelable
