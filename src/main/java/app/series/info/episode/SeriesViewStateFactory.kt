/*
 * Builds series, season and episode view states from program, recording, channel and session data.
 * Image tokens become URLs through ImageUrlBuilder, and channel logos come from
 * ChannelLogoUrlProvider. The current session from SessionManager gates recording eligibility, and
 * the result is read again on every build call. ProgramAvailabilityChecker decides both the click
 * target and whether recording is allowed. The public build methods keep no state between calls.
 */
package app.series.info.episode

import android.content.res.Resources
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.common.base.content.StringProvider
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.RecordingViewStateData
import app.storage2.SessionManager
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.isPastAfterMinute
import com.lanvonex.core.util.isInFuture
import com.lanvonex.core.util.plusOneMinute
import com.lanvonex.core.views.live.LiveProgress
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import net.appmodule.osnatelTV.R

class SeriesViewStateFactory(
    private val sessionPrefs: SessionManager,
    private val stringProvider: StringProvider,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val androidOSProvider: AndroidOsProvider,
    private val resources: Resources,
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val channelLogoUriFactory: ChannelLogoUrlProvider,
    private val channelFieldProvider: ChannelAvailability
) {
    /**
     * This uses the same logo size as channelLogoUri but on a white background. It is used for the
     * episode bottom sheet.
     */
    private fun ChannelData.channelLogoUriWhite(): String? =
        channelLogoUriFactory.createLogoUrl(this, ChannelData.DIMEN_84_48, LogoBackColor.WHITE)

    private fun ChannelData.channelLogoUri(): String? =
        channelLogoUriFactory.createLogoUrl(this, ChannelData.DIMEN_84_48)

    /**
     * The branches are checked in order, so the first match wins. A program that is playable opens
     * live even if a recording exists. Recording playback is chosen only when a recording is
     * present and its start passes isPastAfterMinute. Only after that is replay considered, and
     * program details are the fallback.
     */
    private fun buildSeriesTarget(
        programInfo: ProgramInfo,
        channel: ChannelData?,
        recordingInfo: RecordingInfo?
    ): ClickAction =
        when {
            programInfoHelper.isPlayable(programInfo) ->
                PlayLive(programInfo.cid)
            recordingInfo?.startInMillis?.isPastAfterMinute() == true ->
                PlayRecording(recordingInfo.id)
            programInfoHelper.isReplayable(channel, programInfo) ->
                PlayReplay(programInfo.programId, programInfo.cid)
            else ->
                OpenProgramDetails(programInfo.programId, programInfo.cid)
        }

    /**
     * For example, season 2 with episode 5 gives the season label, then 2, then the episode label,
     * then 05. A null season with episode 12 gives a 0 in the season slot and then 12. A season
     * with no episode gives the season part only. Both null gives an empty string.
     */
    private fun formatEpisodeLabel(seasonNumber: Int?, episodeNumber: Int?) = buildString {
        when {
            episodeNumber != null -> {
                append(resources.getString(R.string.details_season_number))
                append(seasonNumber ?: "0")
                append(resources.getString(R.string.details_episode_number))
                // padStart only widens the number, so 123 stays 123.
                append(episodeNumber.toString().padStart(2, '0'))
            }
            seasonNumber != null -> {
                append(resources.getString(R.string.details_season_number))
                append(seasonNumber)
            }
        }
    }

    private fun getImageUrl(
        imageToken: String?,
        imageType: ImageType = ImageType.NONE
    ): String? {
        return zapiImageUrlFactory.buildImageUrl(imageToken, imageType)
    }

    /**
     * A null program gives a null live interval instead of throwing.
     */
    private fun ProgramBaseInfo?.toTimeRange(): LiveProgress? = this?.let { info ->
        LiveProgress(info.startInMillis, info.endInMillis)
    }

    /**
     * Turns one episode's inputs into an EpisodeViewState. If the episode title is blank, the
     * broadcast title is used instead. The episode counts as after now when remainingLabel plus
     * one minute is still in the future. Recording progress and the click target both come from
     * recordingPlaying's recordingInfo, so a null recordingPlaying gives no progress. With no
     * recording info, the click target falls through to the play, replay or details checks.
     */
    fun buildEpisodeViewState(
        cid: String,
        seasonNumber: Int?,
        episodeNumber: Int?,
        broadcastTitle: String,
        episodeTitle: String,
        subtitle: String?,
        imageToken: String?,
        duration: Int,
        isRecording: Boolean,
        remainingLabel: Long,
        channel: ChannelData?,
        isRecordingInVodFilterShown: Boolean,
        programInfo: ProgramInfo,
        recordingPlaying: IsRecordingPlaying?
    ): EpisodeViewState {
        val channelLogo =
            zapiImageUrlFactory.buildThumbnailUrl(programInfo.cid)
        // The last argument is null, so every episode built here has no local-recording provider
        // info.
        val recordingViewState =
            buildRecordingViewState(recordingPlaying, channel, programInfo, isRecordingInVodFilterShown, null)
        return EpisodeViewState(
            title = episodeTitle.takeUnless { it.isBlank() } ?: broadcastTitle,
            description = subtitle,
            episodeNumberText = formatEpisodeLabel(seasonNumber, episodeNumber),
            availableEpisodes = duration,
            continueWatching = isRecording,
            isAfterNow = remainingLabel.plusOneMinute().isInFuture(),
            channelLogoUri = channel?.channelLogoUri(),
            bottomSheetChannelLogoUri = channel?.channelLogoUriWhite(),
            imageUri = getImageUrl(imageToken),
            liveInterval = programInfo.toTimeRange(),
            nonLiveProgress = getRecordingProgress(recordingPlaying?.recordingInfo),
            recordingViewStateData = recordingViewState,
            programId = programInfo.programId,
            userCanRecord = isRecordingEligible(),
            seriesId = programInfo.seriesId,
            cid = cid,
            liveThumbnailUrl = channelLogo,
            clickAction = buildSeriesTarget(programInfo, channel, recordingPlaying?.recordingInfo)
        )
    }

    /**
     * The program's series-recording eligibility fills isInProgress, and the VOD-filter flag fills
     * isWatched.
     */
    private fun buildRecordingViewState(
        recordingPlaying: IsRecordingPlaying?,
        channel: ChannelData?,
        programInfo: ProgramBaseInfo?,
        isRecordingInVodFilterShown: Boolean,
        providerInfo: ProgramRecorderInfo?
    ) = RecordingViewStateData(
        recordingViewState = recordingPlaying,
        isAvailable = isRecordingAllowed(channel, recordingPlaying?.recordingInfo, programInfo),
        isWatched = isRecordingInVodFilterShown,
        isInProgress = programInfo?.isSeriesRecordingEligible() == true,
        teaserAvailability = channel,
        localRecording = providerInfo
    )

    /**
     * Called from buildEpisodeViewState, this always receives a ProgramInfo, so the checker's
     * cloud or local recordability decides the result. For any other ProgramBaseInfo, including
     * null, the result is true only when recording info exists.
     */
    private fun isRecordingAllowed(channel: ChannelData?, recordingInfo: RecordingInfo?, info: ProgramBaseInfo?): Boolean {
        return if (info is ProgramInfo) {
            val canRecord = programInfoHelper.canRecord(channel, info)
            val isLocalRecordable = programInfoHelper.isLocalRecordable(info)
            canRecord || isLocalRecordable
        } else {
            recordingInfo != null
        }
    }

    /**
     * Without a session this returns false.
     */
    private fun isRecordingEligible(): Boolean =
        sessionPrefs.getSession()?.isRecordingEligible ?: false

    /**
     * For example, start 0, end 1000 and position 250 give 0.25. A position of 1200 gives 1.2,
     * which is capped to 1. A position at or before the start gives null rather than 0. If start
     * equals end, a later position divides to Infinity and becomes 1, and a position equal to the
     * start gives NaN and then null.
     */
    private fun getRecordingProgress(
        recordingInfo: RecordingInfo?
    ) = recordingInfo?.let {
        val total = (it.endInMillis - it.startInMillis).toFloat()
        val current = (it.positionInMillis - it.startInMillis).toFloat()
        val progress = current / total
        when {
            progress > 1f -> 1f
            progress > 0f -> progress
            else -> null
        }
    }

    /**
     * For example, 3 gives the season string, a space and 3. Only -1 maps to the all-episodes
     * string, so any other negative number still gets a season name.
     */
    fun buildSeasonViewState(seasonNumber: Int): SeasonViewState {
        val seasonName = if (seasonNumber != -1) {
            "${stringProvider.getString(R.string.season)} $seasonNumber"
        } else {
            stringProvider.getString(R.string.all_episodes)
        }
        return SeasonViewState(
            seasonNo = seasonNumber,
            seasonName = seasonName
        )
    }

    fun buildSeriesViewState(
        seriesId: Int,
        cid: String,
        channel: ChannelData?,
        title: String,
        imageUri: String?,
        seriesRecordingEnabled: Boolean,
        currentSeason: Int,
        seasonsViewStates: List<SeasonViewState>,
        seriesRecordingEligible: Boolean
    ): SeriesViewState {
        // The series image is passed in as a token and converted here with ImageType.NONE.
        val seriesImageUrl = getImageUrl(imageUri)
        val user = sessionPrefs.getSession()
        // Series recording is shown as eligible only when both the series flag and the session
        // flag are true. No session counts as not eligible.
        val canRecord = user?.isSeriesRecordingEligible ?: false
        return SeriesViewState(
            seriesId = seriesId,
            cid = cid,
            channelLogoUri = channel?.channelLogoUri(),
            title = title,
            imageUri = seriesImageUrl,
            seriesRecordingEnabled = seriesRecordingEnabled,
            currentSeason = currentSeason,
            seasonViewStates = seasonsViewStates,
            channelTitle = channel?.let { channelFieldProvider.getTitle2(it) },
            seriesRecordingEligible = seriesRecordingEligible && canRecord
        )
    }
}
