package com.lanvonex.core.component.hub.vod.status

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodStatus

/**
 * Builds the first status of a title that has none yet, holding only its watch position.
 */
object VodStatusFactory {
    fun create(teasableId: String, positionInSeconds: Long?, teasableType: TeasableType): VodStatus =
        VodStatus(teasableId = teasableId, teasableType = teasableType, positionInSeconds = positionInSeconds)
}
