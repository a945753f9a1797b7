/*
 * Reads the device's DRM security level and maximum HDCP level once through a MediaDrm session and
 * caches the result. The lazy initializer opens the session, reads both values and then closes it.
 * It falls back to fixed strings when the scheme or a property is unavailable.
 */
package app.drm

import android.annotation.SuppressLint
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build
import d.e.coroutines.Logger
import java.util.UUID

/**
 * Provides DRM (digital rights managment) capabilities or more precisely restrictions of the current device which
 * get only available at runtime.
 */
class DrmCapabilitiesProvider {

    /**
     * Scheme UUID handed to MediaDrm; a device without that scheme throws
     * UnsupportedSchemeException, which is handled below.
     */
    private val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    private val tag = "DrmCapabilities"
    private val securityLevelProperty = "securityLevel"
    private val maxHdcpProperty = "maxHdcpLevel"
    private val unsupportedValue = "unsupported"

    /**
     * Computed on the first read of capabilities and reused afterwards. Kotlin's default lazy is
     * synchronized, so concurrent first reads build the value only once.
     */
    private val lazyCapabilities by lazy {
        try {
            val drm = MediaDrm(widevineUuid)
            val level = securityLevelOf(drm)
            val maxHdcpLevel = maxHdcpLevelOf(drm)
            closeDrm(drm)
            DrmCapabilities(level, maxHdcpLevel)
        } catch (unsupportedSchemeException: UnsupportedSchemeException) {
            // When the scheme is unsupported, the security level becomes the unsupported marker
            // and the HDCP level becomes the unknown level.
            DrmCapabilities(unsupportedValue, HdcpLevel.HDCP_LEVEL_UNKNOWN.name)
        }
    }

    val capabilities get() = lazyCapabilities

    private fun closeDrm(drm: MediaDrm) {
        // MediaDrm.close exists from API 28 (P); older releases use release instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drm.close()
        } else {
            drm.release()
        }
    }

    /**
     * Platform codes not listed here fall back to HDCP_LEVEL_UNKNOWN.
     */
    private fun hdcpLevelFromCode(code: Int): HdcpLevel =
        when (code) {
            MediaDrm.HDCP_NO_DIGITAL_OUTPUT -> HdcpLevel.HDCP_NO_DIGITAL_OUTPUT
            MediaDrm.HDCP_LEVEL_UNKNOWN -> HdcpLevel.HDCP_LEVEL_UNKNOWN
            MediaDrm.HDCP_NONE -> HdcpLevel.HDCP_NONE
            MediaDrm.HDCP_V1 -> HdcpLevel.HDCP_V1
            MediaDrm.HDCP_V2 -> HdcpLevel.HDCP_V2
            MediaDrm.HDCP_V2_1 -> HdcpLevel.HDCP_V2_1
            MediaDrm.HDCP_V2_2 -> HdcpLevel.HDCP_V2_2
            else -> HdcpLevel.HDCP_LEVEL_UNKNOWN
        }

    @SuppressLint("WrongConstant")
    private fun securityLevelOf(drm: MediaDrm): String = try {
        drm.getPropertyString(securityLevelProperty)
    } catch (exception: IllegalStateException) {
        Logger.error(
            tag,
            "IllegalStateException when reading widevine security level",
            exception
        )
        unsupportedValue
    }

    @SuppressLint("WrongConstant")
    private fun maxHdcpLevelOf(drm: MediaDrm): String = try {
        // From P onward the numeric level is normalised to an HdcpLevel name. Before P the raw
        // property string is returned, so its format can differ from those names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            hdcpLevelFromCode(drm.getMaxHdcpLevel()).name
        } else {
            drm.getPropertyString(maxHdcpProperty)
        }
    } catch (exception: IllegalStateException) {
        Logger.error(
            tag,
            "IllegalStateException when reading max hdcp level",
            exception
        )
        HdcpLevel.HDCP_LEVEL_UNKNOWN.name
    } catch (exception: IllegalArgumentException) {
        Logger.error(
            tag,
            "IllegalArgumentException when reading max hdcp level",
            exception
        )
        HdcpLevel.HDCP_LEVEL_UNKNOWN.name
    }
}
