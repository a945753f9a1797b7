/*
 * Passes an episode's title, description and channel logo URI to BottomSheetData, and keeps a
 * tracking label alongside.
 */
package com.lanvonex.core.model

import app.series.info.episode.EpisodeViewState

data class EpisodeBottomSheetData(
    val episodeViewState: EpisodeViewState,
    val trackingReferenceLabel: String,
) : BottomSheetData(
    episodeViewState.title,
    episodeViewState.description,
    episodeViewState.bottomSheetChannelLogoUri
)
