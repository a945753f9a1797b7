/*
 * Turns a VodMovie and its optional status into display models: the full detail view state, an
 * availability label, a ribbon, a badge and teaser metadata. Most decisions depend on the
 * subscription helper (whether the catalog is only subscribable and whether the user is
 * subscribed), the variant's isAutoLogin flag and status fields such as expiry and ordered-until.
 * createViewState builds the overview text through the companion buildMetadataText, and it reuses
 * createAvailabilityLabel with the EXTENDED style and the detail flag set. The factory holds no
 * mutable state of its own, so its methods can be called in any order.
 */
package com.lanvonex.core.component.hub.vod.action.state

import app.base.DefaultBrandConfig
import app.content.LegalTextBuilder
import app.hub.teaser.model.EmptyItem
import app.hub.teaser.model.HubItem
import app.hub.teaser.model.NoBadge
import app.hub.teaser.model.Ribbon
import app.hub.teaser.model.VodContentInfo
import app.hub.teaser.model.VodExtraInfo
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.getProgressPercent
import com.lanvonex.core.component.hub.vod.getVideoQualities
import com.lanvonex.core.component.hub.vod.isOrderable
import com.lanvonex.core.component.hub.vod.findAvailableLanguages
import com.lanvonex.core.component.hub.vod.toCredits
import com.lanvonex.core.component.hub.vod.subscription.SubscriptionStatus
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.ProgramDateFormatter.DateFormatStyle
import net.appmodule.osnatelTV.R

