package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One row of the season/episode order sheet: its price, whether it is disabled, and whether choosing it orders. */
@Parcelize
data class ContentOrderOptionViewState(
    val price: String?,
    val isDisabled: Boolean,
    val orderAction: Boolean,
) : Parcelable {
    fun isOrderAction(): Boolean = orderAction
}
