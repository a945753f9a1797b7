/*
 * Gson builds a SeriesResponse and its single nested Series from the answer's series object,
 * reading each field from its snake_case key. The recording-eligibility flag is kept private and
 * exposed only through isSeriesEligibleToBeRecorded. Nullable fields such as the image token,
 * current season and current sorting may be absent from the answer. Gson sets the fields by
 * reflection, so a missing key can still leave a non-null Kotlin type null.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.model.programinfo.ProgramInfoResponse

/**
 * Answer of the series call.
 */
class SeriesResponse(
    @SerializedName("series")
    val series: Series
) {

    /**
     * A TV series on one channel with the programs of the requested season.
     */
    class Series(
        @SerializedName("cid")
        val cid: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("image_token")
        val imageToken: String?,
        @SerializedName("season_numbers")
        val seasonNumbers: List<Int>,
        @SerializedName("current_season_number")
        val currentSeasonNumber: Int?,
        @SerializedName("sortings")
        val sortings: List<HubSort>,
        @SerializedName("current_sorting")
        val currentSorting: String?,
        @SerializedName("available_episodes")
        val availableEpisodes: Int,
        @SerializedName("total_episodes")
        val totalEpisodes: Int,
        @SerializedName("series_recording_active")
        val seriesRecordingActive: Boolean,
        @SerializedName("display_manage_recordings")
        val displayManageRecordings: Boolean,
        @SerializedName("series_eligible_to_be_recorded")
        private val seriesEligibleToBeRecorded: Boolean,
        @SerializedName("programs")
        val programs: List<ProgramInfoResponse>
    ) {
        /**
         * Returns the private backing field, so Java and Kotlin callers both read the server's
         * flag through this is-style function.
         */
        fun isSeriesEligibleToBeRecorded(): Boolean = seriesEligibleToBeRecorded
    }
}
