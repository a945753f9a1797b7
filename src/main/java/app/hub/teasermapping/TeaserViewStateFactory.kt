/*
 * Turns a program Teaser into a ProgramTeaser view model together with the actions its slots
 * trigger. createTeaserViewModel converts the teasable to ProgramInfo and builds the recording
 * data via TeaserMapper. createTeaserAction then picks one builder by channel availability and
 * program timing. Each builder asks RecordingActionResolver for a RecordingState and maps its
 * button to the recording-slot action, while the primary and default actions depend on channel
 * quality and playability. Subtitle text, a shortened genre and metadata such as duration in
 * minutes are derived alongside.
 */
package app.hub.teasermapping

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.content.NetworkStatus
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.RecordingViewStateData
import app.hub.teaser.model.TeaserModel
import app.recording.actions.RecordingActionResolver
import app.recording.actions.RecordingState
import recording.seriesactive.IsSeriesRecordingActive
import app.storage2.SessionManager
import app.teaser.action.Action
import app.teaser.action.CancelRecording as CancelRecordingAction
import app.teaser.action.CancelRecordingData
import app.teaser.action.NoAction
import app.teaser.action.OpenProgramDetails
import app.teaser.action.OpenUpsellDialog
import app.teaser.action.PlayLive
import app.teaser.action.PlayRecall
import app.teaser.action.PlayRecording
import app.teaser.action.RecordProgram
import app.teaser.action.ShowMoreInfo
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.programinfo.ProgramInfoResponse
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import net.appmodule.osnatelTV.R

/**
 * Adds the recording state resolver and network status to the helpers inherited from TeaserMapper;
 * the network status is read only by canPlay.
 */
