package app.channel

import com.lanvonex.core.model.Availability

/**
 * Selection and sort order for the channels_with_qualities query; written from its caller ChannelStore.
 */
object ChannelSelectionQueries {

    /**
     * Joins the flag, the availability filter and the extra selection with AND; null when none applies.
     * The availability constants are inlined as escaped literals (ChannelStore passes no selection arguments); the extra selection comes from the caller.
     */
    @JvmStatic
    fun selection(flagged: Boolean, availabilityFilter: Array<Availability>?, selection: String?): String? {
        val parts = ArrayList<String>()
        if (flagged) {
            parts.add("channels.favorite != -1")
        }
        if (availabilityFilter != null && availabilityFilter.isNotEmpty()) {
            parts.add("qualities.availability IN (" + availabilityFilter.joinToString { android.database.DatabaseUtils.sqlEscapeString(it.serialized) } + ")")
        }
        if (!selection.isNullOrEmpty()) {
            parts.add("($selection)")
        }
        return if (parts.isEmpty()) null else parts.joinToString(" AND ")
    }

    @JvmStatic
    fun sortOrder(flagged: Boolean): String? {
        return if (flagged) "channels.favorite ASC" else "channels.number ASC"
    }
}
