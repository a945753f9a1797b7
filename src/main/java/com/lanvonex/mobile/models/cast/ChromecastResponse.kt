package com.lanvonex.mobile.models.cast

/**
 * A message from the cast receiver on the app's custom namespace, read with Gson: its type plus the
 * fields some types carry (autoplay refusal, ad cue points, system volume).
 */
data class ChromecastResponse(
    val type: String = "",
    val isAutoplayForbidden: Boolean = false,
    val adCuePoints: List<Float> = emptyList(),
    val volumeInfo: VolumeInfo? = null
) {
    /** Receiver system volume as reported by get_system_volume and system_volume_changed. */
    data class VolumeInfo(
        val deviceVolume: Double = 0.0,
        val isMuted: Boolean = false
    )
}
