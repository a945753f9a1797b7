/*
 * Trailer inputs; unlike the other input classes, there is no playWhenReady field.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetTrailerVodMovieWatchIntentParams(
    val id: String,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean)
