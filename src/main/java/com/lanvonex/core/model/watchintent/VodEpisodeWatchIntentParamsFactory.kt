/*
 * Builds episode watch params by combining a series lookup with a lookup of the episode's VOD
 * status into one Single. The series Single is zipped with the first emission of the status
 * stream, which falls back to an empty list if that stream completes without emitting. The zip
 * step finds the episode in the series' current season and pairs it with the first status, if
 * there is one. The map step then turns the episode fields into VodEpisodePlayableData.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

/**
 * Builds VOD Watch Params from the selected VOD Episode of a series + its VOD status
 *
 */
class VodEpisodeWatchIntentParamsFactory(
    private val vodSeriesRepository: VodSeriesRepository,
    private val vodStatusRepository: VodStatusRepository,
) {
    /**
     * Thrown inside zipWith when the current season is missing or has no episode with the
     * requested id, so the returned Single fails with this error.
     */
    object EpisodeNotFound : Throwable("Vod episode was not found")

    @JvmOverloads
    fun createForVodEpisode(
        seriesId: String,
        seasonId: String,
        episodeId: String,
        trackingObject: Tracking.TrackingObject? = null,
        startPositionAfterPadding: Long = -1,
        isCastConnect: Boolean = false
    ): Single<VodEpisodeWatchIntentParams> =
        vodSeriesRepository.getSeries(seriesId, seasonId)
            .zipWith(vodStatusRepository.getVodStatuses(episodeId, TeasableType.VOD_EPISODE).first(emptyList())) { vodSeries, vodStatus ->
                val episode = vodSeries.currentSeason?.episodes?.firstOrNull {
                    it.id == episodeId
                } ?: throw EpisodeNotFound
                /**
                 * An empty status list gives a null status, and the params then carry no
                 * VodStatus.
                 */
                Pair(episode, vodStatus.firstOrNull())
            }
            .map { (episode, status) ->
                VodEpisodeWatchIntentParams(
                    VodEpisodePlayableData(
                        id = episode.id,
                        title = episode.title ?: "",
                        subtitle = episode.subtitle ?: "",
                        imageToken = episode.imageToken,
                        durationInMillis = episode.runtimeInMinutes.toLong() * 60000,
                        token = episode.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token,
                        seriesId = seriesId,
                        seasonId = seasonId
                    ),
                    vodStatus = status,
                    trackingObject = trackingObject,
                    startPositionAfterPadding = startPositionAfterPadding,
                    isCastConnect = isCastConnect
                )
            }
}
