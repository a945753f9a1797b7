/*
 * Gson maps a usage quota here; each field is null when its JSON key is absent.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

data class RestrictedUsageInfo(
    @SerializedName("current_usage") val currentUsage: Int?,
    @SerializedName("usage_limit") val usageLimit: Int?,
    @SerializedName("next_reset") val nextReset: Int?
)
