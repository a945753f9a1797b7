package com.lanvonex.core.component.hub.vod.action.state

import app.hub.teaser.model.VodExtraInfo
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodCredits

/** What the VOD movie detail screen shows of one movie: texts, images, labels, prices and the user's access to it. */
data class VodMovieViewState(
    val title: String?,
    val credits: Credits?,
    val overview: Overview,
    val imageUrl: String?,
    val imageStyle: ImageStyle,
    val label: VodExtraInfo?,
    val isInSubscription: Boolean,
    val rating: Float?,
    val watchedPercent: Float?,
    val tvodPrice: String?,
    val estPrice: String?,
    val isOnlySubscribable: Boolean,
    val isTrailerAvailable: Boolean,
    val landscapeImageUrl: String?,
    val isVodInWatchList: Boolean,
    val replayBrandLogoUrl: String?,
    val packageDescription: String?,
    val rawCredits: VodCredits?,
    val originalImageUrl: String?,
    val isDetailScreenButtonVisible: Boolean,
) {
    /** The movie is ordered or in the user's subscription. */
    fun canPlay(): Boolean = isInSubscription

    fun canShowTrailer(): Boolean = isTrailerAvailable
}
