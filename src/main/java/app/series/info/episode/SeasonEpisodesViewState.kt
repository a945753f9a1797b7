/*
 * Groups one season's episode view states under its seasonNo, with optional hub options.
 */
package app.series.info.episode

import com.lanvonex.core.component.hub.options.HubOptions

data class SeasonEpisodesViewState(
        val seasonNo: Int,
        val episodeViewSates: List<EpisodeViewState>,
        val options: HubOptions?
)
