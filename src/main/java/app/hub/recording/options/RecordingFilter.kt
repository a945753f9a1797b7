package app.hub.recording.options

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.service.response.ClientSideFilter
import com.lanvonex.core.service.response.FilterAttribute

/**
 * Filters are applied one after another, so a null or empty filter list returns the recordings
 * unchanged.
 */
object RecordingFilter {

    // A category filter matches when any of the recording's category ids is among the filter values
    private fun matchesFilterAttributes(filter: ClientSideFilter, recording: OfflineLocalRecording): Boolean {
        // Attributes other than category id never exclude a recording.
        return when (filter.attribute) {
            // A category filter with null values matches no recording.
            FilterAttribute.CATEGORY_ID ->
                recording.lpvrInfo.categoryIds.any { categoryId -> filter.values.orEmpty().map { it.toInt() }.contains(categoryId) }
            else -> true
        }
    }

    // Keeps only the recordings that match every filter
    fun applyFilters(recordings: List<OfflineLocalRecording>, filters: List<ClientSideFilter>?) =
            filters?.fold(recordings, { list, filter -> list.filter { matchesFilterAttributes(filter, it) } }) ?: recordings
}
