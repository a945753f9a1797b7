/*
 * Device DRM limits kept as strings: security level and maximum HDCP level.
 */
package app.drm

data class DrmCapabilities(
    val drmLevel: String,
    val maxHdcpLevel: String
)
