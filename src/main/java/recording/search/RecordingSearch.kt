/*
 * Searches locally stored recordings by title text and turns each match into a
 * RecordingSearchResult row. search combines the recording query with the channel list under a
 * five-second timeout, then pairs each recording with its channel by cid. buildSearchSelection
 * supplies the SQL filter, and toItem builds each row with an OpenRecording action.
 */
package recording.search

import android.database.DatabaseUtils
import android.net.Uri
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramDateFormatter
import app.channel.data.ChannelData
import app.channel.data.ChannelStore
import app.recording.actions.RecordingActionResolver
import app.recording.actions.RecordingDataSource
import app.search.result.OpenRecording
import app.search.result.RecordingSearchResult
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.util.Locale
import java.util.concurrent.TimeUnit

class RecordingSearch(
    private val recordingsDataSource: RecordingDataSource,
    private val channelsDataSource: ChannelStore,
    private val recordingViewStateProvider: RecordingActionResolver,
    private val channelLogoUriFactory: ChannelLogoUrlProvider,
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val dateFormatHelper: ProgramDateFormatter
) {

    fun search(query: String): Single<List<RecordingSearchResult>> {
        // Each source gives only its first emission, and an empty stream becomes an empty list
        // rather than an error; if the pair takes over 5000 ms the Single fails with a timeout.
        val recordingsSingle: Single<List<RecordingInfo>> =
            recordingsDataSource.queryRecordingsWith(selection = buildSearchSelection(query))
                .first(emptyList())
        val channelsSingle: Single<List<ChannelData>> =
            channelsDataSource.getListedChannels()
                .first(emptyList())
        return recordingsSingle.zipWith(channelsSingle)
            .timeout(5000, TimeUnit.MILLISECONDS)
            .map { pair ->
                val channelsMap = pair.second.associateBy { info -> info.cid }
                pair.first.map { r -> toItem(r, channelsMap[r.cid]) }
            }
    }

    private fun toItem(info: RecordingInfo, channelData: ChannelData?): RecordingSearchResult {
        return RecordingSearchResult(
            title = info.title,
            subtitle = info.episodeTitle,
            channelLogoUrl = channelLogoUriFactory.createLogoUrl(channelData, ChannelData.DIMEN_84_48),
            startTimeInMillis = info.startInMillis,
            endTimeInMillis = info.endInMillis,
            date = dateFormatHelper.formatProgramTime(info, ProgramDateFormatter.DateFormatStyle.COMPACT),
            imageUrl = imageUri(info),
            recordingViewState = recordingViewStateProvider.getRecordingViewState(info, null, info, null, false, false),
            searchAction = OpenRecording(info)
        )
    }

    /**
     * A Uri is produced only when the recording has an imageUrl; the built low-detail URL is used
     * first, with imageUrl as the fallback when the builder returns null.
     */
    private fun imageUri(info: RecordingInfo): Uri? =
        if (info.imageUrl != null) {
            val imageUrl = zapiImageUrlFactory.buildImageUrl(info.imageToken, ImageType.DETAIL_LOW) ?: info.imageUrl
            Uri.parse(imageUrl)
        } else {
            null
        }

    // Matches title or episode title of recordings that have already started.
    private fun buildSearchSelection(query: String): String {
        // The query is lowercased, wrapped in % and quoted by sqlEscapeString, so it's becomes
        // '%it''s%'; an empty query gives '%%', which matches any non-null title, and any % or _
        // the user types also acts as a wildcard.
        val lowerQuery = DatabaseUtils.sqlEscapeString("%" + query.toLowerCase(Locale.getDefault()) + "%")

        // The cutoff is fixed in epoch milliseconds at the moment the selection is built.
        val startedBeforeNow = "start < " + System.currentTimeMillis()

        return "(" +
                "LOWER(title) LIKE $lowerQuery OR " +
                "LOWER(episode_title) LIKE $lowerQuery" +
                ")" +
                "AND $startedBeforeNow"
    }

    companion object
}
