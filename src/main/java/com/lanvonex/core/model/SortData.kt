package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

/**
 * One sort key of a hub sorting: the attribute to sort local recordings by and its direction.
 */
class SortData(
    @SerializedName("attribute")
    val attribute: String?,

    @SerializedName("direction")
    val direction: String?
) {
    /**
     * Null for an attribute local recordings cannot be sorted by. "start" sorts by the scheduled
     * start, ascending unless direction is "desc".
     */
    fun getComparator(index: Int): Comparator<OfflineLocalRecording>? = when (attribute) {
        "start" -> if (direction == "desc") {
            compareByDescending { it.scheduledStartMs }
        } else {
            compareBy { it.scheduledStartMs }
        }
        else -> null
    }
}
