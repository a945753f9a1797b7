/*
 * Input for the episode use case: three ids, start position and cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetVodEpisodeWatchIntentUseCaseParams(val seriesId: String, val seasonId: String, val episodeId: String,
                                            val startPositionAfterPadding: Long, val isCastConnect: Boolean)
