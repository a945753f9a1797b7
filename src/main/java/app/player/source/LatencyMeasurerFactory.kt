/*
 * Builds a LatencyMeasurer per tracking info, all of them sharing one OkHttpClient.
 */
package app.player.source

import com.lanvonex.core.model.WatchTrackingInfo
import okhttp3.OkHttpClient

class LatencyMeasurerFactory(
    private val httpClient: OkHttpClient
) {
    fun create(trackingInfo: WatchTrackingInfo): LatencyMeasurer {
        return LatencyMeasurer(
            httpClient = httpClient,
            trackingInfo = trackingInfo
        )
    }
}
