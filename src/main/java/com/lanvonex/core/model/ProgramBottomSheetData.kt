/*
 * Bottom sheet data of a program teaser: its title, subtitle and channel thumbnail, plus a
 * tracking label.
 */
package com.lanvonex.core.model

import app.hub.teaser.model.ProgramTeaser

data class ProgramBottomSheetData(
    val programTeaser: ProgramTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(programTeaser.title, programTeaser.subtitle, programTeaser.bottomSheetChannelThumbnail)
