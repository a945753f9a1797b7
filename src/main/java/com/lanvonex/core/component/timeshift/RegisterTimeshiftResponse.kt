package com.lanvonex.core.component.timeshift

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.QualityLevel

/**
 * Response of a timeshift registration.
 */
data class RegisterTimeshiftResponse(

    /**
     * Unix time (in seconds) at which the request was registered by the server.
     * Used together with [allowedOffsetInSec].
     */
    @SerializedName("registered_at") val registeredAtInSec: Int,
    /**
     * Allowed seeking offset in seconds.
     */
    @SerializedName("allowed_offset") val allowedOffsetInSec: Int,
    @SerializedName("allowed_quality") val allowedQuality: QualityLevel?,
    @SerializedName("forward_seeking") val isForwardSeeking: Boolean
)
