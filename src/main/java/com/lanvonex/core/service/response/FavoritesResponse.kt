package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of the favorites call: the cids of the favorite channels, in order.
 */
class FavoritesResponse(
    @SerializedName("favorites")
    val favorites: List<String>
)
