/*
 * Fetches the AvodVideo for a token by handing the call straight to the injected SessionRepository
 * and returning its Single unchanged.
 */
package com.lanvonex.core.component.hub.vod

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.service.zapi.SessionRepository
import io.reactivex.Single

class AvodVideoLoader(private val zapiClientV2: SessionRepository) {
    fun loadAvodVideo(token: String): Single<AvodVideo> {
        return zapiClientV2.getAvodVideo(token)
    }
}
