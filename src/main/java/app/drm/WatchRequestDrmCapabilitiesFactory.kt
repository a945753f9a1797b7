/*
 * Pairs the device's measured DRM capabilities with fixed cast-device values, L1 security and HDCP
 * 2.2, which are never queried.
 */
package app.drm

class WatchRequestDrmCapabilitiesFactory(
    private val localDrmCapabilitiesProvider: DrmCapabilitiesProvider
) {

    private fun createCastCapabilities(): DrmCapabilities =
        DrmCapabilities(drmLevel = "L1", maxHdcpLevel = HdcpLevel.HDCP_V2_2.name)

    fun createWatchRequestCapabilities(): WatchRequestDrmCapabilities =
        WatchRequestDrmCapabilities(localDrmCapabilitiesProvider.capabilities, createCastCapabilities())
}
