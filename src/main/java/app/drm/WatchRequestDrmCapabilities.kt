package app.drm

/**
 * Drm restrictions of the current device together with the restrictions of a cast device.
 *
 * @see DrmCapabilities
 */
data class WatchRequestDrmCapabilities(
    val local: DrmCapabilities,
    val cast: DrmCapabilities
)
