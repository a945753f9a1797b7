/*
 * Turns a teaser whose teasable is a VodEpisode into a VodEpisodeTeaser. buildTeaser casts the
 * teasable and asks VodSubscriptionUtils whether the episode is watchable; only then does it
 * compute progress. It then assembles the model from three private helpers: one for the play and
 * open actions, one for the ribbon content info and one for the metadata. Localised labels come
 * from StringProvider, and dates and durations come from ProgramDateFormatter.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.common.base.content.StringProvider
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.VodContentInfo
import app.hub.teaser.model.VodEpisodeTeaser
import app.storage2.SessionManager
import app.teaser.action.OpenVodEpisode
import app.teaser.action.PlayVodEpisode
import com.google.common.base.Strings
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.hub.vod.getProgressPercent
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import net.appmodule.osnatelTV.R
import recording.seriesactive.IsSeriesRecordingActive

class VodEpisodeTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
    private val vodSubscriptionUtils: VodSubscriptionUtils,
    private val dateFormatHelper: ProgramDateFormatter,
    private val stringProvider : StringProvider,
) : TeaserMapper(sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider) {

    /**
     * Builds the play action from episode data plus the current vodStatus. The secondary and
     * default actions are equal OpenVodEpisode values built from the same series, season and
     * episode ids.
     */
    private fun buildPlayable(
        episode: VodEpisode,
        vodStatus: VodStatus?
    ): ActionsViewState {
        return ActionsViewState(
            primaryAction = PlayVodEpisode(
                VodEpisodePlayableData(
                    id = episode.id,
                    title = episode.title.orEmpty(),
                    subtitle = episode.subtitle.orEmpty(),
                    imageToken = episode.imageToken,
                    durationInMillis = episode.runtimeInMinutes * 60 * 1000L,
                    token = episode.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token,
                    seriesId = episode.seriesId,
                    seasonId = episode.seasonId
                ),
                vodStatus
            ),
            secondaryAction = OpenVodEpisode(
                vodSeriesId = episode.seriesId, vodSeasonId = episode.seasonId,
                vodEpisodeId = episode.id
            ),
            defaultAction = OpenVodEpisode(
                vodSeriesId = episode.seriesId, vodSeasonId = episode.seasonId,
                vodEpisodeId = episode.id
            )
        )
    }

    private fun buildRibbon(episode: VodEpisode): VodContentInfo? {
        // A non-empty ribbon wins and gets the unlocked icon. Otherwise a preview episode shows
        // its release date in MINI style with the locked icon. Any other episode has no content
        // info. For example, ribbon "" with preview true yields the locked date label.
        return if (!episode.ribbon.isNullOrEmpty()) VodContentInfo(
            text = episode.ribbon,
            icon = VodContentInfo.VodContentIcon.UnlockedIcon
        ) else if (episode.preview) VodContentInfo(
            dateFormatHelper.formatReleaseDate(
                releaseDate = episode.releaseDate,
                dateFormat = ProgramDateFormatter.DateFormatStyle.MINI
            ), icon = VodContentInfo.VodContentIcon.LockedIcon
        ) else null
    }

    private fun buildMetadata(episode: VodEpisode): TeaserMetadataViewState? {
        // Builds the season label, the season number (0 if null), a space, the episode label and
        // the episode number padded to at least two digits, so season 2 episode 5 gives "<season
        // label>2 <episode label>05" and episode 12 stays "12". A null episodeNumber gives an
        // empty string.
        val episodeNumber =
            episode.episodeNumber?.let {
                "${stringProvider.getString(R.string.details_season_number)}${episode.seasonNumber ?: 0} ${stringProvider.getString(
                    R.string.details_episode_number
                )}${ Strings.padStart(it.toString(), 2, '0') }"
            }.orEmpty()

        // A missing year becomes -1 and missing genres become an empty genre. The countryCode
        // field carries the season and episode string built above.
        return TeaserMetadataViewState(
            description = episode.description.orEmpty(),
            duration = dateFormatHelper.formatShortDuration(episode.runtimeInMinutes.toLong()),
            year = episode.year ?: -1,
            ageRating = episode.ageRating.orEmpty(),
            genre = episode.genres?.firstOrNull().orEmpty(),
            countryCode = episodeNumber
        )
    }

    fun buildTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        vodProgress: VodStatus?
    ): VodEpisodeTeaser {
        // The cast throws if the teasable is not a VodEpisode, so this relies on the caller
        // sending only VOD_EPISODE teasers here.
        val episode = teaser.teasable as VodEpisode
        val isHighlighted =
            vodSubscriptionUtils.isWatchable(episode, vodProgress)
        // When the episode is not watchable, progress stays null rather than being computed from
        // vodProgress.
        val progress = isHighlighted.takeIf { it }
            ?.let { Pair(vodProgress, episode.runtimeInMinutes).getProgressPercent() }

         // The brand logo is requested by the brand's logo token, which is null when the episode
         // has no brand.
         val networkLogoUrl =  zapiImageUrlFactory.buildLogoUrl(
            logoId = episode.brand?.logoToken,
            resolution = LogoResolution.BrandLogoResolution(true)
        )

        // teasableId falls back to the episode id when the teaser has none. The description field
        // gets the teaser image URL, and label gets the brand logo.
        return VodEpisodeTeaser(
            teasableId = teaser.teasableId ?: episode.id,
            title = teaser.title.orEmpty(),
            subtitle = teaser.text,
            description = getImageUrl(teaser.imageToken),
            rank = getRippleDrawableId(),
            label = networkLogoUrl,
            metadataViewState = buildMetadata(episode),
            contentInfo = buildRibbon(episode),
            actionsViewState = buildPlayable(episode, vodProgress),
            vodEpisode = episode,
            vodStatus = vodProgress,
            progress = progress,
            isHighlighted = isHighlighted
        )
    }
}
