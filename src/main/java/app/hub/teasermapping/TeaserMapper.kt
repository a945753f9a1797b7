/*
 * Base for the teaser mappers. It holds the session, the availability checker, the OS provider,
 * the image URL builder and the channel logo provider, and hides most of them behind protected
 * helpers. Subclasses combine these helpers into their view states: URLs, recording checks, live
 * ranges, watch progress, styled category text and the ripple drawable. createRecordingTeaser
 * joins recording availability and the series flag into one recording view state, and subclasses
 * may override it.
 */
package app.hub.teasermapping

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.RecordingViewStateData
import app.storage2.SessionManager
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.views.live.LiveProgress
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import net.appmodule.osnatelTV.R

/**
 * zapiImageUrlFactory is public, so subclasses call its logo builder directly. The other private
 * dependencies are reached only through the helpers below.
 */
abstract class TeaserMapper(
    private val sessionPrefs: SessionManager,
    protected val programInfoHelper: ProgramAvailabilityChecker,
    private val androidOSProvider: AndroidOsProvider,
    val zapiImageUrlFactory: ImageUrlBuilder,
    private val channelLogoUriFactory: ChannelLogoUrlProvider,
    protected open val channelFieldProvider: ChannelAvailability,
    ) {

    /**
     * False when no session is stored.
     */
    protected fun isRecordingEligible(): Boolean = sessionPrefs.session?.isRecordingEligible ?: false

    /**
     * Uses the same DIMEN_84_48 size as the other channel logo helpers.
     */
    protected fun getChannelLogo(channelData: ChannelData): String? = channelLogoUriFactory.createLogoUrl(
        channelData, ChannelData.DIMEN_84_48
    )

    protected fun isSeriesRecordable(programBaseInfo: ProgramBaseInfo?): Boolean {
        return programBaseInfo?.isSeriesRecordingEligible ?: false
    }

    /**
     * A full ProgramInfo is decided by the checker alone: it counts if it can be recorded remotely
     * or locally, and an existing recording is not consulted. Any other program info, or none,
     * counts only when a recording exists. For example, a base info with a null recording gives
     * false.
     */
    protected fun isRecordingAvailable(
        channelData: ChannelData?,
        recordingInfo: RecordingInfo?,
        programBaseInfo: ProgramBaseInfo?
    ): Boolean {
        if (programBaseInfo is ProgramInfo) {
            val canRecord = programInfoHelper.canRecord(channelData, programBaseInfo)
            val isLocalRecordable = programInfoHelper.isLocalRecordable(programBaseInfo)
            return canRecord || isLocalRecordable
        }
        if (recordingInfo != null) {
            return true
        }
        return false
    }

    protected fun getImageUrl(
        imagePublicId: String?,
        resolution: ImageType = ImageType.NONE
    ): String? = zapiImageUrlFactory.buildImageUrl(imagePublicId, resolution)

    protected fun getChannelLogoUri(logoTokenId: String?): String? =
        channelLogoUriFactory.buildLogoUrl(logoTokenId, ChannelData.DIMEN_84_48)

    /**
     * Null without program info; otherwise the range spans the program's start and end in
     * milliseconds.
     */
    protected fun createLiveRange(programBaseInfo: ProgramBaseInfo?): LiveProgress? {
        return programBaseInfo?.let { LiveProgress(it.startInMillis, it.endInMillis) }
    }

    /**
     * Watched fraction (position − start) / (end − start), capped at 1 and null when not positive.
     * With start 0, end 1000 and position 250 it gives 0.25, and position 1500 gives 1.0. When
     * start equals end, a position past start divides to infinity and becomes 1.0, while a
     * position at start gives NaN and falls to null.
     */
    protected fun getProgressFraction(recordingInfo: RecordingInfo?): Float? = recordingInfo?.let {
        val duration = (it.endInMillis - it.startInMillis).toFloat()
        val progress = (it.positionInMillis - it.startInMillis) / duration
        when {
            progress > 1.0f -> 1.0f
            progress > 0 -> progress
            else -> null
        }
    }

    /**
     * The length is read after both appends, so the bold span covers everything in the builder
     * from index 0, earlier text included. With SPAN_EXCLUSIVE_EXCLUSIVE, text appended afterwards
     * is not bolded.
     */
    protected fun appendCategory(sbExtraInfo: SpannableStringBuilder, category: String) {
        sbExtraInfo.append(category)
            .append(" | ")
            .setSpan(StyleSpan(Typeface.BOLD), 0, sbExtraInfo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Same size as the list logo, but requested on a white background.
     */
    protected fun getBottomSheetChannelLogo(channelData: ChannelData): String? {
        return channelLogoUriFactory.createLogoUrl(channelData, ChannelData.DIMEN_84_48, LogoBackColor.WHITE)
    }

    /**
     * Returns the ripple only on Lollipop or newer and null otherwise, so callers must accept a
     * missing ripple.
     */
    protected fun getRippleDrawableId(): Int? {
        return if (androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            R.drawable.ripple_effect
        } else {
            null
        }
    }

    open fun createRecordingTeaser(
        playing: IsRecordingPlaying?,
        channelData: ChannelData?,
        programInfo: ProgramBaseInfo?,
        isWatched: Boolean,
        localRecordingInfo: ProgramRecorderInfo?
    ): RecordingViewStateData {
        // Availability reads the recording inside the playing state, so a null playing state
        // without a ProgramInfo gives false.
        val isAvailable = isRecordingAvailable(channelData, playing?.recordingInfo, programInfo)
        val isSeriesRecordable = isSeriesRecordable(programInfo)
        return RecordingViewStateData(
            recordingViewState = playing,
            isAvailable = isAvailable,
            isInProgress = isSeriesRecordable,
            teaserAvailability = channelData,
            isWatched = isWatched,
            localRecording = localRecordingInfo,
        )
    }
}
