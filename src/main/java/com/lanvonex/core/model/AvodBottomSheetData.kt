/*
 * Bottom-sheet data built from an AVOD teaser; its subtitle fills the episode-title slot.
 */
package com.lanvonex.core.model

import app.hub.teaser.model.AvodTeaser

data class AvodBottomSheetData(
    val avodTeaser: AvodTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(avodTeaser.title, avodTeaser.subtitle, avodTeaser.logoUrl)
