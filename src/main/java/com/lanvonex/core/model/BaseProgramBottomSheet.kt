/*
 * Holds a program bottom sheet's titles, logo, info-visibility flag and tracking label.
 */
package com.lanvonex.core.model

data class BaseProgramBottomSheet(
    val title: String?,
    val episodeTitle: String?,
    val channelLogo: String?,
    val infoVisibility: Boolean,
    val trackingReferenceLabel: String
)
