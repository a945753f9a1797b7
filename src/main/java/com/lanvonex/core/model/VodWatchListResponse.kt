package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Response body of the watch list endpoints: the titles on the user's watch list.
 */
class VodWatchListResponse(
    @SerializedName("watch_list") val watchList: List<Entry>?
) {
    class Entry(
        @SerializedName("teasable_id") val teasableId: String,
        @SerializedName("teasable_type") val teasableType: TeasableType
    )
}
