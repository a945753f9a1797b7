package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

/**
 * @param label
 * This is just display label, can be used in UI.
 */
data class HubSort(
    @SerializedName("label")
    val label: String,

    @SerializedName("param")
    val param: String,

    @SerializedName("sort_by")
    val sortData: List<SortData>?,
) {
    /**
     * Chains the comparators of all sort entries in order; null when none is available.
     */
    fun getComparator(index: Int): Comparator<OfflineLocalRecording>? {
        // Starts at null so entries without a comparator are skipped; if none yields one, the
        // result stays null.
        return sortData?.fold(
            null,
            { accumulator: Comparator<OfflineLocalRecording>?,
                sortData: SortData ->
                sortData.getComparator(index)?.let { comparator ->
                    if (accumulator == null) {
                        comparator
                    } else {
                        // then() consults the new comparator only on ties, so earlier entries in
                        // sortData take precedence.
                        accumulator.then(
                            comparator
                        )
                    }
                } ?: accumulator
            }
        )
    }
}
