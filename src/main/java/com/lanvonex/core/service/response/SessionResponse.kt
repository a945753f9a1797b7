package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.SessionInfo

/**
 * Answer of the v2 session call.
 */
class SessionResponse(
    @SerializedName("session")
    val sessionInfo: SessionInfo
)
