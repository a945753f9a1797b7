package com.lanvonex.core.component.hub.item

import com.lanvonex.core.service.response.AdResponse

/**
 * A hub row showing one display ad; the row is identified by the ad's unit id.
 */
data class AdViewState(val ad: AdResponse) : HubItemViewState() {
    val adUnitId: String
        get() = ad.adUnitId
    override val id: String
        get() = adUnitId
}