class TeaserViewStateFactory(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    private val recordingViewStateProvider: RecordingActionResolver,
    channelFieldProvider: ChannelAvailability,
    private val connectivityProvider: NetworkStatus
) : TeaserMapper(sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider) {

    private fun createTeaserAction(
        teaserId: String?,
        programInfo: ProgramInfo,
        recordingViewStateData: RecordingViewStateData,
        isUserCanRecord: Boolean,
        isAvailable: Boolean
    ): ActionsViewState {
        // A null recordingInfo skips the existing-recording branch below, so such a program can
        // only get the live, replay or empty action set.
        val recordingInfo = recordingViewStateData.recordingViewState?.recordingInfo
        // The channel data used for the action builders is read from the recording data, not from
        // the channelData argument that decided isAvailable.
        val channelData = recordingViewStateData.teaserAvailability

        if (!isAvailable) {
            // Unavailable channel: the time range and the default action open the upsell dialog
            val openUpsellAction = OpenUpsellDialog(programInfo.title.orEmpty(), channelData?.cid)
            return ActionsViewState(
                primaryAction = openUpsellAction,
                secondaryAction = OpenProgramDetails(programInfo.programId, programInfo.cid, teaserId),
                defaultAction = openUpsellAction
            )
        }

        // Order matters. A program or recording yet to start wins over an existing recording,
        // which wins over live playback, which wins over replay. A program matching none gets an
        // ActionsViewState built with its defaults.
        return when {
            isRecordingActive(programInfo, recordingInfo) -> createRecordingTeaserState(teaserId, programInfo, recordingViewStateData, isUserCanRecord)

            recordingInfo != null -> createRecordingPlayAction(teaserId, recordingViewStateData, recordingInfo, programInfo, isUserCanRecord)

            programInfoHelper.isPlayable(programInfo) -> createPlayableAction(channelData, programInfo, recordingViewStateData, teaserId, isUserCanRecord)

            programInfoHelper.isReplayable(channelData, programInfo) -> createRestartAction(teaserId, recordingViewStateData, channelData, programInfo, isUserCanRecord)

            else -> ActionsViewState()
        }
    }

    /**
     * True only when channel data exists and ChannelAvailability reports it available for the
     * connection state given by isConnectedOrTv. A null channel therefore always makes the teaser
     * unavailable.
     */
    private fun canPlay(channelData: ChannelData?) = channelData != null && channelFieldProvider.isAvailable2(channelData, connectivityProvider.isConnectedOrTv())

    /**
     * A program counts as active while it, or its recording, is yet to start.
     */
    private fun isRecordingActive(programInfo: ProgramInfo, recordingInfo: RecordingInfo?) =
        programInfoHelper.isUpcoming(programInfo) || programInfoHelper.isRecordingUpcoming(recordingInfo)

    /**
     * Appends the first category, if any, and then the channel title. Either part is skipped when
     * it is missing, giving an empty string when both are absent.
     */
    private fun buildSubtitle(programInfo: ProgramInfo, channelData: ChannelData?): String {
        val builder = SpannableStringBuilder()
        programInfo.categoryList?.firstOrNull()?.let { appendCategory(builder, it) }
        channelData?.let { builder.append(SpannableString(channelFieldProvider.getTitle2(it))) }
        return builder.toString()
    }

    /**
     * Maps the resolver's button to the recording-slot action. Plus buttons record the program,
     * and both single checkmarks cancel with the two given ids. Stacked, stacked-playing and
     * deactivated buttons show info built from the state itself, and NONE or any other button does
     * nothing.
     */
    private fun createRecordingAction(recordingId: Long?, remoteRecordingId: Long?, recordingState: RecordingState, programInfo: ProgramInfo, isUserCanRecord: Boolean, teaserId: String?): Action =
        when (recordingState.button) {
            RecordingState.PlaylistButton.NONE -> NoAction
            RecordingState.PlaylistButton.PLUS, RecordingState.PlaylistButton.PLUS_STACKED -> RecordProgram(isUserCanRecord, programInfo.programId, teaserId)
            RecordingState.PlaylistButton.CHECKMARK_PLAYING -> CancelRecordingAction(CancelRecordingData(recordingId, remoteRecordingId, programInfo.title.orEmpty()))
            RecordingState.PlaylistButton.CHECKMARK -> CancelRecordingAction(CancelRecordingData(recordingId, remoteRecordingId, programInfo.title.orEmpty()))
            RecordingState.PlaylistButton.CHECKMARK_STACKED,
            RecordingState.PlaylistButton.CHECKMARK_STACKED_PLAYING,
            RecordingState.PlaylistButton.DEACTIVATED_REASON_LEGAL, RecordingState.PlaylistButton.DEACTIVATED_REASON_TIMESHIFT -> ShowMoreInfo(recordingState)
            else -> NoAction
        }

    /**
     * Passes the program's start and end in milliseconds to the resolver; the last flag is false
     * for every caller in this class.
     */
    private fun getRecordingViewState(programInfo: ProgramInfo, recordingViewStateData: RecordingViewStateData) =
        recordingViewStateProvider.getRecordingState(recordingViewStateData, programInfo.startInMillis, programInfo.endInMillis, false)

    /**
     * Used for programs or recordings yet to start. Primary and recording actions are the same
     * button-derived action, paired with the button's font icon. NONE or an unknown button falls
     * back to opening details with no icon. Details stays the secondary and default action, and
     * only the recording action is enabled.
     */
    private fun createRecordingTeaserState(teaserId: String?, programInfo: ProgramInfo, recordingViewStateData: RecordingViewStateData, isUserCanRecord: Boolean): ActionsViewState {
        val recordingState = getRecordingViewState(programInfo, recordingViewStateData)
        val openDetails = OpenProgramDetails(programInfo.programId, programInfo.cid, teaserId)

        val leftRecording = when (recordingState.button) {
            RecordingState.PlaylistButton.NONE -> openDetails to null
            RecordingState.PlaylistButton.PLUS, RecordingState.PlaylistButton.PLUS_STACKED -> RecordProgram(isUserCanRecord, programInfo.programId, teaserId) to recordingState.button.fontIcon
            // Both ids come from nullable sources, so the cancel data may carry a null recording
            // id, a null recorder id, or both.
            RecordingState.PlaylistButton.CHECKMARK_PLAYING -> CancelRecordingAction(
                CancelRecordingData(recordingViewStateData.recordingViewState?.recordingInfo?.id, recordingViewStateData.localRecording?.recorderId, programInfo.title.orEmpty())
            ) to recordingState.button.fontIcon
            RecordingState.PlaylistButton.CHECKMARK -> CancelRecordingAction(
                CancelRecordingData(recordingViewStateData.recordingViewState?.recordingInfo?.id, recordingViewStateData.localRecording?.recorderId, programInfo.title.orEmpty())
            ) to recordingState.button.fontIcon
            RecordingState.PlaylistButton.CHECKMARK_STACKED,
            RecordingState.PlaylistButton.CHECKMARK_STACKED_PLAYING,
            RecordingState.PlaylistButton.DEACTIVATED_REASON_LEGAL, RecordingState.PlaylistButton.DEACTIVATED_REASON_TIMESHIFT -> ShowMoreInfo(recordingState) to recordingState.button.fontIcon
            else -> openDetails to null
        }

        val (primaryAction, primaryActionIcon) = leftRecording

        return ActionsViewState(
            actionIcon = primaryActionIcon,
            primaryAction = primaryAction,
            secondaryAction = openDetails,
            isOnlyRecordingActionEnable = true,
            recordingAction = primaryAction,
            defaultAction = openDetails
        )
    }

    /**
     * info is nullable and typed as ProgramBaseInfo. Only a full ProgramInfo gets a recording
     * action, and a null info leaves the details action as NoAction.
     */
    private fun createPlayableAction(channelData: ChannelData?, info: ProgramBaseInfo?, recordingViewStateData: RecordingViewStateData, teaserId: String?, isUserCanRecord: Boolean): ActionsViewState {
        val recordingAction = if (info is ProgramInfo) {
            val recordingState = getRecordingViewState(info, recordingViewStateData)
            createRecordingAction(recordingViewStateData.recordingViewState?.recordingInfo?.id,
                recordingViewStateData.localRecording?.recorderId,
                recordingState,
                info, isUserCanRecord, teaserId)
        } else {
            NoAction
        }
        val playAction: Action
        val leftPlaybackSlotIcon: Int
        // Without channel data or any available quality, playback is locked: no action and the
        // locked icon. Because the default action reuses playAction, tapping such a teaser does
        // nothing.
        if (channelData == null || channelFieldProvider.hasAvailableQuality(channelData).not()) {
            playAction = NoAction
            leftPlaybackSlotIcon = R.string.ic_z_locked
        } else {
            playAction = PlayLive(channelData.cid, channelData.isFavorite)
            leftPlaybackSlotIcon = R.string.ic_z_play
        }
        val openDetails: Action = if (info != null) OpenProgramDetails(info.programId, info.cid, teaserId) else NoAction
        // Unlike the other builders, the default tap here starts live playback instead of opening
        // details.
        val defaultAction = playAction
        return ActionsViewState(
            actionIcon = leftPlaybackSlotIcon,
            actionIconHighlighted = true,
            primaryAction = playAction,
            secondaryAction = openDetails,
            recordingAction = recordingAction,
            defaultAction = defaultAction
        )
    }

    /**
     * Reached when a recording exists and neither the program nor the recording is upcoming.
     */
    private fun createRecordingPlayAction(
        teaserId: String?,
        recordingViewStateData: RecordingViewStateData,
        recordingInfo: RecordingInfo,
        programInfo: ProgramInfo,
        isUserCanRecord: Boolean
    ): ActionsViewState {
        val recordingState = getRecordingViewState(programInfo, recordingViewStateData)
        val playRecording = PlayRecording(recordingInfo.id)
        val openDetails = OpenProgramDetails(recordingInfo.programId, recordingInfo.cid, teaserId)
        // The default tap plays the recording only while the program counts as playable. Otherwise
        // it opens details, built from the recording's program id and cid.
        val defaultAction = if (programInfoHelper.isPlayable(programInfo)) playRecording else openDetails
        val iconPlay = R.string.ic_z_play
        // Only the recording id is passed, so a cancel from this slot carries a null second id.
        val rightSlotAction = createRecordingAction(recordingInfo.id, null, recordingState, programInfo, isUserCanRecord, teaserId)

        return ActionsViewState(
            actionIcon = iconPlay,
            actionIconHighlighted = true,
            primaryAction = playRecording,
            secondaryAction = openDetails,
            recordingAction = rightSlotAction,
            defaultAction = defaultAction
        )
    }

    /**
     * Reached for programs that have no recording, are not playable live, and are replayable on
     * their channel.
     */
    private fun createRestartAction(teaserId: String?, recordingViewStateData: RecordingViewStateData, channelData: ChannelData?, programInfo: ProgramInfo, isUserCanRecord: Boolean): ActionsViewState {
        val recordingState = getRecordingViewState(programInfo, recordingViewStateData)
        val rightSlotAction = createRecordingAction(recordingViewStateData.recordingViewState?.recordingInfo?.id,
            recordingViewStateData.localRecording?.recorderId,
            recordingState,
            programInfo, isUserCanRecord, teaserId)
        val openDetails = OpenProgramDetails(programInfo.programId, programInfo.cid, teaserId)

        val icon: Int
        val primaryAction: Action
        // A null channel makes the let yield null, which is not true, so the locked branch runs
        // just as it does for a channel with no available quality.
        if (channelData?.let { channelFieldProvider.hasAvailableQuality(it) } != true) {
            primaryAction = NoAction
            icon = R.string.ic_z_locked
        } else {
            icon = R.string.ic_z_restart
            primaryAction = PlayRecall(programInfo.programId, programInfo.cid)
        }
        // Opening details stays the default tap, even when a replay is offered as the primary
        // action.
        return ActionsViewState(
            actionIcon = icon,
            actionIconHighlighted = true,
            primaryAction = primaryAction,
            secondaryAction = openDetails,
            recordingAction = rightSlotAction,
            defaultAction = openDetails
        )
    }

    /**
     * Takes the first non-empty genre and cuts anything longer than 20 characters to its first 20
     * plus "...". For example, a 25-character genre becomes 23 characters. A null list, or one
     * with only empty entries, gives an empty string.
     */
    private fun getShortGenre(genres: List<String>?) = genres?.firstOrNull { it.isNotEmpty() }?.let {
        if (it.length > 20) "${it.substring(0, 20)}..." else it
    }.orEmpty()

    /**
     * Duration is the program length divided by 60000 to give minutes, so 5400000 ms shows as
     * "90". Missing description, age rating and country fall back to empty strings.
     */
    private fun createMetadataViewState(programInfo: ProgramInfo): TeaserMetadataViewState =
        TeaserMetadataViewState(
            description = programInfo.description.orEmpty(),
            duration = (programInfo.durationInMillis / 60000).toString(),
            year = programInfo.productionYear,
            ageRating = programInfo.fsk.orEmpty(),
            genre = getShortGenre(programInfo.genresList),
            countryCode = programInfo.productionCountryCode.orEmpty()
        )

    /**
     * The cast throws for any teasable that is not a ProgramInfoResponse. canPlay(channelData)
     * decides both isAvailable and whether the action set is the upsell one.
     */
    fun createTeaserViewModel(teaser: Teaser, channelData: ChannelData?, recordingInfo: IsRecordingPlaying?, seriesRecordingInfo: IsSeriesRecordingActive?, recording: ProgramRecorderInfo?, status: VodStatus?): TeaserModel {
        val programInfo = (teaser.teasable as ProgramInfoResponse).toProgramInfo()
        // This channel image URL is built from the program's cid, separately from the logos
        // derived from channel data, which stay null without it.
        val channelThumbUrl = zapiImageUrlFactory.buildImageUrl(programInfo.cid)
        // A missing series-recording object counts as inactive. The recording data built here
        // feeds both the recording view state and the action choice.
        val recordingTeaser = createRecordingTeaser(recordingInfo, channelData, programInfo, seriesRecordingInfo?.isSeriesRecordingActive ?: false, recording)

        return ProgramTeaser(
            title = teaser.title,
            subtitle = teaser.text,
            thumbUrl = getImageUrl(teaser.imageToken),
            channelThumbUrl = channelData?.let { getChannelLogo(it) },
            teaserId = teaser.teasableId.orEmpty(),
            rippleDrawable = getRippleDrawableId(),
            bottomSheetChannelThumbnail = channelData?.let { getBottomSheetChannelLogo(it) },
            liveRange = createLiveRange(programInfo),
            progressFraction = getProgressFraction(recordingInfo?.recordingInfo),
            channelName = buildSubtitle(programInfo, channelData),
            recordingViewState = recordingTeaser,
            programId = programInfo.programId,
            isUserCanRecord = isRecordingEligible(),
            seriesId = programInfo.seriesId,
            cid = teaser.cid,
            channelUrl = channelThumbUrl,
            actionsViewState = createTeaserAction(teaser.teasableId.orEmpty(), programInfo, recordingTeaser, isRecordingEligible(), canPlay(channelData)),
            isAppendix = teaser.hideUnlessRecording(),
            previewData = createMetadataViewState(programInfo),
            isAvailable = canPlay(channelData)
        )
    }
}
