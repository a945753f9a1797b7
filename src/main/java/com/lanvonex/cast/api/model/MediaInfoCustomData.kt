package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

/**
 * This class is the custom media data class that will be attached to each `MediaInfo` object to be able to play
 * media on a remote device.
 */
class MediaInfoCustomData(
    @SerializedName("watchInfo")
    val watchInfo: CastWatchInfo,
    @SerializedName("licenseUrl")
    val licenseUrl: String?,
    @SerializedName("vastUrl")
    val vastUrl: String?,
    @SerializedName("version")
    val version: Float = 1.0f
) {
    /**
     * The version is checked with compareTo, so NaN equals NaN and 0.0f differs from -0.0f, which
     * matches Float.hashCode. Null or another type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return watchInfo == (other as? MediaInfoCustomData)?.watchInfo &&
            licenseUrl == (other as? MediaInfoCustomData)?.licenseUrl &&
            vastUrl == (other as? MediaInfoCustomData)?.vastUrl &&
            (other as? MediaInfoCustomData)?.version?.compareTo(version) == 0
    }

    /**
     * The usual 31-multiplier combination, where a null licenseUrl or vastUrl adds 0. It must use
     * the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = watchInfo.hashCode()
        result = 31 * result + (licenseUrl?.hashCode() ?: 0)
        result = 31 * result + (vastUrl?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaInfoCustomData(watchInfo=$watchInfo, licenseUrl=$licenseUrl, vastUrl=$vastUrl, version=$version)"
    }

    companion object
}
