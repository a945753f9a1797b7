/*
 * Smooths ExoPlayer bandwidth estimates into a time-weighted average. Each estimate is stored with
 * the clock time in a list that holds at most the last 40 samples. A coroutine on the main
 * dispatcher then averages a snapshot of that list, giving samples from the last two minutes four
 * times the weight of older ones. The result is published to a StateFlow and logged.
 */
package app.player.source

import com.google.android.exoplayer2.analytics.AnalyticsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import d.e.coroutines.Logger
import d.e.coroutines.AppDispatchers
import app.content.Clock

class BandwidthEstimateListener(
    private val timeProvider: Clock
) : AnalyticsListener {

    /**
     * Latest published average; written only inside the launched coroutine.
     */
    private var lastEstimate: Long = 0

    private val scope = CoroutineScope(AppDispatchers.Main)
    private val bandwidthFlow = MutableStateFlow(0L)
    private val bandwidthState = bandwidthFlow.asStateFlow()
    /**
     * Each pair holds (bitrate, capture time in ms). The list is replaced rather than mutated, so
     * a snapshot handed to a coroutine stays fixed.
     */
    private var bandwidthSamples: List<Pair<Long, Long>> = emptyList()

    private fun recentAverage(list: List<Pair<Long, Long>>) =
        weightedAverage(
            list,
            timeProvider.currentTimeMillis - RECENT_TIME_RANGE,
            RECENT_WEIGHT,
            OLD_WEIGHT
        )
            .toLong()

    // Samples newer than [since] count with recentWeight, older ones with oldWeight
    private fun weightedAverage(list: List<Pair<Long, Long>>, since: Long, recentWeight: Int, oldWeight: Int): Double {
        val pair = run {
            var total = 0.0
            var weight = 0

            list.forEach { (value, time) ->
                val addWeight = if (time > since) recentWeight else oldWeight
                total += value * addWeight
                weight += addWeight
            }
            total to weight
        }
        // Example: samples 1000 (recent) and 400 (old) give (1000*4 + 400*1) / (4 + 1) = 880.
        return pair.first / pair.second
    }

    private fun addSample(sample: Pair<Long, Long>): List<Pair<Long, Long>> {
        // With SAMPLE_SIZE 40, this keeps the newest 39 samples and appends one, so the list never
        // exceeds 40 entries.
        bandwidthSamples = (bandwidthSamples.takeLast(SAMPLE_SIZE - 1) + sample)
        return bandwidthSamples
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        val list = addSample(bitrateEstimate to timeProvider.currentTimeMillis)

        scope.launch {
            lastEstimate = recentAverage(list)
            bandwidthFlow.value = lastEstimate
            Logger.d("BandwidthEstimateListener", "Average bandwidth estimate: $lastEstimate")
        }
    }

    companion object {

        const val RECENT_TIME_RANGE = 120 * 1000
        const val RECENT_WEIGHT = 2 * 2
        const val OLD_WEIGHT = 1

        const val SAMPLE_SIZE = 40
    }
}
