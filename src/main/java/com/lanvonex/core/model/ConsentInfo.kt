/*
 * Holds one consent entry read from JSON by Gson, which fills each annotated property from the key
 * named in its @SerializedName.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Only value is a nullable Boolean, while isConfirmationOnly must always hold true or false.
 */
data class ConsentInfo(
    val identifier: String,
    @SerializedName("value") val value: Boolean?,
    @SerializedName("confirmation_only") val isConfirmationOnly: Boolean,
    val title: String?,
    @SerializedName("link_title") val linkTitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("redirect_url") val redirectUrl: String?,
    @SerializedName("embed_url") val embedUrl: String?,
    @SerializedName("plaintext_url") val plaintextUrl: String?
)
