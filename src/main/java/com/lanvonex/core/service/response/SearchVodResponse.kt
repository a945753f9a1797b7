package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of the VOD search.
 */
class SearchVodResponse(
    @SerializedName("results")
    val results: List<VodResult>?
) {
    companion object {
        /**
         * Search result group type of the VOD results.
         */
        const val SEARCH_VOD = "vod"
    }
}
