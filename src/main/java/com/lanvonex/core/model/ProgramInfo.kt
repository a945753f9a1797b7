/*
 * ProgramInfo is the EPG program model, used as player info and as a replayable show. Most
 * constructor values are private, and the interface getters expose them. progress is computed from
 * the wall clock on each read. The companion holds one shared Gson and a factory for placeholder
 * programs. PowerGuide builds its marker with the same argument list, but with id -1234 and an
 * empty cid.
 */
package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.Gson
import com.lanvonex.core.model.programinfo.CastPerson
import com.lanvonex.core.model.programinfo.ConnectedContent
import com.lanvonex.core.model.programinfo.CrewPerson
import kotlinx.parcelize.Parcelize

/**
 * An EPG program. Times are in milliseconds; replayUntil and recordingUntil are -1 when unknown.
 * The program id is read as id or as programId.
 */
@Parcelize
data class ProgramInfo(
    val id: Long,
    private val title: String?,
    private val episodeTitle: String?,
    private val startInMillis: Long,
    private val endInMillis: Long,
    private val cid: String,
    val categoryList: List<String>,
    val categoryIds: List<Int>,
    private val isBlackout: Boolean,
    val description: String?,
    private val imageToken: String?,
    val productionYear: Int,
    val productionCountryCode: String?,
    private val credits: CreditsInfoJson?,
    val genresList: List<String>,
    private val seriesId: Int,
    private val isSeriesRecordingEligible: Boolean,
    val isRecordingEligible: Boolean,
    val fsk: String?,
    private val episode: Int?,
    val season: Int?,
    private val hideUnlessRecording: Boolean,
    private val continueWatching: Boolean,
    private val durationInMillis: Long,
    val cast: List<CastPerson>,
    val crew: List<CrewPerson>,
    private val replayUntilInMillis: Long,
    val recordingUntilInMillis: Long,
    val isYouthProtectionRequired: Boolean,
    val connectedContents: List<ConnectedContent>
) : ProgramBaseInfo, ReplayableShow, Parcelable {

    /**
     * Null when there are no credits or their JSON text is null.
     */
    val creditsJsonString: String?
        get() = credits?.json

    /**
     * Share of the program already aired, from 0 to 1; null outside the airing time.
     */
    val progress: Float?
        get() {
            // The clock is read once, so the range check and the ratio use the same instant.
            val now = System.currentTimeMillis()
            // end > start keeps the divisor positive and rules out placeholders with -1 times.
            // Both ends are inclusive. For example, start 1000, end 3000 and now 2500 give 1500 /
            // 2000 = 0.75.
            return if (endInMillis > startInMillis && now in startInMillis..endInMillis) {
                (now - startInMillis).toFloat() / (endInMillis - startInMillis)
            } else {
                // Reached for programs that have not started or have ended, and for programs
                // without a valid span.
                null
            }
        }

    override fun getProgramId(): Long = id

    override fun getTitle(): String? = title

    /**
     * A missing episode title reads as "".
     */
    override fun getEpisodeTitle(): String = episodeTitle.orEmpty()

    override fun getStartInMillis(): Long = startInMillis

    override fun getEndInMillis(): Long = endInMillis

    override fun getCid(): String = cid

    override fun isBlackout(): Boolean = isBlackout

    override fun getImageToken(): String? = imageToken

    override fun getSeriesId(): Int = seriesId

    override fun isSeriesRecordingEligible(): Boolean = isSeriesRecordingEligible

    override fun getEpisode(): Int? = episode

    /**
     * Returns the stored duration instead of the ProgramBaseInfo default of end minus start;
     * placeholders store 0.
     */
    override fun getDurationInMillis(): Long = durationInMillis

    override fun getReplayUntilInMillis(): Long = replayUntilInMillis

    fun hideUnlessRecording(): Boolean = hideUnlessRecording

    fun continueWatching(): Boolean = continueWatching

    companion object {
        @JvmField
        val gson = Gson()

        /**
         * A placeholder program for a channel without EPG data: id -1 and start and end -1.
         */
        @JvmStatic
        fun emptyProgramInfoWithCid(cid: String): ProgramInfo = ProgramInfo(
            -1L, null, null, -1L, -1L, cid, emptyList(), emptyList(), false, null, null, -1, null,
            null, emptyList(), -1, false, false, null, null, null, false, false, 0L, emptyList(),
            emptyList(), -1L, -1L, false, emptyList()
        )
    }
}