class VodMovieDetailsViewStateFactory(
    private val imageUrlFactory: ImageUrlBuilder,
    private val stringProvider: LegalTextBuilder,
    private val dateFormatHelper: ProgramDateFormatter,
    private val vodSubscriptionUtils: VodSubscriptionUtils,
    private val variant: DefaultBrandConfig,

) {
    /**
     * Formats the package name into one of two string resources, depending on whether the user is
     * already subscribed to the movie's catalog.
     */
    private fun describePackage(
        vodMovie: VodMovie,
        packageName: String,
    ): String? {
        return when {
            !vodSubscriptionUtils.isUserSubscribed(vodMovie.termsCatalog) ->
                stringProvider.getFormattedString(
                    R.string.svod_package_name_description,
                    packageName,
                )
            else -> stringProvider.getFormattedString(
                R.string.svod_your_package_name_description,
                packageName,
            )
        }
    }

    /**
     * The branches are checked in order. An expired status with isSubscribable set gives no label.
     * An expired status without it gives an "expired" info label, but only when isAutoLogin is
     * set. Every other case falls back to the ordered-until text with an alert icon, including a
     * non-expired status or a null one. createAvailabilityLabel passes its isVodInDetailScreen
     * flag as isSubscribable.
     */
    private fun buildStatusLabel(
        vodStatus: VodStatus?,
        dateFormatStyle: DateFormatStyle,
        isSubscribable: Boolean,
    ): VodExtraInfo? {
        return when {
            vodStatus?.expired == true && isSubscribable -> {
                null
            }
            vodStatus?.expired == true && !isSubscribable && variant.isAutoLogin -> {
                VodExtraInfo(
                    stringProvider.getString(R.string.expired),
                    false,
                    VodExtraInfo.VodExtraIcon.INFO,
                )
            }
            else -> VodExtraInfo(
                dateFormatHelper.formatOrderedUntil(vodStatus, dateFormatStyle),
                false,
                VodExtraInfo.VodExtraIcon.ALERT,
            )
        }
    }

    /**
     * The first matching branch wins, so a subscribed user or an only-subscribable catalog gets
     * null even for a preview movie. After that the order is: a preview gives its release date, an
     * ordered TVOD gives the status label, and an orderable status gives the purchased label. Only
     * then can a display price appear.
     */
    fun createAvailabilityLabel(
        vodMovie: VodMovie,
        vodStatus: VodStatus?,
        dateFormat: DateFormatStyle,
        isVodInDetailScreen: Boolean = false,
    ): VodExtraInfo? {
        return when {
            vodSubscriptionUtils.getSubscriptionStatus(vodMovie
                .termsCatalog) == SubscriptionStatus.ONLY_SUBSCRIBABLE ||
                vodSubscriptionUtils.isUserSubscribed(vodMovie.termsCatalog) -> {
                null
            }

            vodMovie.isUpcomingVodMovie() -> {
                VodExtraInfo(
                    dateFormatHelper.formatReleaseDate(vodMovie.releaseDate, dateFormat),
                    true,
                )
            }

            vodStatus.isOrderedTvod() -> {
                buildStatusLabel(vodStatus, dateFormat, isVodInDetailScreen)
            }

            vodStatus.isOrderable() -> {
                VodExtraInfo(
                    stringProvider.getString(R.string.purchased),
                    false,
                    VodExtraInfo.VodExtraIcon.PURCHASED,
                )
            }
            // createViewState always passes EXTENDED, so the price label is only produced for
            // callers that use other styles.
            vodMovie.hasDisplayPrice() && (dateFormat != DateFormatStyle.EXTENDED) -> {
                VodExtraInfo(
                    vodMovie.displayPrice,
                    false,
                )
            }
            else -> null
        }
    }

    /**
     * A missing package name yields null without any string lookup.
     */
    private fun buildPackageDescription(vodMovie: VodMovie): String? {
        val packageName = vodSubscriptionUtils.getPackageName(vodMovie.termsCatalog)
        return packageName?.let {
            describePackage(vodMovie, it)
        }
    }

    /**
     * A null or blank price counts as absent, and no price counts when isAutoLogin is off.
     */
    private fun VodMovie.hasDisplayPrice(): Boolean {
        return variant.isAutoLogin && this.displayPrice?.isNotBlank() == true
    }

    /**
     * Progress, rating and prices exclude each other. A movie in the subscription gets progress
     * and no prices. A movie outside it gets a TVOD and EST price only with isAutoLogin.
     */
    fun createViewState(
        vodMovie: VodMovie,
        isVodInWatchList: Boolean,
        vodStatus: VodStatus?,
    ): VodMovieViewState {
        val overview = Overview(
            buildMetadataText(dateFormatHelper, vodMovie),
            vodMovie.description,
            vodMovie.audioLanguages?.findAvailableLanguages(),
            vodMovie.subtitleLanguages?.findAvailableLanguages(),
            vodMovie.qualities?.getVideoQualities(),
        )
        val isInSubscription = vodSubscriptionUtils.isInSubscription(vodMovie, vodStatus)
        val watchedPercent = if (isInSubscription) {
            // The runtime is truncated to an Int before the progress percentage is computed from
            // the status.
            Pair(vodStatus, vodMovie.runtimeInMinutes.toInt()).getProgressPercent()
        } else {
            null
        }
        // The review rating is shown only when there is no progress value. This covers movies
        // outside the subscription and any case where the progress lookup yields null.
        val rating = if (watchedPercent == null) vodMovie.reviewRating else null
        // Each price comes from the first catalog entry of the matching VOD type, using that
        // entry's first term.
        val tvodPrice = if (!isInSubscription && variant.isAutoLogin) {
            vodMovie.findPriceForVodType(
                VodType.TVOD,
            )
        } else {
            null
        }
        val estPrice = if (!isInSubscription && variant.isAutoLogin) {
            vodMovie.findPriceForVodType(VodType.EST)
        } else {
            null
        }

        // isOnlySubscribable is set when there is no usable TVOD price but there is an EST price.
        // For example, a null TVOD price and an EST price of "9.99" give true. The landscape image
        // uses the builder's default image type, and the detail-screen button is shown only when
        // isAutoLogin is off.
        return VodMovieViewState(
            title = vodMovie.title,
            credits = vodMovie.credits.toCredits(),
            overview = overview,
            imageUrl = imageUrlFactory.buildImageUrl(vodMovie.imageToken, ImageType.POSTER),
            imageStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN,
            label = createAvailabilityLabel(
                vodMovie,
                vodStatus,
                DateFormatStyle.EXTENDED,
                true,
            ),
            isInSubscription = isInSubscription,
            rating = rating,
            watchedPercent = watchedPercent,
            tvodPrice = tvodPrice,
            estPrice = estPrice,
            isOnlySubscribable = (tvodPrice == null || tvodPrice.isBlank()) && !estPrice.isNullOrBlank(),
            isTrailerAvailable = variant.isAutoLogin && vodMovie.trailerToken != null,
            landscapeImageUrl = imageUrlFactory.buildImageUrl(vodMovie.imageToken),
            isVodInWatchList = isVodInWatchList,
            replayBrandLogoUrl = imageUrlFactory.buildLogoUrl(
                vodMovie.brand?.logoToken,
                LogoResolution.BrandLogoResolution(true),
            ),
            packageDescription = buildPackageDescription(vodMovie),
            rawCredits = vodMovie.credits,
            originalImageUrl = imageUrlFactory.buildImageUrl(
                vodMovie.imageToken, ImageType.ORIGINAL,
            ),
            isDetailScreenButtonVisible = variant.isAutoLogin.not()

        )
    }

    /**
     * An only-subscribable catalog the user is not subscribed to gets NoBadge. Otherwise a ribbon
     * text gives a Ribbon, and a null or empty ribbon gives EmptyItem.
     */
    fun createRibbon(vodMovie: VodMovie): HubItem {
        return when {
            vodSubscriptionUtils.getSubscriptionStatus(vodMovie.termsCatalog) == SubscriptionStatus.ONLY_SUBSCRIBABLE &&
                !vodSubscriptionUtils.isUserSubscribed(vodMovie.termsCatalog) -> {
                NoBadge
            }
            !vodMovie.ribbon.isNullOrEmpty() -> {
                Ribbon(vodMovie.ribbon)
            }
            else -> {
                EmptyItem
            }
        }
    }

    /**
     * Missing text fields become empty strings, and a missing year becomes -1. Only the first
     * genre is used, and the last field is always empty.
     */
    fun createTeaserMetadata(vodMovie: VodMovie): TeaserMetadataViewState {
        return TeaserMetadataViewState(
            vodMovie.description.orEmpty(),
            dateFormatHelper.formatShortDuration(vodMovie.runtimeInMinutes),
            vodMovie.year ?: -1,
            vodMovie.ageRating.orEmpty(),
            vodMovie.genres?.firstOrNull().orEmpty(),
            "",
        )
    }

    /**
     * Unlike createAvailabilityLabel, null comes only when the catalog is only subscribable and
     * the user is subscribed. A preview movie's release date takes precedence over the ribbon,
     * which is shown with the locked icon.
     */
    fun createBadge(
        vodMovie: VodMovie,
        dateFormat: DateFormatStyle,
    ): VodContentInfo? {
        return when {
            vodSubscriptionUtils.getSubscriptionStatus(vodMovie
                .termsCatalog) == SubscriptionStatus.ONLY_SUBSCRIBABLE &&
                vodSubscriptionUtils.isUserSubscribed(vodMovie.termsCatalog) -> {
                null
            }
            vodMovie.isUpcomingVodMovie() -> {
                VodContentInfo(
                    dateFormatHelper.formatReleaseDate(vodMovie.releaseDate, dateFormat),
                    VodContentInfo.VodContentIcon.UnlockedIcon,
                )
            }
            vodMovie.ribbon.isNullOrEmpty().not() -> {
                VodContentInfo(
                    vodMovie.ribbon,
                    VodContentInfo.VodContentIcon.LockedIcon,
                )
            }
            else -> {
                null
            }
        }
    }

    companion object {
        /**
         * Joins the first genre, the year, the runtime and the age rating, with three spaces
         * before each part after the genre, and skips any part that is missing. A runtime of zero
         * or less is skipped. For example, "Drama", 2001, 95 minutes and "12" give "Drama   2001
         * <short duration>   12". With no genre and only the year 2001, the result is "   2001",
         * which keeps its leading spaces because it is not blank. Nothing appended at all returns
         * null.
         */
        fun buildMetadataText(dateFormatHelper: ProgramDateFormatter, vodMovie: VodMovie): String? {
            val builder = StringBuilder()
            vodMovie.genres?.firstOrNull()?.also(builder::append)
            vodMovie.year?.also {
                builder.append("   ")
                builder.append(it)
            }
            vodMovie.runtimeInMinutes.also {
                if (it > 0) {
                    builder.append("   ")
                    builder.append(dateFormatHelper.formatShortDuration(it))
                }
            }
            vodMovie.ageRating?.also {
                builder.append("   ")
                builder.append(it)
            }
            return builder.takeIf(StringBuilder::isNotBlank)?.toString()
        }
    }
}
