package com.lanvonex.network_util.response

import com.google.gson.annotations.SerializedName

/**
 * Plain success answer of a ZAPI call.
 */
class ZapiSuccessResponse(
    @SerializedName("success")
    val isSuccess: Boolean
)
