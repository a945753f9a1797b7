/*
 * Answers availability questions about one channel from its list of Quality entries. The title,
 * DRM and HD checks go through ChannelQualityProvider.findAvailableHdQuality, so they also follow
 * its connectivity check. The remaining checks scan the qualities directly, using either the
 * caller's network flag or the AVAILABLE_STATES set.
 */
package app.channel.data

import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.Quality

class ChannelAvailability(private val qualityProvider: ChannelQualityProvider) {

    /**
     * When no quality counts as available, the channel's own title is used.
     */
    fun getTitle2(channelData: ChannelData): String? {
        val quality = qualityProvider.findAvailableHdQuality(channelData)
        return quality?.title ?: channelData.channel.title
    }

    fun isDrmProtected(channelData: ChannelData): Boolean {
        val preferredQuality = qualityProvider.findAvailableHdQuality(channelData)
        // When no quality is available, DRM is assumed to be required.
        return preferredQuality?.isDrmRequired ?: true
    }

    fun isAvailable2(channelData: ChannelData, internalNetwork: Boolean): Boolean {
        for (quality in channelData.qualityList) {
            // Only the caller's flag decides here, because the connectivity provider is not
            // consulted, unlike in findAvailableHdQuality.
            if (quality.isAvailable(internalNetwork)) {
                return true
            }
        }
        return false
    }

    fun isHdAvailable(channelData: ChannelData): Boolean {
        // The isHd check is still needed because findAvailableHdQuality falls back to the first
        // available non-HD quality.
        return qualityProvider.findAvailableHdQuality(channelData)?.isHd ?: false
    }

    fun hasAvailableQuality(data: ChannelData): Boolean {
        return hasAvailableQualityOfChannel(data.channel)
    }

    fun hasAvailableQualityOfChannel(channel: Channel): Boolean {
        for (quality in channel.qualityList) {
            if (AVAILABLE_STATES
                            .contains(quality.availability)) {
                return true
            }
        }
        return false
    }

    fun isUnavailable(channelData: ChannelData): Boolean {
        return !hasAvailableQuality(channelData) && !isPvrOnly(channelData)
    }

    fun isPvrOnly(channelData: ChannelData): Boolean {
        return hasPvrOnlyQuality(channelData.qualityList)
    }

    fun hasPvrOnlyQuality(qualities: List<Quality>): Boolean {
        for (quality in qualities) {
            if (Availability.PVR_ONLY == quality.availability) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * These are the states that hasAvailableQualityOfChannel treats as available, PVR_ONLY
         * included; every other Availability value counts as unavailable.
         */
        private val AVAILABLE_STATES = listOf(Availability.AVAILABLE,
                Availability.NEEDS_INTERNAL_NETWORK,
                Availability.NEEDS_WIFI,
                Availability.PVR_ONLY)
    }
}
