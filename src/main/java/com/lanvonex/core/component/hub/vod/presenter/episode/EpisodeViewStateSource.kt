/*
 * Supplies a series detail screen with episode row states as a stream, where each emission pairs
 * the rows with a Boolean flag.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.model.VodEpisode

import io.reactivex.Observable

interface EpisodeViewStateSource {
    fun loadEpisodeViewStates(
        episodes: List<VodEpisode>,
        seriesDetailsViewState: VodSeriesDetailsViewState,
        selectedEpisodeId: String?
    ): Observable<Pair<List<EpisodeViewState>, Boolean>>
}
