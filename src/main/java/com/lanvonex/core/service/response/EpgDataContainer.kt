package com.lanvonex.core.service.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A power guide block sent by broadcast to the guide: start and end in seconds, whether the guide
 * resets, and the power guide answer as JSON.
 */
@Parcelize
data class EpgDataContainer(
    val start: Long,
    val end: Long,
    val isReset: Boolean,
    val powerGuideJsonString: String
) : Parcelable
