package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * A filter the app applies itself: the recording matches when its attribute has one of the values.
 * An unknown attribute reads as null.
 */
class ClientSideFilter(
    @SerializedName("attribute")
    val attribute: FilterAttribute?,
    @SerializedName("values")
    val values: List<String>?
)
