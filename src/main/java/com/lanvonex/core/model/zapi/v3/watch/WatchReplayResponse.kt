/*
 * Holds a replay watch reply parsed from JSON by Gson field names: the stream to play, optional
 * restriction and youth-protection integers, a DRM-limit flag and optional tracking settings.
 */
package com.lanvonex.core.model.zapi.v3.watch

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.StreamInfo

data class WatchReplayResponse(
    @SerializedName("stream")
    val stream: StreamInfo,
    @SerializedName("restricted_usage_expiration")
    val restrictedUsageExpiration: Int?,
    @SerializedName("youth_protection_pin_required_at")
    val youthProtectionPinRequiredAt: Int?,
    @SerializedName("drm_limit_applied")
    val drmLimitApplied: Boolean?,
    @SerializedName("tracking")
    val tracking: WatchTrackingInfo?
)
