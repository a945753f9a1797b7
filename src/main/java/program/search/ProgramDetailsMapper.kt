/*
 * Turns one program search hit into a ShowSearchResult row. createProgramItem combines the raw
 * ProgramDetails with the enriched ProgramInfo, an optional channel and an optional recording, and
 * hands the image, logo, title, availability and recording-state work to the injected helpers.
 * Channel availability sets the isAvailable flag and also picks the SearchAction in buildSubtitle,
 * so a missing or unavailable channel yields a row that cannot play. Both formatters are built
 * once and reused for every row.
 */
package program.search

import android.net.Uri
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.ProgramDetails
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.TimeUtils
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.content.LocaleHelper
import app.content.NetworkStatus
import app.recording.actions.RecordingActionResolver
import app.search.result.OpenChannelNotAvailable
import app.search.result.OpenProgramDetail
import app.search.result.PlayLive
import app.search.result.SearchAction
import app.search.result.ShowSearchResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProgramDetailsMapper(
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val connectivityProvider: NetworkStatus,
    private val channelLogoUriFactory: ChannelLogoUrlProvider,
    private val channelFieldProvider: ChannelAvailability,
    private val recordingViewStateProvider: RecordingActionResolver,
    localeProvider: LocaleHelper
) {
    /**
     * The date part comes from the locale helper and the time part from the TimeUtils pattern in
     * the default locale; both are fixed at construction, so a later locale change is not picked
     * up.
     */
    private val localeDateFormat = localeProvider.createDateFormat()
    private val timeFormat = SimpleDateFormat(TimeUtils.getTimePattern(), Locale.getDefault())

    fun createProgramItem(
        programDetails: ProgramDetails,
        programInfo: ProgramInfo,
        channel: ChannelData?,
        recording: RecordingInfo?
    ): ShowSearchResult {
        return ShowSearchResult(
            title = programDetails.title,
            subtitle = programDetails.episodeTitle,
            startTimeInMillis = programDetails.startTimeInMillis,
            endTimeInMillis = programDetails.endTimeInMillis,
            progress = programInfo.progress,
            imageUrl = if (programDetails.imageUrl != null)
                Uri.parse(
                    zapiImageUrlFactory.buildImageUrl(programInfo.imageToken, ImageType.DETAIL_LOW)
                )
            else null,
            channelTitle = channel?.let { channelFieldProvider.getTitle2(it) },
            channelLogoUri = channelLogoUriFactory.createLogoUrl(channel, ChannelData.DIMEN_84_48),
            isAvailable = isSubscribedChannel(channel),
            programInfo = programInfo,
            runsNow = programInfoHelper.isAvailableNow(programInfo),
            date = formatTimeRange(programDetails.startTimeInMillis),
            recordingState = recordingViewStateProvider.getRecordingViewState(programInfo, channel, recording, null, false, false),
            cid = channel?.cid,
            searchAction = buildSubtitle(
                isSubscribed = isSubscribedChannel(channel),
                cid = channel?.cid,
                program = programInfo
            )
        )
    }

    /**
     * Renders the start instant as the locale date and the clock time joined by ", "; the end time
     * is not shown.
     */
    private fun formatTimeRange(startTimeInMillis: Long): String {
        return Calendar.getInstance()
            .apply { timeInMillis = startTimeInMillis }
            .let { "${localeDateFormat.format(it.time)}, ${timeFormat.format(it.time)}" }
    }

    /**
     * An available channel with the program on air and a cid plays live, e.g. cid "abc" gives
     * PlayLive("abc"); available but not on air, or on air without a cid, opens the detail page;
     * an unavailable or null channel gives OpenChannelNotAvailable with the title and a cid that
     * may be null.
     */
    private fun buildSubtitle(isSubscribed: Boolean, cid: String?, program: ProgramInfo): SearchAction {
        return if (isSubscribed) {
            if (programInfoHelper.isAvailableNow(program)) {
                if (cid != null) PlayLive(cid) else OpenProgramDetail(program)
            } else {
                OpenProgramDetail(program)
            }
        } else {
            OpenChannelNotAvailable(title = program.title, cid = cid)
        }
    }

    /**
     * A null channel counts as unavailable; otherwise the channel helper decides, given the
     * current connectivity state.
     */
    private fun isSubscribedChannel(channelData: ChannelData?): Boolean =
        channelData?.let {
            channelFieldProvider.isAvailable2(it, connectivityProvider.isConnectedOrTv())
        } ?: false
}
