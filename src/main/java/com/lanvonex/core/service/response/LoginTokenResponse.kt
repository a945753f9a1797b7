package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Mapped Login token response
 */
data class LoginTokenResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("login_token")
    val loginToken: String,
    @SerializedName("public_id")
    val publicId: String
)
