/*
 * Input for the movie use case, keyed by the movie id.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetVodMovieWatchIntentUseCaseParams(val id: String, val startPositionAfterPadding: Long, val isCastConnect: Boolean)
