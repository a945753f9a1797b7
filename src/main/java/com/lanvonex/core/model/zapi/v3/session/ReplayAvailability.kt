/*
 * Lists the replay states, each read from the lowercase JSON string in its SerializedName.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

/**
 * Gson's default enum handling gives null for a JSON value that matches no listed name.
 */
enum class ReplayAvailability {
    @SerializedName("available")
    AVAILABLE,
    @SerializedName("unavailable")
    UNAVAILABLE,
    @SerializedName("needs_activation")
    NEEDS_ACTIVATION,
    @SerializedName("subscribable")
    SUBSCRIBABLE
}
