/*
 * Sealed base of bottom-sheet contents; subclasses supply titles and an optional logo.
 */
package com.lanvonex.core.model

sealed class BottomSheetData(
    val title: String?,
    val episodeTitle: String?,
    val channelLogo: String? = null
)
