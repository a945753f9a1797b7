/*
 * Works out, for one show or its recordings, the status icon, the playlist button and the list of
 * recording actions to offer. Both public entry points lead into create. getRecordingState reads
 * its flags from a RecordingViewStateData. getRecordingViewState first works out recordability
 * from the show and its channel. create combines the session's series eligibility, whether a
 * RecordingInfo or ProgramRecorderInfo exists, the show's time window and the local download
 * state, and picks the first case that matches. A second pass may then replace the button and
 * actions when recording is enabled but blocked, and with no session the state stays empty.
 */
package app.recording.actions

import app.channel.data.ChannelData
import app.download.status.DownloadState
import app.download.status.LocalRecordingStatusMapper
import app.download.status.StatusParam
import app.hub.teaser.model.RecordingViewStateData
import app.storage2.SessionManager
import com.google.common.collect.Lists
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordableShow
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.isInFuture
import com.lanvonex.core.util.isInPast
import com.lanvonex.core.util.plusOneMinute
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo

/**
 * The session manager supplies the session and the series summaries. The availability checker
 * answers recordability and the global recording switch. The status mapper turns a
 * ProgramRecorderInfo into the DownloadState that create compares against.
 */
class RecordingActionResolver(
    private val sessionPrefs: SessionManager,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val localRecordingStatusUseCase: LocalRecordingStatusMapper
) {

    /**
     * Copies the varargs, in the order given, into a new mutable ArrayList, so each RecordingState
     * gets its own list.
     */
    private fun actionList(vararg actions: RecordingState.RecordingAction): List<RecordingState.RecordingAction> {
        return Lists.newArrayList(*actions)
    }

    /**
     * True only when a recording exists and the start, after plusOneMinute, is still in the
     * future. It uses the same recording test as hasRecording, so with no RecordingInfo and no
     * ProgramRecorderInfo it is false whatever the times.
     */
    private fun isScheduledAhead(
        startInMillis: Long,
        recordingInfo: RecordingInfo?,
        programRecorderInfo: ProgramRecorderInfo?
    ) = startInMillis.plusOneMinute().isInFuture() && hasRecording(recordingInfo, programRecorderInfo)

    /**
     * True while now lies inside the start-to-end window and a recording exists. This can hold
     * together with isScheduledAhead; create lists each scheduled case before the matching
     * in-progress case, so the scheduled case wins when both hold.
     */
    private fun isInProgressNow(
        startInMillis: Long,
        endInMillis: Long,
        recordingInfo: RecordingInfo?,
        programRecorderInfo: ProgramRecorderInfo?
    ) = startInMillis.isInPast() && endInMillis.isInFuture() && hasRecording(
        recordingInfo,
        programRecorderInfo
    )

    /**
     * Feeds create straight from the data's fields: isAvailable becomes isRecordable, isInProgress
     * becomes isSeries, isWatched becomes isSeriesRecorded and teaserAvailability becomes the
     * channel. With no recordingViewState, recordingInfo is null and playing defaults to false;
     * the times come from the caller.
     */
    fun getRecordingState(
        recordingViewStateData: RecordingViewStateData,
        startInMillis: Long,
        endInMillis: Long,
        isTimeshiftAvailable: Boolean
    ) = create(
        isRecordable = recordingViewStateData.isAvailable,
        isSeries = recordingViewStateData.isInProgress,
        isSeriesRecorded = recordingViewStateData.isWatched,
        startInMillis = startInMillis,
        endInMillis = endInMillis,
        channelData = recordingViewStateData.teaserAvailability,
        recordingInfo = recordingViewStateData.recordingViewState?.recordingInfo,
        programRecorderInfo = recordingViewStateData.localRecording,
        isRecordingPlaying = recordingViewStateData.recordingViewState?.isPlaying ?: false,
        isTimeshiftAvailable = isTimeshiftAvailable
    )

    /**
     * Builds the state for a show and its recordings, working out the recordable, series and
     * series-recorded flags itself rather than reading them.
     */
    fun getRecordingViewState(
        show: RecordableShow?,
        channelData: ChannelData?,
        recordingInfo: RecordingInfo?,
        programRecorderInfo: ProgramRecorderInfo?,
        isPlaying: Boolean,
        isTimeshiftAvailable: Boolean
    ): RecordingState {
        // With nothing to describe, returns an empty state at once, before the session is checked,
        // so even a signed-in session gets no button here.
        if (show == null && recordingInfo == null && programRecorderInfo == null) {
            return RecordingState(RecordingState.RecordingStatusIcon.NONE,
                    RecordingState.PlaylistButton.NONE,
                    emptyList())
        } else {
            // A ProgramInfo is recordable if the channel allows it or it can be recorded locally.
            // Any other show, or a null one, counts as recordable only when a RecordingInfo
            // exists; for example, a null show with only a ProgramRecorderInfo gives false.
            val isRecordable = if (show is ProgramInfo) programInfoHelper.canRecord(channelData, show) || programInfoHelper.isLocalRecordable(
                show
            ) else recordingInfo != null
            // isSeries also needs the show to be recordable, so a series episode that cannot be
            // recorded is treated as a single program. A null show passes -1 for both times, and
            // isSeriesRecorded returns false for it.
            return create(
                isRecordable = isRecordable,
                isSeries = isRecordable && show != null && show.isSeriesRecordingEligible,
                isSeriesRecorded = isSeriesRecorded(show),
                startInMillis = show?.startInMillis ?: -1,
                endInMillis = show?.endInMillis ?: -1,
                channelData = channelData,
                recordingInfo = recordingInfo,
                programRecorderInfo = programRecorderInfo,
                isRecordingPlaying = isPlaying,
                isTimeshiftAvailable = isTimeshiftAvailable
            )
        }
    }

    /**
     * Resolves the final state in two passes. The first when takes only the first case whose
     * condition holds, so branch order is part of the rules: an eligible series with no recording
     * that is already series-recorded must reach the CANCEL_SERIES case before the general
     * RECORD_SERIES case below it. If no case matches, the NONE icons and the empty list stay.
     */
    fun create(
        isRecordable: Boolean,
        isSeries: Boolean,
        isSeriesRecorded: Boolean,
        startInMillis: Long,
        endInMillis: Long,
        channelData: ChannelData?,
        recordingInfo: RecordingInfo?,
        programRecorderInfo: ProgramRecorderInfo?,
        isRecordingPlaying: Boolean,
        isTimeshiftAvailable: Boolean
    ): RecordingState {
        // Defaults, returned unchanged when there is no session or when no branch and no override
        // applies.
        var statusIcon = RecordingState.RecordingStatusIcon.NONE
        var recordingActions: List<RecordingState.RecordingAction> = ArrayList()
        var buttonIcon = RecordingState.PlaylistButton.NONE

        val hasRecording = hasRecording(recordingInfo, programRecorderInfo)
        val localRecordingStatus =
            localRecordingStatusUseCase.getStatus(StatusParam(programRecorderInfo))
        val isScheduledAheadLocal =
            isScheduledAhead(startInMillis, recordingInfo, programRecorderInfo)
        val isInProgressNow =
            isInProgressNow(startInMillis, endInMillis, recordingInfo, programRecorderInfo)
        // The session is read once; without one, create skips both passes and returns the
        // defaults.
        val session = sessionPrefs.session

        if (session != null) {
            val sessionRecordingEligible = session.isSeriesRecordingEligible

            when {
                // Eligible single program with nothing recorded yet: offer to record it.
                sessionRecordingEligible && isRecordable && !isSeries && !hasRecording -> {
                    buttonIcon = RecordingState.PlaylistButton.PLUS
                    recordingActions = actionList(RecordingState.RecordingAction.RECORD_PROGRAM)
                }

                // Worked case: eligible, not a series, recording exists and still ahead, playing,
                // which gives EPISODE_RECORDING_SCHEDULED, CHECKMARK_PLAYING and only
                // CANCEL_RECORDING_PLAYING. In every branch that has a playing variant, the
                // playing flag picks the _PLAYING button and action.
                sessionRecordingEligible && !isSeries && hasRecording && isScheduledAheadLocal -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_SCHEDULED
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }

                // Finished single recording; only DownloadState.Unknown counts here. Failed or
                // FailedPartially skip this branch and reach the failure branches below. With
                // Completed or CompletedPartially, an eligible session matches no later branch
                // either and keeps the defaults.
                sessionRecordingEligible && !isSeries && hasRecording && !isSeriesRecorded && !isInProgressNow && !isScheduledAheadLocal && localRecordingStatus == DownloadState.Unknown -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_SUCCESS
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }

                sessionRecordingEligible && !isSeries && hasRecording && isInProgressNow -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_IN_PROGRESS
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }

                // Series with no recording of this episode but the series already saved: offer to
                // cancel the series or record the episode. The not-scheduled test always holds
                // here, because isScheduledAhead needs a recording.
                sessionRecordingEligible && isSeries && !hasRecording && !isScheduledAheadLocal && isSeriesRecorded -> {
                    buttonIcon = RecordingState.PlaylistButton.PLUS_STACKED
                    recordingActions =
                        actionList(
                            RecordingState.RecordingAction.CANCEL_SERIES,
                            RecordingState.RecordingAction.RECORD_EPISODE
                        )
                }

                // Catches every remaining eligible series without a recording (those not
                // series-recorded) and offers both series and episode recording.
                sessionRecordingEligible && isSeries && !hasRecording -> {
                    buttonIcon = RecordingState.PlaylistButton.PLUS_STACKED
                    recordingActions =
                        actionList(
                            RecordingState.RecordingAction.RECORD_SERIES,
                            RecordingState.RecordingAction.RECORD_EPISODE
                        )
                }

                // Series episode scheduled on its own: the series can still be recorded and the
                // episode cancelled.
                sessionRecordingEligible && isSeries && hasRecording && isScheduledAheadLocal && !isSeriesRecorded -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_SCHEDULED
                    if (isRecordingPlaying) {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.RECORD_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED_PLAYING
                    } else {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.RECORD_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED
                    }
                }

                // Scheduled through a saved series: only cancelling the series is offered, and
                // this branch has no playing variant.
                sessionRecordingEligible && isSeries && hasRecording && isScheduledAheadLocal && isSeriesRecorded -> {
                    statusIcon = RecordingState.RecordingStatusIcon.SERIES_RECORDING_SCHEDULED
                    recordingActions =
                        actionList(RecordingState.RecordingAction.CANCEL_SERIES)
                    buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED
                }

                // Finished episode of a series that is not saved, with local status Unknown.
                sessionRecordingEligible && isSeries && hasRecording && !isInProgressNow && !isScheduledAheadLocal && !isSeriesRecorded && localRecordingStatus == DownloadState.Unknown -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_SUCCESS
                    if (isRecordingPlaying) {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.RECORD_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED_PLAYING
                    } else {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.RECORD_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED
                    }
                }

                // Episode recording running now while its series is not saved.
                sessionRecordingEligible && isSeries && hasRecording && isInProgressNow && !isSeriesRecorded -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_IN_PROGRESS
                    if (isRecordingPlaying) {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.RECORD_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED_PLAYING
                    } else {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.RECORD_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED
                    }
                }

                // There is no isSeries test, so this also covers a finished non-series show whose
                // series is in the summaries; the finished single-program branch above excludes
                // that show through !isSeriesRecorded.
                sessionRecordingEligible && hasRecording && !isInProgressNow && !isScheduledAheadLocal && isSeriesRecorded && localRecordingStatus == DownloadState.Unknown -> {
                    statusIcon = RecordingState.RecordingStatusIcon.SERIES_RECORDING_SUCCESS
                    if (isRecordingPlaying) {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.CANCEL_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED_PLAYING
                    } else {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.CANCEL_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED
                    }
                }

                // Running recording of a series that is saved.
                sessionRecordingEligible && isSeries && hasRecording && isInProgressNow && isSeriesRecorded -> {
                    statusIcon = RecordingState.RecordingStatusIcon.SERIES_RECORDING_IN_PROGRESS
                    if (isRecordingPlaying) {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.CANCEL_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED_PLAYING
                    } else {
                        recordingActions = actionList(
                            RecordingState.RecordingAction.CANCEL_SERIES,
                            RecordingState.RecordingAction.CANCEL_EPISODE
                        )
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_STACKED
                    }
                }

                // Cases for a session without series eligibility: the series flags are ignored, so
                // a program is recorded, and an existing recording is offered for cancelling, as a
                // single one.
                isRecordable && !sessionRecordingEligible && !hasRecording && !isScheduledAheadLocal -> {
                    buttonIcon = RecordingState.PlaylistButton.PLUS
                    recordingActions = actionList(RecordingState.RecordingAction.RECORD_PROGRAM)
                }

                !sessionRecordingEligible && hasRecording && isScheduledAheadLocal -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_SCHEDULED
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }

                !sessionRecordingEligible && hasRecording && isInProgressNow -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_IN_PROGRESS
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }

                // The two failure branches check no eligibility, so they also catch eligible
                // sessions that no earlier branch matched. For example, an eligible finished
                // single recording with DownloadState.Failed skips the Unknown-only branches and
                // ends in the next branch with EPISODE_RECORDING_FAILED.
                hasRecording && localRecordingStatus == DownloadState.FailedPartially -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_FAILED_PARTIALLY
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }

                hasRecording && localRecordingStatus == DownloadState.Failed -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_FAILED
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }

                // Unlike the eligible branches, here Completed and CompletedPartially local states
                // also count as success.
                !sessionRecordingEligible && hasRecording && !isInProgressNow && !isScheduledAheadLocal && (localRecordingStatus == DownloadState.Unknown || localRecordingStatus == DownloadState.Completed || localRecordingStatus == DownloadState.CompletedPartially) -> {
                    statusIcon = RecordingState.RecordingStatusIcon.EPISODE_RECORDING_SUCCESS
                    if (isRecordingPlaying) {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK_PLAYING
                    } else {
                        recordingActions =
                            actionList(RecordingState.RecordingAction.CANCEL_RECORDING)
                        buttonIcon = RecordingState.PlaylistButton.CHECKMARK
                    }
                }
            }

            // Second pass: when recording is enabled, it may overwrite the button and the actions
            // chosen above, but never the status icon.
            val recordingEnabled = programInfoHelper.isRecordingEnabled()
            // A null channel counts as not supporting recording.
            val channelSupportRecording = channelData != null && channelData.isRecordingAvailable()

            if (recordingEnabled) {
                when {
                    // A channel without recording support gets the legal-reason button even when a
                    // recording exists and the first pass offered to cancel it.
                    !channelSupportRecording -> {
                        buttonIcon =
                            RecordingState.PlaylistButton.DEACTIVATED_REASON_LEGAL
                        recordingActions =
                            actionList(RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL)
                    }

                    // Not recordable and nothing recorded: also shown as disabled for the legal
                    // reason.
                    !isRecordable && !hasRecording -> {
                        buttonIcon =
                            RecordingState.PlaylistButton.DEACTIVATED_REASON_LEGAL
                        recordingActions =
                            actionList(RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL)
                    }

                    // Example: eligible, recordable single program, nothing recorded, channel
                    // supports recording, timeshift available. The first pass gives PLUS with
                    // RECORD_PROGRAM, and this branch replaces them with
                    // DEACTIVATED_REASON_TIMESHIFT. When none of these conditions holds, the first
                    // pass stands.
                    isRecordable && !hasRecording && isTimeshiftAvailable -> {
                        buttonIcon =
                            RecordingState.PlaylistButton.DEACTIVATED_REASON_TIMESHIFT
                        recordingActions =
                            actionList(RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT)
                    }
                }
            }

            return RecordingState(statusIcon, buttonIcon, recordingActions)
        }
        // Reached only when there is no session, so the defaults come back untouched.
        return RecordingState(statusIcon, buttonIcon, recordingActions)
    }

    /**
     * Looks the show up in the series summaries the session manager currently holds; a match needs
     * both the series id and the cid to agree.
     */
    fun isSeriesRecorded(recordableShow: RecordableShow?): Boolean {
        // A null show or a negative seriesId is never counted as recorded.
        if (recordableShow != null && recordableShow.seriesId >= 0) {
            // Reads the current value rather than subscribing; a null value, like no matching
            // entry, gives false.
            val seriesSummaries = sessionPrefs.observeSeriesSummaries().value?.find {
                recordableShow.seriesId == it.id && recordableShow.cid == it.cid
            }
            if (seriesSummaries != null) {
                return true
            }
        }

        return false
    }

    private fun hasRecording(
        recordingInfo: RecordingInfo?,
        programRecorderInfo: ProgramRecorderInfo?
    ): Boolean {
        // Either a RecordingInfo or a ProgramRecorderInfo is enough; the time checks above and
        // every recording test in create build on this.
        return recordingInfo != null || programRecorderInfo != null
    }
}
