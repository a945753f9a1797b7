/*
 * Collects the timestamps of one stream startup and reports them once as a tracking-pixel HTTP
 * request. onWatchRequested starts a fresh record, and the watch-response, ads and content-ready
 * callbacks fill it in. The first onContentStarted after that sends the report. All calls share
 * one mutable Metrics record, and a zero timestamp means that step has not happened yet.
 */
package app.player.source

import app.content.Clock
import com.lanvonex.core.model.WatchTrackingInfo
import d.e.coroutines.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.math.max

class StreamStartupTimeReporter(
        private val httpClient: OkHttpClient,
        private val timeProvider: Clock) {
    private val tag = StreamStartupTimeReporter::class.java.simpleName

    /**
     * Zero timestamps mean not yet seen; bitrate is held in kbps.
     */
    private data class Metrics(
            val triggeredTime: Long = 0,
            var eventPixelUrl: String? = null,
            var urlReceivedTimeMs: Long = 0,
            var adsExpected: Boolean = false,
            var adsStartedTimeMs: Long = 0,
            var contentStartedTimeMs: Long = 0,
            var bitrateKbps: Int = 0,
            var bufferedDurationMs: Long = 0)

    private var metrics: Metrics = Metrics()

    fun onWatchRequested() {
        /**
         * Replacing the whole record clears the first-call guards in onAdsStarted and
         * onContentStarted, so the next stream can report again.
         */
        metrics = Metrics(triggeredTime = timeProvider.currentTimeMillis)

        Logger.d(tag, "Watch requested: ${metrics.triggeredTime}")
    }

    fun onWatchReceived(watchTrackingInfo: WatchTrackingInfo?) {
        metrics.urlReceivedTimeMs = timeProvider.currentTimeMillis
        // A null tracking info leaves no pixel URL, and then nothing is sent.
        metrics.eventPixelUrl = watchTrackingInfo?.eventPixel

        Logger.d(tag, "Watch received: ${metrics.urlReceivedTimeMs}")
    }

    fun onAdsExpected() {
        metrics.adsExpected = true

        Logger.d(tag, "Ads expected")
    }

    fun onAdsStarted() {
        // Only the first ad start per record counts.
        if (metrics.adsStartedTimeMs != 0L) {
            return
        }

        metrics.adsStartedTimeMs = timeProvider.currentTimeMillis

        Logger.d(tag, "Ads started: ${metrics.adsStartedTimeMs}")
    }

    fun onContentStarted() {
        if (metrics.contentStartedTimeMs != 0L) {
            return
        }

        metrics.contentStartedTimeMs = timeProvider.currentTimeMillis

        // Example: if ads were expected, none started, and content started at 5000, then
        // ads_started_ts is sent as 5000.
        if (metrics.adsExpected && metrics.adsStartedTimeMs == 0L) {
            // Ads were expected but never started: report them as started together with the content
            metrics.adsStartedTimeMs = metrics.contentStartedTimeMs
        }

        // Bitrate and buffer values reach the report only if onContentReady ran before this point.
        sendStartupData()
    }

    fun onContentReady(bitrateBps: Int, bufferMs: Long) {
        // Negative bitrates become 0, and integer division truncates, so 2,500,999 bps gives 2500
        // kbps.
        metrics.bitrateKbps = max(0, bitrateBps) / 1000
        metrics.bufferedDurationMs = bufferMs

        Logger.d(tag, "Content ready: bitrateBps=$bitrateBps bufferMs=$bufferMs")
    }

    private fun buildEventUrl(): HttpUrl? {
        // A missing or unparsable pixel URL makes the whole chain null, so no request is built.
        return metrics.eventPixelUrl?.let { HttpUrl.parse(it) }?.newBuilder()
                ?.addQueryParameter("event_type", "STREAM_STARTUP")
                ?.addQueryParameter("triggered_ts", metrics.triggeredTime.toString())
                ?.addQueryParameter("url_received_ts", metrics.urlReceivedTimeMs.toString())
                ?.addQueryParameter("ads_started_ts", metrics.adsStartedTimeMs.toString())
                ?.addQueryParameter("content_started_ts", metrics.contentStartedTimeMs.toString())
                ?.addQueryParameter("bitrate", metrics.bitrateKbps.toString())
                ?.addQueryParameter("buffered_duration", metrics.bufferedDurationMs.toString())
                ?.build()
    }

    private fun sendStartupData() {
        buildEventUrl()?.let {
            val request = Request.Builder().url(it).build()
            Logger.f(tag, "Sending stream startup data: ${request.url()}")

            // The request is sent asynchronously and its result is only logged, with no retry; a
            // response is closed to release its connection.
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call?, response: Response?) {
                    if (response != null && response.isSuccessful) {
                        Logger.f(tag, "Stream startup data sent: ${call?.request()?.url()}")
                    } else {
                        Logger.f(tag, "Sending stream startup data unsuccessful: ${response?.message()}")
                    }
                    response?.close()
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    Logger.f(tag, "Sending stream startup data failed: $e")
                }
            })
        }
    }
}
