/*
 * Picks which Quality of a channel to use. A quality counts as available when either the caller's
 * internal-network flag or the connectivity provider's connected-or-TV check holds.
 */
package app.channel.data

import app.content.NetworkStatus
import com.lanvonex.core.model.Quality

class ChannelQualityProvider(private val connectivityProvider: NetworkStatus) {

    fun getPreferredQuality(channelData: ChannelData, internalNetwork: Boolean): Quality? {
        // When no quality is available, this returns the first listed quality even though it is
        // unavailable, and null for an empty list.
        return findAvailableHdQuality(channelData, internalNetwork) ?: channelData.qualityList.firstOrNull()
    }

    // Prefers an available HD quality, otherwise the first available one
    fun findAvailableHdQuality(channelData: ChannelData, internalNetwork: Boolean = false): Quality? {
        val availableQualities = ArrayList<Quality>()
        for (quality in channelData.qualityList) {
            if (quality.isAvailable(internalNetwork || connectivityProvider.isConnectedOrTv())) {
                availableQualities.add(quality)
            }
        }
        return availableQualities.find { it.isHd } ?: availableQualities.firstOrNull()
    }
}
