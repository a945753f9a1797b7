/*
 * Turns a VodEpisode, its season number and its optional watch status into one of two list row
 * states. The subscription status of the episode's terms catalogs picks the type: NOT_SUBSCRIBABLE
 * gives a VodEpisodeViewState, and any other status gives a SubscribableEpisodeViewState. Both
 * branches share the image URL, episode number text and ribbon helpers. Both highlight the row
 * whose id equals the selected id, and both lock a row only when it cannot be watched and
 * auto-login is off.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

import android.content.res.Resources

import app.base.DefaultBrandConfig
import app.hub.teaser.model.VodContentInfo

import com.lanvonex.core.component.hub.vod.getProgressPercent
import com.lanvonex.core.component.hub.vod.isOrderable
import com.lanvonex.core.component.hub.vod.subscription.SubscriptionStatus
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramDateFormatter

import net.appmodule.osnatelTV.R

/**
 * variant.isAutoLogin decides whether a price is shown, whether a row is locked, and whether the
 * owned-content warning flag is set.
 */
class VodEpisodeViewStateMapper(
    private val imageUrlFactory: ImageUrlBuilder,
    private val resources: Resources,
    private val dateFormatHelper: ProgramDateFormatter,
    private val vodSubscriptionUtils: VodSubscriptionUtils,
    private val variant: DefaultBrandConfig
) {

    /**
     * status may be null when the episode has no watch status. seasonNumber is used only for the
     * number text, and selectedEpisodeId only for highlighting.
     */
    fun toViewState(
        vodEpisode: VodEpisode,
        seasonNumber: Int,
        status: VodStatus?,
        selectedEpisodeId: String?
    ): EpisodeViewState {

        // This one lookup on the terms catalogs decides which row type is built and which
        // watchability check applies.
        val subscriptionStatus = vodSubscriptionUtils.getSubscriptionStatus(vodEpisode.termsCatalogs)
        return if (subscriptionStatus == SubscriptionStatus.NOT_SUBSCRIBABLE) {
            // This check uses both the episode and its status, unlike the subscription branch,
            // which looks only at the terms catalogs.
            val isWatchable = vodSubscriptionUtils.isWatchable(vodEpisode, status)
            // Progress is worked out only when the episode is watchable, from the status and the
            // runtime taken as a pair; otherwise it stays null.
            val progressPercent = (status to vodEpisode.runtimeInMinutes).takeIf { isWatchable }?.let { it.getProgressPercent() }

            VodEpisodeViewState(
                id = vodEpisode.id,
                title = vodEpisode.title,
                description = vodEpisode.description,
                imageUrl = imageUrlFactory.buildImageUrl(vodEpisode.imageToken),
                episodeNumberText = createEpisodeNumberText(vodEpisode, seasonNumber),
                releaseDate = dateFormatHelper.formatReleaseDate(vodEpisode.releaseDate, ProgramDateFormatter.DateFormatStyle.MINI),
                price = getPurchasePrice(vodEpisode, variant.isAutoLogin, status),
                isPurchasedVod = status.isOrderable(),
                isUpcomingVodEpisode = vodEpisode.preview,
                vodContentInfo = createRibbon(vodEpisode),
                termsCatalog = vodEpisode.termsCatalogs,
                progressPercent = progressPercent,
                isWatchable = isWatchable,
                isHighlighted = selectedEpisodeId == vodEpisode.id,
                isLocked = !isWatchable &&
                    !variant.isAutoLogin,
                showOnlyOwnedContentWarning = !variant.isAutoLogin
            )
        } else {
            // This flag drives both progress and locking in this branch. For example, a position
            // of 1800 s on a 60-minute runtime gives 1800 / 3600 = 0.5, while a null, zero or
            // negative position gives null progress.
            val isWatchableViaSubscription = vodSubscriptionUtils.isWatchableViaSubscription(vodEpisode.termsCatalogs)

            SubscribableEpisodeViewState(
                id = vodEpisode.id,
                title = vodEpisode.title,
                description = vodEpisode.description,
                imageUrl = imageUrlFactory.buildImageUrl(vodEpisode.imageToken),
                episodeNumberText = createEpisodeNumberText(vodEpisode, seasonNumber),
                vodContentInfo = createRibbon(vodEpisode),
                isWatchableViaSubscription = isWatchableViaSubscription,
                termsCatalog = vodEpisode.termsCatalogs,
                progressPercent = calculateSubscriptionProgressPercent(vodEpisode.runtimeInMinutes, isWatchableViaSubscription, status?.positionInSeconds),
                isHighlighted = selectedEpisodeId == vodEpisode.id,
                isLocked = !isWatchableViaSubscription &&
                    !variant.isAutoLogin,
                showOnlyOwnedContentWarning = !variant.isAutoLogin
            )
        }
    }

    /**
     * Builds the season and episode label from two string resources. For example, season 2,
     * episode 3 gives the season label, then "2 ", then the episode label, then "03".
     */
    private fun createEpisodeNumberText(episode: VodEpisode, seasonNumber: Int): String {
        // A null episode number gives an empty string. padStart only adds padding and never cuts,
        // so episode 123 stays "123".
        return episode.episodeNumber?.let { episodeNumber ->
            resources.getString(R.string.details_season_number) + seasonNumber + " " + resources.getString(R.string.details_episode_number) + episodeNumber.toString().padStart(
                2,
                '0'
            )
        } ?: ""
    }

    /**
     * The price shows only when the flag passed in (variant.isAutoLogin) is set, the price is not
     * blank, the status is not orderable and the episode is not a preview; otherwise the result is
     * null.
     */
    private fun getPurchasePrice(episode: VodEpisode, showPrice: Boolean, status: VodStatus?) =
        if (showPrice && !episode.price.isNullOrBlank() && !status.isOrderable() && !episode.preview) {
            episode.price
        } else null

    /**
     * Progress is only given for a positive position on watchable content.
     */
    private fun calculateSubscriptionProgressPercent(
        runtimeInMinutes: Int,
        isWatchable: Boolean,
        positionInSeconds: Long?
    ) = positionInSeconds?.takeIf { it > 0 && isWatchable }?.let { position ->
        (position.toFloat() / (runtimeInMinutes * SECONDS_PER_MINUTE))
    }

    /**
     * Picks the badge shown on a row. Ribbon text comes first, then a preview's release date, and
     * otherwise there is no badge.
     */
    private fun createRibbon(episode: VodEpisode): VodContentInfo? {
        return when {
            // Only a null or empty ribbon is skipped, so a blank but non-empty ribbon still wins
            // over the preview date.
            !episode.ribbon.isNullOrEmpty() -> VodContentInfo(episode.ribbon, VodContentInfo.VodContentIcon.UnlockedIcon)
            episode.preview -> {
                // Uses the same MINI style as the releaseDate field, so a preview's badge matches
                // its release date text.
                val date = dateFormatHelper.formatReleaseDate(episode.releaseDate, ProgramDateFormatter.DateFormatStyle.MINI)
                VodContentInfo(date, VodContentInfo.VodContentIcon.LockedIcon)
            }
            else -> {
                null
            }
        }
    }

    private companion object {

        /**
         * Converts runtimeInMinutes to seconds so that it shares a unit with positionInSeconds in
         * the progress fraction.
         */
        private const val SECONDS_PER_MINUTE = 60
    }
}
