/*
 * Reports a detail-screen view to tracking for either a broadcast program or an AVOD video.
 * trackDetailView picks the case, then builds a screen path and a map of custom dimensions, and
 * sends both through the dispatcher. The work runs inside a Completable, so nothing is tracked
 * until something subscribes. Blank or null values are sent as "none".
 */
package com.lanvonex.core.component.detail

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.isInPast
import io.reactivex.Completable

class DetailTracker(
    private val trackingHelper: TrackingDispatcher,
    private val channelFieldProvider: ChannelAvailability
) {
    sealed class DetailData {
        data class Broadcast(val programInfo: ProgramInfo, val channelData: ChannelData?) : DetailData()
        data class Avod(val avodVideo: AvodVideo) : DetailData()
    }

    /**
     * End is checked first, so a finished program is "past" even though its start is also in the
     * past. A program that has started but not ended is "live". A missing start or end gives null,
     * which is later tracked as "none".
     */
    private fun getBroadcastState(start: Long?, end: Long?) = if (start != null && end != null) {
        when {
            end.isInPast() -> "past"
            start.isInPast() -> "live"
            else -> "upcoming"
        }
    } else {
        null
    }

    // Keys are custom tracking dimension indices
    private fun buildAvodInfo(video: AvodVideo) = mapOf(
        25 to orNone(video.title),
        26 to orNone(video.subtitle),
        27 to orNone(video.brandTitle),
        28 to "avod",
        30 to orNone(video.categories.joinToString()),
        31 to orNone(video.genres.joinToString()),
        32 to orNone(video.year.toString()),
        33 to orNone(video.countries),
        35 to orNone(video.token)
    )

    /**
     * Slot 36 is a plain "true" or "false" string and bypasses orNone. Slots 29 and 34 are sent
     * only for broadcasts.
     */
    private fun buildBroadcastInfo(info: ProgramInfo, isChannelDataMissing: Boolean) = mapOf(
        25 to orNone(info.title),
        26 to orNone(info.subtitle),
        27 to orNone(info.cid),
        28 to "broadcast",
        29 to orNone(getBroadcastState(info.startInMillis, info.endInMillis)),
        30 to orNone(info.categoryList.joinToString()),
        31 to orNone(info.genresList.joinToString()),
        32 to orNone(info.productionYear.toString()),
        33 to orNone(info.productionCountryCode),
        34 to orNone(info.fsk),
        35 to orNone(info.id.toString()),
        36 to isChannelDataMissing.toString()
    )

    fun trackDetailView(detailData: DetailData) = Completable.create {
        when (detailData) {
            is DetailData.Broadcast -> {
                // Channel data counts as missing when it is null or when it reports no available
                // quality.
                val channelDataMissing = !hasChannelData(detailData.channelData)
                trackingHelper.trackScreenWithDimensions(Tracking.Screen.Details, joinTrackingId(detailData.programInfo.id.toString(), detailData.programInfo.cid, detailData.programInfo.title), buildBroadcastInfo(detailData.programInfo, channelDataMissing))
            }
            is DetailData.Avod -> {
                trackingHelper.trackScreenWithDimensions(Tracking.Screen.Details, joinTrackingId(detailData.avodVideo.token, detailData.avodVideo.brandTitle, detailData.avodVideo.title), buildAvodInfo(detailData.avodVideo))
            }
        }
        // An exception thrown by the dispatcher before this point reaches the subscriber as an
        // error instead of completion.
        it.onComplete()
    }

    // Builds "<path>/<id>-<sanitized title>"
    private fun joinTrackingId(id: String?, path: String?, title: String?) = "$path/$id-${ProgramAvailabilityChecker.toSlug(title ?: "")}"

    private fun hasChannelData(channelData: ChannelData?) = channelData != null && channelFieldProvider.hasAvailableQuality(channelData)

    /**
     * Whitespace-only strings also count as empty.
     */
    private fun orNone(s: String?) = if (s == null || s.isBlank()) "none" else s
}
