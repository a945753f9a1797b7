/*
 * Samples live latency by matching downloaded video chunks to timed metadata during playback and
 * reporting each match over HTTP. onTransferStart marks a network video chunk as pending when the
 * 13-digit timestamp in its URI is far enough past the last marked one. onTransferEnd moves that
 * chunk into a FIFO queue with its download-completion time. When metadata carries a matching
 * record-end value, onMetadata pops the chunk, adds play-start time and buffered duration, and
 * sendLatencyData reports it; setPlayer must run before metadata arrives.
 */
package app.player.source

import android.annotation.SuppressLint
import android.net.Uri
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.lanvonex.core.model.WatchTrackingInfo
import d.e.coroutines.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Seconds
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

class LatencyMeasurer(
    private val httpClient: OkHttpClient,
    private val trackingInfo: WatchTrackingInfo
) : TransferListener, AnalyticsListener, MetadataOutput {

    private val tag = LatencyMeasurer::class.java.simpleName

    private lateinit var player: SimpleExoPlayer

    // <CHUNK_LAST_PATH_SEGMENT, TIME_NOT_MEASURED>
    private val pendingChunks = mutableMapOf<String, Long>()

    /**
     * Filled in download-completion order by queueChunk and drained from the head by onMetadata;
     * first is the URI timestamp, second the UTC millis when the transfer ended.
     */
    private val measurements: Queue<Pair<Long, Long>> = LinkedList() // <CHUNK TIMESTAMP, CHUNK DOWNLOAD COMPLETED TIME (in milliseconds)>

    /**
     * Starts at the epoch, so the first video chunk is compared against time zero.
     */
    private var lastMeasurementTime = DateTime(0L)

    @SuppressLint("DefaultLocale")
    private fun parseTimestamp(uri: Uri): Long? {
        // Counts consecutive digits from startIdx to the first non-digit; the length check ends
        // the loop at the string's end.
        fun Uri.startsNumbers(startIdx: Int): Int {
            var count = 0
            for (i in startIdx..Int.MAX_VALUE) {
                if (uri.toString().lowercase(Locale.getDefault()).length > i && uri.toString().lowercase(Locale.getDefault())[i].isDigit()) {
                    count++
                } else {
                    break
                }
            }
            return count
        }

        val index = uri.toString().lowercase(Locale.getDefault()).indexOf("ts_")

        if (index >= 0) {
            val fixedPartIdx = index + 3
            val count = uri.startsNumbers(fixedPartIdx)
            // Exactly 13 digits must follow the first ts_, matched case-insensitively: ts_ plus 13
            // digits then .mp4 yields those digits, while 12 or 14 digits yield null and the chunk
            // is ignored.
            return if (count == 13) { // Timestamps in milliseconds
                uri.toString().lowercase(Locale.getDefault()).substring(fixedPartIdx, fixedPartIdx + count).toLongOrNull()
            } else {
                null
            }
        }

        return null
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    }

    override fun onBytesTransferred(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
        if (player == null || measurements.size == 0 || metadata.length() == 0) {
            return
        }

        val playStartTimestamp = DateTime(DateTimeZone.UTC).millis
        val bufferInMillis = player.getTotalBufferedDuration()
        val meta = metadata[0]

        // Only the first metadata entry is inspected; a leading NUL is then dropped so field 0
        // starts with real data.
        if (meta is EventMessage && meta.messageData.isNotEmpty()) {
            var encodedId3Data = String(meta.messageData, StandardCharsets.UTF_8)

            encodedId3Data = if (encodedId3Data.first() == '\u0000') {
                encodedId3Data.substring(1)
            } else {
                encodedId3Data
            }

            val id3Tag = encodedId3Data.split("_")

            if (id3Tag.size >= 7 && id3Tag[6].length == 13) {
                // Bring the record end value into the form of the queued chunk timestamps
                val recordEnd = (id3Tag[6].substring(2) + "00").toLongOrNull()

                var measurement = measurements.peek()
                if (recordEnd != null) {
                    // Discard queued chunks with a timestamp before this tag
                    while (measurement != null && recordEnd > measurement.first) {
                        // Discarded entries are gone for good, so a chunk whose tag was missed is
                        // never reported.
                        measurements.poll()
                        measurement = measurements.peek()
                    }

                    // Sends only on an exact match; a head later than the tag stays queued for a
                    // later tag.
                    if (measurement != null && recordEnd >= measurement.first && recordEnd == measurement.first) {
                        measurements.poll()
                        sendLatencyData(
                            LatencyData(
                                id3Tag[0],
                                id3Tag[1],
                                id3Tag[2],
                                id3Tag[3],
                                id3Tag[4],
                                measurement.second,
                                playStartTimestamp,
                                bufferInMillis
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * If the event pixel URL does not parse, nothing is sent. Otherwise the GET is enqueued
     * asynchronously, so this returns at once and the callback runs later on a background thread.
     */
    fun sendLatencyData(data: LatencyData) {
        HttpUrl.parse(trackingInfo.eventPixel)?.newBuilder()?.let {
            it.addQueryParameter("event_type", "LIVE_LATENCY")
            it.addQueryParameter("record_start", data.recordStartTS1)
            it.addQueryParameter("record_end", data.recordEndTS2)
            it.addQueryParameter("transcode_start", data.transcodeStartTS3)
            it.addQueryParameter("transcode_end", data.transcodeEndTS4)
            it.addQueryParameter("package_end", data.packageEndTS5)
            it.addQueryParameter("download_end", data.downloadEndTS6.toString())
            it.addQueryParameter("play_start", data.playStartTS7.toString())
            it.addQueryParameter("video_buffer", data.playerBufferDuration.toString())
            it.addQueryParameter("device_time", DateTime(DateTimeZone.UTC).millis.toString())
            val url = it.build().toString()
            val request = Request.Builder().url(url).build()
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call?, response: Response?) {
                    if (response?.isSuccessful == true) {
                        Logger.log(tag, "Measure data sent correctly: ${call?.request()?.url().toString()}")
                    } else {
                        Logger.log(tag, "Error sending the measure data: ${response?.message()}")
                    }
                    // Closing the response releases its connection; failures are only logged,
                    // never retried.
                    response?.close()
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    Logger.log(tag, "Error sending the measure data: ${e?.localizedMessage}")
                }
            })
        }
    }

    /**
     * Queues a chunk only if onTransferStart marked its last path segment; removing the mark means
     * a repeated end for that segment queues nothing.
     */
    fun queueChunk(uri: Uri?, isNetwork: Boolean) {
        if (!isNetwork) {
            return
        }
        uri?.let { it ->
            parseTimestamp(it)?.let { tag3Timestamp ->
                if (it.lastPathSegment?.isNotEmpty() == true && pendingChunks.containsKey(it.lastPathSegment)) {
                    pendingChunks.remove(it.lastPathSegment)
                    measurements.add(Pair(tag3Timestamp, DateTime(DateTimeZone.UTC).millis))

                    Logger.log(
                        tag,
                        "Video chunk queued for latency measurement with ts: $tag3Timestamp url: ${uri.toString()} " +
                                "completed at: ${DateTime(DateTimeZone.UTC).millis}"
                    )
                }
            }
        }
    }

    /**
     * Video means the last path segment lacks audio and the Content-Type header list holds an
     * entry exactly equal to video/mp4; a missing URI or header gives false.
     */
    private fun isVideoChunk(source: DataSource?): Boolean {
        if (source?.uri?.lastPathSegment?.contains("audio") == true) {
            return false
        }

        if (source?.responseHeaders?.get("Content-Type")?.contains("video/mp4") == true) {
            return true
        }

        return false
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isNetwork) {
            return
        }
        source?.uri?.let {
            parseTimestamp(it)?.let { recordStartTimestamp ->
                val recordStart = DateTime(recordStartTimestamp, DateTimeZone.UTC)
                val duration = Seconds.secondsBetween(lastMeasurementTime, recordStart)
                // Compares chunk timestamps, not wall-clock time, and truncates to whole seconds:
                // with a 30-second interval, a chunk 31 seconds after the last mark qualifies, one
                // 30.5 seconds after does not.
                if (duration.seconds > trackingInfo.latencyMeasurementIntervalSec && isVideoChunk(source)) {
                    if (it.lastPathSegment?.isNotEmpty() == true) {
                        pendingChunks[it.lastPathSegment ?: ""] = 0
                        it.lastPathSegment?.let { ll ->
                            pendingChunks[ll] = 0L
                        }

                        lastMeasurementTime = recordStart
                    }
                }
            }
        }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (dataSpec != null) {
            queueChunk(dataSpec.uri, isNetwork)
        }
    }


    /**
     * A null player is ignored and keeps any earlier one; a non-null player gets this measurer as
     * metadata output and analytics listener.
     */
    fun setPlayer(player2: SimpleExoPlayer?) {
        player2?.let {
            player = it
            it.addMetadataOutput(this)
            player.addAnalyticsListener(this)
        }
    }
}
