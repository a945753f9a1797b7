package com.lanvonex.core.component.hub.item

import android.view.View

/**
 * Holder of a hub ad row: names its ad type and ad unit, and clears its ad when unbound.
 */
abstract class BaseAdItemViewHolder(itemView: View) : HubItemViewHolder(itemView), HubAdView {
    abstract fun getAdType(): Int

    abstract override fun getAdUnitId(): String

    abstract fun clearAd()

    override val id: String
        get() = getAdUnitId()

    override fun unbind() {
        clearAd()
    }
}
