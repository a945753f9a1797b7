package com.lanvonex.core.util

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.common.base.content.StringProvider
import app.storage2.SessionManager
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.DiscreteTimeShow
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.ReplayableShow
import com.lanvonex.core.model.domain.SessionInfo
import java.util.Locale

/**
 * Checks availability of programs and recordings, such as:
 *
 *  * is recording for the given program allowed?
 *  * is replay for the given program allowed?
 *
 */
class ProgramAvailabilityChecker constructor(
    private val sessionPrefs: SessionManager,
    private val stringProvider: StringProvider,
    private val channelFieldProvider: ChannelAvailability,
) {

    /**
     * Returns the elapsed fraction of the interval from [startDate] to [endDate],
     * or null if either is missing.
     */
    fun getProgressFraction(startDate: Long?, endDate: Long?): Float? {
        // The result is not clamped: it is negative before start and above 1 after end. Equal
        // start and end divides by zero, giving Infinity or NaN. Example: start 0, end 1000, now
        // 250 gives 0.25.
        return if (startDate == null || endDate == null) {
            null
        } else (System.currentTimeMillis() - startDate) / (endDate - startDate).toFloat()
    }

    /**
     * @param time a long representing time in milliseconds.
     * @return true when time happened on future devices's time, false otherwise.
     */
    fun isWithinWindow(time: Long): Boolean = time.isInFuture()

    /**
     * @param programInfo to check if it can be recorded.
     * @return true if program local recording can be available now, false otherwise
     */
    fun isLocalRecordable(programInfo: ProgramInfo): Boolean =
        isLocalRecordingEnabled() && (isAvailableNow(programInfo) || isUpcoming(programInfo))

    /**
     * @param channelData of the program to check for recording.
     * @param programInfo whether the given programInfo can be recorded.
     * @return true if the given programInfo can be recorded.
     */
    fun canRecord(channelData: ChannelData?, programInfo: ProgramInfo?): Boolean {
        // Needs a playable channel quality, a recordingUntil still in the future, and a session
        // earliest recording start that is positive and before the program end.
        return if (channelData == null || programInfo == null) {
            false
        } else channelFieldProvider.hasAvailableQuality(channelData)
            && programInfo.recordingUntilInMillis.isInFuture()
            && isRecordingScheduled(programInfo)
    }

    /**
     * @param channelData of the program to check for replay.
     * @param replayableShow whether the given program can be replayed.
     * @return true if the given show is available for replay at the moment, does not take into consideration whether replay is allowed in the application configuration.
     */
    fun isReplayable(channelData: ChannelData?, replayableShow: ReplayableShow?): Boolean {
        // Does not consult isReplayEnabled; callers must check app-level replay availability
        // separately.
        return if (replayableShow == null || channelData == null) {
            false
        } else channelFieldProvider.hasAvailableQuality(channelData)
            && !replayableShow.isBlackout
            && replayableShow.startInMillis.isPastAfterMinute()
            && isReplayWindowOpen(replayableShow)
    }


    /**
     * @param discreteTimeShow the show to check.
     * @return true if program can be watched without regard to the channel it was shown on; mainly checks if the show is already broadcasted
     */
    fun isAvailableNow(discreteTimeShow: DiscreteTimeShow?): Boolean {
        // Null is not available. Otherwise start must be now or past and end still in the future.
        return discreteTimeShow?.let { isPlayableInterval(it.startInMillis, it.endInMillis) } ?: false
    }

    /**
     * @param programBaseInfo the show to check.
     * @return true if program can be watched without regard to its channel
     */
    fun isPlayable(programBaseInfo: ProgramBaseInfo?): Boolean {
        // Only ProgramInfo carries a blackout flag; other ProgramBaseInfo types are treated as
        // never blacked out.
        val notBlackout = when (programBaseInfo) {
            is ProgramInfo -> !programBaseInfo.isBlackout
            else -> true
        }

        return programBaseInfo != null && notBlackout && isAvailableNow(programBaseInfo)
    }

    fun isReplayWindowOpen(replayableShow: ReplayableShow): Boolean {
        val sessionInfo = sessionPrefs.session
        // A missing session or a non-positive earliest start closes the window. Both conditions
        // apply along with replayUntil lying in the future.
        return (sessionInfo != null
            && replayableShow.replayUntilInMillis.isInFuture()
            && sessionInfo.replayEarliestStartTimeInMillis > 0
            && sessionInfo.replayEarliestStartTimeInMillis.isBefore(replayableShow.endInMillis))
    }

    fun isBeforeNow(time: Long): Boolean = time.isPastAfterMinute()

    /**
     * Stricter than hasReplayAccess: only AVAILABLE counts, and a missing session gives false.
     */
    fun isReplayEnabled(): Boolean =
        sessionPrefs.session?.replayAvailability == SessionInfo.ReplayAvailability.AVAILABLE

    fun isLocalRecordingEnabled(): Boolean = sessionPrefs.session?.isLocalRecordingEligible ?: false

    fun isRecordingEnabled(): Boolean = sessionPrefs.session?.isRecordingEligible ?: false

    /**
     * True for any state except UNAVAILABLE, including when there is no session.
     */
    fun hasReplayAccess(): Boolean =
        sessionPrefs.session?.replayAvailability != SessionInfo.ReplayAvailability.UNAVAILABLE

    private fun isRecordingScheduled(programInfo: ProgramInfo): Boolean {
        // True only when the session's earliest recording start is positive and strictly before
        // the program end. A missing session gives false.
        return sessionPrefs.session?.recordingEarliestStartTimeInMillis
            ?.takeIf { it > 0 }
            ?.takeIf { it < programInfo.endInMillis }
            ?.let { true }
            ?: false
    }

    /**
     * The start bound is inclusive through isNow; the end must still be in the future.
     */
    private fun isPlayableInterval(start: Long, end: Long): Boolean = (start.isInPast() || start.isNow()) && end.isInFuture()

    /**
     * @param programBaseInfo the ProgramBaseInfo object.
     * @return a boolean stating whether the program's start lies in the future.
     */
    fun isUpcoming(programBaseInfo: ProgramBaseInfo?): Boolean = programBaseInfo?.let { isWithinWindow(it.startInMillis) } ?: false

    /**
     * @param recordingInfo the RecordingInfo object.
     * @return a boolean stating whether the recording's start lies in the future.
     */
    fun isRecordingUpcoming(recordingInfo: RecordingInfo?): Boolean = recordingInfo?.let { isWithinWindow(it.startInMillis) } ?: false

    companion object {

        private val TAG = ProgramAvailabilityChecker::class.java.simpleName

        private val WHITESPACE_REGEX = Regex("\\s")

        private val NON_WORD_REGEX = Regex("\\W")

        /**
         * @param avodVideo the AVOD video object.
         * @return the duration of this programs in minutes:
         * the difference between start and end time expressed in minutes or -1 of the interval is not valid
         */
        fun getDurationMinutes(avodVideo: AvodVideo): Int {
            val seconds: Long = avodVideo.durationInSec
            // Zero or negative durations give -1. Integer division truncates, so 119 s gives 1.
            if (seconds > 0) {
                val minutes = (seconds / 60).toInt()
                if (minutes >= 0) {
                    return minutes
                }
            }
            return -1
        }

        /**
         * @param baseInfo the ProgramBaseInfo object.
         * @return the duration of this programs in minutes:
         * the difference between start and end time expressed in minutes or -1
         */
        fun getProgramDurationMinutes(baseInfo: ProgramBaseInfo?): Int {
            if (baseInfo == null) {
                return -1
            }
            // Milliseconds are truncated to seconds before subtracting. Both ends must be
            // positive. Example: 1,000,000 ms to 4,600,000 ms is 3600 s, giving 60. An end before
            // the start gives -1.
            val startSeconds: Long = baseInfo.startInMillis / 1000
            val endSeconds: Long = baseInfo.endInMillis / 1000
            if (startSeconds > 0 && endSeconds > 0) {
                val minutes = ((endSeconds - startSeconds) / 60).toInt()
                if (minutes >= 0) {
                    return minutes
                }
            }
            return -1
        }

        /**
         * @param programTitle the title to convert.
         * @return A string that is a url safe version of the title.
         */
        fun toSlug(programTitle: String): String {
            // Example: "Foo_Bär" becomes "foo-baer".
            if (programTitle.isEmpty()) {
                return ""
            }
            var result = programTitle
            // The umlauts and ß must be transliterated before the \W pass, which drops anything
            // outside [A-Za-z0-9_]. Uppercase forms map straight to the lowercase pairs.
            result = result.replace("\u00e4", "ae").replace("\u00c4", "ae").replace("\u00f6", "oe").replace("\u00d6", "oe").replace("\u00fc", "ue").replace("\u00dc", "ue").replace("\u00df", "ss")
            //replace whitespace with dash
            result = WHITESPACE_REGEX.replace(result, "-")
            //remove non word characters
            result = NON_WORD_REGEX.replace(result, "")
            //replace underscores with hyphens
            result = result.replace("_", "-")
            //lower-case
            result = result.lowercase(Locale.getDefault())

            return result

        }
    }
}
