package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Response body of zapi/vod/subscriptions: the term tokens of the user's VOD subscriptions.
 */
class VodSubscriptionResponse(
    @SerializedName("subscriptions") val subscriptions: List<String>?
)
