/*
 * Holds an optional base URL, customer id and eligibility flag, read by Gson from snake_case JSON
 * keys.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

data class SkyInfo(
    @SerializedName("base_url") val baseUrl: String?,
    @SerializedName("customer_id") val customerId: String?,
    @SerializedName("authentication_eligible") val authenticationEligible: Boolean?
)
