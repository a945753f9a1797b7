/*
 * Serves channel lists from the channels-with-qualities content provider as RxJava streams. Each
 * query wraps the ContentResolver with SqlBrite on the scheduler from SchedulerProvider, and
 * ChannelCursorMapper turns the cursor into a list, with an empty list as the fallback. Most
 * public methods choose a flagged mode and an availability array, which ChannelSelectionQueries
 * turns into a selection and sort order. The cid set lookup instead uses queryChannels, with no
 * availability filter or sort order. Cids are escaped with DatabaseUtils.sqlEscapeString before
 * they enter a selection.
 */
package app.channel.data

import android.content.ContentResolver
import android.database.Cursor
import android.database.DatabaseUtils
import app.channel.ChannelSelectionQueries
import app.content.ChannelCursorMapper
import app.content.ProviderContract
import app.rx.schedulers.SchedulerProvider
import com.lanvonex.core.model.Availability
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.Single

class ChannelStore(private val contentResolver: ContentResolver, private val channelCursorExtractor: ChannelCursorMapper) {

    companion object {
        @JvmField
        val allAvailabilities = Availability.values()
        /**
         * Adds PVR_ONLY to the visible set; getChannelById filters by this set.
         */
        @JvmField
        val listedAvailabilities = arrayOf(Availability.AVAILABLE, Availability.NEEDS_INTERNAL_NETWORK, Availability.NEEDS_WIFI,
            Availability.SUBSCRIBABLE, Availability.PVR_ONLY)
        /**
         * Adds SUBSCRIBABLE to the playable set, so PVR-only channels stay out.
         */
        @JvmField
        val visibleAvailabilities = arrayOf(Availability.AVAILABLE, Availability.NEEDS_INTERNAL_NETWORK, Availability.NEEDS_WIFI,
            Availability.SUBSCRIBABLE)
        @JvmField
        val playableAvailabilities = arrayOf(Availability.AVAILABLE, Availability.NEEDS_INTERNAL_NETWORK, Availability.NEEDS_WIFI)
    }

    private fun queryChannels(selection: String?): Observable<List<ChannelData>> {
        // A new SqlBrite wrapper is built on every call. Because notifyForDescendants is false,
        // the stream re-queries and emits again only on change notifications for this exact URI.
        return com.squareup.sqlbrite3.SqlBrite.Builder().build()
            .wrapContentProvider(contentResolver, SchedulerProvider.factory.scheduler())
            .createQuery(
                ProviderContract.ChannelsWithQualitiesContract.contentUri,
                ProviderContract.projectionColumns, selection, null,
                null,
                false
            )
            .mapToOneOrDefault(Function<Cursor, List<ChannelData>> { channelCursorExtractor.toChannelList(it) }, listOf<ChannelData>())
    }

    private fun getChannels(
        flagged: Boolean,
        availabilityFilter: Array<Availability>?,
        selection: String?
    ): Observable<List<ChannelData>> {
        return com.squareup.sqlbrite3.SqlBrite.Builder().build()
            .wrapContentProvider(contentResolver, SchedulerProvider.factory.scheduler())
            .createQuery(
                ProviderContract.ChannelsWithQualitiesContract.contentUri,
                ProviderContract.projectionColumns,
                ChannelSelectionQueries.selection(
                    flagged,
                    availabilityFilter,
                    selection
                ),
                null,
                ChannelSelectionQueries.sortOrder(flagged),
                false
            )
            .mapToOneOrDefault(Function<Cursor, List<ChannelData>> { channelCursorExtractor.toChannelList(it) }, listOf<ChannelData>())
    }

    fun getVisibleChannels(): Observable<List<ChannelData>> {
        return getChannels(
            false,
            visibleAvailabilities,
            null
        )
    }

    fun getListedChannels(): Observable<List<ChannelData>> {
        return getChannels(
            false,
            listedAvailabilities,
            null
        )
    }

    /**
     * Only the first emission is taken, so later provider changes are not seen. For example, cid
     * a'b gives the selection cid = 'a''b'.
     */
    fun getChannelById(cid: String): Single<ChannelData> {
        val selection = "cid = " + DatabaseUtils.sqlEscapeString(cid)
        return getChannels(
            false,
            listedAvailabilities,
            selection
        )
            .first(listOf<ChannelData>())
            .map(FirstChannelMapper)
    }

    fun getChannelsByCids(cidList: List<String>): Observable<List<ChannelData>> {
        // The HashSet collapses duplicates, so the IN list holds each cid once, in set order
        // rather than input order.
        return getChannelsByCidSet(HashSet(cidList))
    }

    fun getChannelsByCidSet(cidSet: Set<String>): Observable<List<ChannelData>> {
        // For the set {a, b} this yields 'a', 'b', using the default ", " separator.
        val cids = cidSet.joinToString(
            transform = QuotedCidFormatter
        )

        // An empty set returns an empty list at once, which avoids the invalid selection cid IN
        // (). Unlike provider queries, this stream completes after one emission.
        if (cidSet.isEmpty()) {
            return Observable.just(listOf<ChannelData>())
        }
        val selection = " cid IN ($cids)"
        return queryChannels(selection)
    }

    fun getFlaggedChannels(): Observable<List<ChannelData>> {
        return getChannels(
            true,
            visibleAvailabilities,
            null
        )
    }

    // Quotes and escapes a cid for use inside an SQL IN clause.
    private object QuotedCidFormatter : (String) -> CharSequence {
        override fun invoke(cid: String): CharSequence {
            return DatabaseUtils.sqlEscapeString(cid)
        }
    }

    /**
     * An empty result fails the Single with NoSuchElementException (RxJava 2 cannot emit null).
     */
    private object FirstChannelMapper : Function<List<ChannelData>, ChannelData> {
        override fun apply(channels: List<ChannelData>): ChannelData {
            return channels.first()
        }
    }

}
