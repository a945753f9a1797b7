/*
 * Turns a backend teaser that wraps an AVOD video into an AVOD teaser for display. Title, text,
 * image and id come from the teaser. Brand logos, a category-and-brand subtitle, play and detail
 * actions, and metadata come from the wrapped video. URL, ripple and category styling use the base
 * mapper's helpers.
 */
package app.hub.teasermapping

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.AvodTeaser
import recording.seriesactive.IsSeriesRecordingActive
import app.storage2.SessionManager
import app.teaser.action.OpenAvodDetails
import app.teaser.action.PlayAvod
import hub.vod.teaser.actions.ActionsViewState
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import net.appmodule.osnatelTV.R

class VodTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
) : TeaserMapper(
    sessionPrefs = sessionPrefs,
    programInfoHelper = programInfoHelper,
    androidOSProvider = androidOSProvider,
    zapiImageUrlFactory = zapiImageUrlFactory,
    channelLogoUriFactory = channelLogoUriFactory,
    channelFieldProvider = channelFieldProvider
) {

    fun createTeaserItem(
        teaser: Teaser,
        channelData: ChannelData?,
        recordingViewStateData: IsRecordingPlaying?,
        seriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        vodStatus: VodStatus?,
    ): AvodTeaser {
        // The cast throws when the teasable is null or not an AvodVideo, so only AVOD teasers may
        // be routed here.
        val avodVideo = teaser.teasable as AvodVideo
        val title = teaser.title
        val description = teaser.text
        // Two URLs are built from the same brand logo token: with the flag true it becomes
        // logoUrl, and with it false it becomes altLogoUrl.
        val logoUri = zapiImageUrlFactory.buildLogoUrl(avodVideo.brandLogoToken, LogoResolution.NoneResolution(true))
        val logoUriFB = zapiImageUrlFactory.buildLogoUrl(avodVideo.brandLogoToken, LogoResolution.NoneResolution(false))
        val imageUri = getImageUrl(teaser.imageToken)
        val id = teaser.teasableId ?: ""
        val subtitle = buildSubtitle(avodVideo)
        val rippleDrawableId = getRippleDrawableId()
        val playAction = buildPlayAction(avodVideo)
        val metaData = buildMetadata(avodVideo)

        return AvodTeaser(
            title = title,
            description = description,
            imageUrl = imageUri,
            contentId = id,
            rippleDrawableId = rippleDrawableId,
            logoUrl = logoUri,
            altLogoUrl = logoUriFB,
            subtitle = subtitle,
            teasable = avodVideo,
            defaultAction = playAction,
            metadata = metaData,
        )
    }

    /**
     * Produces, for example, "Comedy | Brand" from the first category and the brand title. Without
     * a category only the brand remains, and with neither the result is empty. toString drops the
     * bold span set by appendCategory, so only plain text reaches the teaser.
     */
    private fun buildSubtitle(avodVideo: AvodVideo): String {
        val sbExtraInfo = SpannableStringBuilder()
        avodVideo.categories?.firstOrNull()?.let {
            appendCategory(sbExtraInfo, it)
        }
        avodVideo.brandTitle?.let {
            sbExtraInfo.append(SpannableString(it))
        }
        return sbExtraInfo.toString()
    }

    /**
     * The primary action plays the video and the secondary action opens its details; the play icon
     * is shown highlighted.
     */
    private fun buildPlayAction(teasable: AvodVideo): ActionsViewState {
        return ActionsViewState(
            actionIcon = R.string.ic_z_play,
            actionIconHighlighted = true,
            primaryAction = PlayAvod(teasable),
            secondaryAction = OpenAvodDetails(teasable)
        )
    }

    /**
     * A missing description or country becomes an empty string, and the age rating is always
     * empty. The duration is the checker's minute count turned into text.
     */
    private fun buildMetadata(avodVideo: AvodVideo): TeaserMetadataViewState {
        return TeaserMetadataViewState(
            description = avodVideo.description ?: "",
            duration = ProgramAvailabilityChecker.getDurationMinutes(avodVideo).toString(),
            year = avodVideo.year,
            ageRating = "",
            genre = avodVideo.genres?.firstOrNull { it.isNotEmpty() }?.let {
                // Takes the first non-empty genre and cuts it when it exceeds 20 characters. A
                // 25-character genre becomes its first 20 characters plus "...", while one of
                // exactly 20 stays whole. With no such genre the field is empty.
                if (it.length > 20) it.substring(0, 20) + "..."
                else it
            } ?: "",
            countryCode = avodVideo.countries ?: ""
        )
    }
}
