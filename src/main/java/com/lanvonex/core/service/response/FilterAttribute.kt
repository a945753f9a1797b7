package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Attribute a client side filter applies to.
 */
enum class FilterAttribute {
    @SerializedName("category_id")
    CATEGORY_ID
}
