/*
 * Searches the channel content provider for channels whose title or cid contains the query, and
 * returns up to 20 results ordered by channel number. searchChannels builds its selection through
 * buildSelection: the availability clause, an optional favorite filter and the LIKE condition,
 * joined with AND. It then maps the cursor through channelCursorExtractor. For each channel it
 * computes availability from the current connectivity. That flag chooses between a PlayLive action
 * and an OpenChannelNotAvailable action.
 */
package app.search.channel

import android.content.ContentResolver
import android.database.DatabaseUtils
import android.net.Uri
import android.text.TextUtils
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.channel.data.ChannelStore
import app.content.ProviderContract
import app.content.ChannelCursorMapper
import app.content.NetworkStatus
import app.search.result.ChannelSearchResult
import app.search.result.PlayLive
import app.search.result.OpenChannelNotAvailable
import app.search.result.SearchAction
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.Availability
import io.reactivex.Single
import java.util.Locale

class ChannelSearchRepository(
    private val contentResolver: ContentResolver,
    private var channelCursorExtractor: ChannelCursorMapper,
    private val channelLogoUriFactory: ChannelLogoUrlProvider,
    private val connectivityProvider: NetworkStatus,
    private val channelFieldProvider: ChannelAvailability
) {
    private var lastQuery: String = ""

    /**
     * Builds a parenthesised chain of availability = 'value' tests joined by OR, using each
     * entry's serialized value. It returns an empty string when the array is empty, so
     * buildSelection adds no availability part.
     */
    private fun buildAvailabilityClause(availabilities: Array<out Availability>): String {
        return if (availabilities.isNotEmpty()) {
            buildString {
                append("( ")
                append("availability").append(" = ")
                    .append("'").append(availabilities[0].serialized)
                    .append("'")

                for (availability in availabilities) {
                    append(" OR ")
                        .append("availability").append(" = ")
                        .append("'").append(availability.serialized)
                        .append("'")
                }

                if (isNotEmpty())
                    append(")")
            }
        } else {
            ""
        }
    }

    private fun createSource(isAvailable: Boolean, channel: ChannelData, title: String?): SearchAction {
        return if (isAvailable) PlayLive(channel.cid)
        else OpenChannelNotAvailable(title, channel.cid)
    }

    /**
     * Each non-empty part is joined with AND. With availability clause X, favoritesOnly false and
     * condition C, the result is "X AND (C)".
     */
    private fun buildSelection(
        favoritesOnly: Boolean,
        availabilities: Array<out Availability>,
        condition: String?
    ): String {
        var selection = buildAvailabilityClause(availabilities)
        if (favoritesOnly) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND "
            }
            selection += "favorite != -1"
        }
        if (!TextUtils.isEmpty(condition)) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND "
            }
            // The parentheses keep the OR inside the condition from binding with the availability
            // clause across the AND.
            selection += "($condition)"
        }
        return selection
    }

    /**
     * Availability depends on the channel and on whether connectivityProvider reports
     * connected-or-TV.
     */
    private fun isVisible(channel: ChannelData): Boolean {
        val isConnected = connectivityProvider.isConnectedOrTv()
        val isAvailable = channelFieldProvider.isAvailable2(channel, isConnected)
        return isAvailable
    }

    fun searchChannels(query: String): Single<List<ChannelSearchResult>> {
        // An empty query returns at once and leaves lastQuery and the provider untouched.
        if (query.isEmpty()) return Single.just(emptyList())

        lastQuery = query

        return Single.create { emitter ->
            val locale = Locale.getDefault()
            // The query is lowercased in the default locale and wrapped in % for a substring
            // match. sqlEscapeString quotes it and doubles any single quotes, so it stays one
            // string literal.
            val escapedQuery = DatabaseUtils.sqlEscapeString("%" + query.toLowerCase(locale) + "%")
            val channelsWhereSql = "channels.title LIKE $escapedQuery OR cid LIKE $escapedQuery"

            val cursor = contentResolver.query(
                ProviderContract.ChannelsWithQualitiesContract.contentUri,
                ProviderContract.projectionColumns,
                buildSelection(
                    false,
                    ChannelStore.Companion.visibleAvailabilities,
                    channelsWhereSql
                ),
                null,
                "number ASC"
            )

            if (cursor != null) {
                // The whole cursor is converted first, and then only the first 20 channels by
                // ascending number are kept.
                val results = channelCursorExtractor.toChannelList(cursor).take(20)
                    .map {
                        ChannelSearchResult(
                            channelFieldProvider.getTitle2(it),
                            Uri.parse(
                                channelLogoUriFactory.createLogoUrl(
                                    it,
                                    ChannelData.Companion.DIMEN_84_48
                                )
                            ),
                            isVisible(it),
                            it,
                            createSource(isVisible(it), it, channelFieldProvider.getTitle2(it))
                        )
                    }

                cursor.close()
                emitter.onSuccess(results)
            } else {
                // A null cursor gives an empty list rather than an error.
                emitter.onSuccess(emptyList())
            }
        }
    }
}
