/*
 * Wraps one group of search results with the string resource used as its title, chosen from the
 * group's type string. Groups compare and hash by that title alone.
 */
package com.lanvonex.mobile.search

import androidx.annotation.StringRes
import com.lanvonex.core.service.response.SearchVodResponse
import net.appmodule.osnatelTV.R

class SearchListGroup<T>(type: String, results: List<T>) {
    @get:StringRes
    val titleResId: Int

    val items: List<T>

    init {
        // Each known type maps to one title resource, and "l" and "le" share one; any other type
        // gets the empty string resource.
        if (type == "search_type_channel") {
            this.titleResId = R.string.search_result_group_channels
        } else if (type == "e") {
            this.titleResId = R.string.search_result_group_available_now
        } else if (type == "l" || type == "le") {
            this.titleResId = R.string.search_result_group_available_past
        } else if (type == "search_type_recordings") {
            this.titleResId = R.string.playlist
        } else if (type == "avod") {
            this.titleResId = R.string.search_result_group_ondemand
        } else if (type == SearchVodResponse.SEARCH_VOD) {
            this.titleResId = R.string.vod_search_results_title
        } else if (type == "g") {
            this.titleResId = R.string.search_result_group_available_later
        } else if (type == "external") {
            this.titleResId = R.string.search_result_tv_group_external
        } else {
            this.titleResId = R.string.empty_string
        }
        this.items = results
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        // Only the exact SearchListGroup class can match, never a subclass.
        if (SearchListGroup::class.java != o?.javaClass) {
            return false
        }

        val that = o as SearchListGroup<*>
        // The items are not compared, so two groups with the same title are equal even with
        // different results; an "l" group and an "le" group are also equal.
        return this.titleResId == that.titleResId
    }

    override fun hashCode(): Int {
        // Uses the title id itself, which keeps it consistent with equals.
        return titleResId
    }

    companion object
}
