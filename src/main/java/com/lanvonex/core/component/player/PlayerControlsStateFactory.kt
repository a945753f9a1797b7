/*
 * Turns the current playable, its program, the player's tracks, the channel, the timeshift state
 * and the playback flags into a PlayerControlsViewState, giving each player control a
 * PlayerStatus. createViewState handles two early exits first: an ended live stream and a missing
 * playable. Otherwise it computes the controls shared by every type once: tracks,
 * picture-in-picture, fullscreen, volume, the info button and the recall text. It then branches on
 * the playable's concrete type to set rewind, forward, play/pause, switch-to-live, restart and the
 * progress mode. All of these go through createControlState, which folds an available flag and an
 * interactive flag into one of three statuses.
 */
package com.lanvonex.core.component.player

import app.channel.data.ChannelData
import app.content.Clock
import app.content.PipController
import app.common.base.content.StringProvider
import app.player.source.Playable
import app.player.api.Player2
import com.lanvonex.core.component.timeshift.TimeshiftState
import com.lanvonex.core.model.OfflineLocalRecordingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.player.types.AvodPlayableData
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.player.types.LocalRecordingPlayableData
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayable
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.player.types.VodEpisodePlayerType
import com.lanvonex.core.player.types.VodMoviePlayerType
import com.lanvonex.core.player.types.VodTrailerStream
import com.lanvonex.core.util.ProgramAvailabilityChecker
import net.appmodule.osnatelTV.R

/**
 * Holds only injected collaborators and no mutable state. Each createViewState result depends on
 * its arguments plus what these providers report at call time.
 */
class PlayerControlsStateFactory(
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val stringProvider: StringProvider,
    private val pictureInPictureProvider: PipController,
    private val timeProvider: Clock
) {

    /**
     * Builds the reason text attached to a disabled forward control. Only a non-null stream that
     * forbids forward seeking gives the selective-recall text; a null stream and a stream that
     * allows seeking both give the not-supported text.
     */
    private fun getSeekRestrictionText(streamInfo: StreamInfo?): String {
        return when {
            streamInfo == null -> stringProvider.getString(R.string.functionality_not_supported)
            !streamInfo.isForwardSeekingAllowed -> stringProvider.getString(R.string.selective_recall_ffwd)
            else -> stringProvider.getString(R.string.functionality_not_supported)
        }
    }

    /**
     * Returns zero both when the player is null and when getTracks returns null, so callers never
     * have to handle null.
     */
    private fun countTracks(player: Player2?, trackType: Int) = player?.getTracks(trackType)?.size ?: 0

    /**
     * Counts as a program only when it is non-null, its id is not -1, and it is one of the three
     * listed info types; any other ProgramBaseInfo subtype is rejected.
     */
    private fun hasValidProgram(programInfo: ProgramBaseInfo?) =
        programInfo != null && programInfo.programId != -1L && (programInfo is ProgramInfo || programInfo is RecordingInfo || programInfo is OfflineLocalRecordingInfo)

    /**
     * Both bounds are inclusive. For example, with a start of 1000 and an end of 5000, a clock of
     * 5000 counts as live, but 5001 does not.
     */
    private fun isRecordingLive(playable: RecordingPlayable): Boolean {
        val recordingInfo = playable.recordingInfo
        val startsAt = recordingInfo.startInMillis
        val endsAt = recordingInfo.endInMillis
        val currentTimeInMs = timeProvider.currentTimeMillis

        return (startsAt <= currentTimeInMs) && (endsAt >= currentTimeInMs)
    }

    private fun isPictureInPictureAvailable() = pictureInPictureProvider.isPipFeatureAvailable()

    /**
     * True with more than one type-1 track, or with exactly one type-1 track plus at least one
     * type-3 track. For example, counts of 1 and 0 give false, and counts of 0 and 2 give false.
     * The player is queried up to three times.
     */
    private fun hasSelectableTracks(player: Player2?): Boolean {
        return countTracks(player, 1) > 1
                || countTracks(player, 1) == 1 && countTracks(player, 3) > 0
    }

    /**
     * The safe cast means a RecordingInfo or OfflineLocalRecordingInfo reaches isReplayable as
     * null, so the result for those rests on how isReplayable treats a null program.
     */
    private fun canRestart(programInfo: ProgramBaseInfo?, channelData: ChannelData?): Boolean {
        return programInfoHelper.isReplayable(channelData, programInfo as? ProgramInfo)
    }

    /**
     * Picks a reason string from the helper's replay flags and the channel; programInfo is not
     * read. Without replay access it returns the not-supported text. With access, a disabled
     * replay returns recall_disabled, and a non-null channel without recordings returns
     * invalid_replay_text. A null channel falls through to not-supported.
     */
    fun getRecallDisabledText(
        programInfo: ProgramBaseInfo?,
        channelData: ChannelData?
    ): String {
        return when {
            !programInfoHelper.hasReplayAccess() -> stringProvider.getString(R.string.functionality_not_supported)
            programInfoHelper.hasReplayAccess() -> when {
                !programInfoHelper.isReplayEnabled() -> stringProvider.getString(R.string.recall_disabled)
                channelData != null && !channelData.isRecordingAvailable()
                -> stringProvider.getString(R.string.invalid_replay_text)

                else -> stringProvider.getString(R.string.functionality_not_supported)
            }

            else -> stringProvider.getString(R.string.functionality_not_supported)
        }
    }

    /**
     * An unavailable control is always IdleStatus, whatever interactive and status are. An
     * available and interactive control is SeekableStatus, and status is dropped. An available but
     * non-interactive control is ActiveStatus carrying status. With no arguments the result is
     * SeekableStatus.
     */
    private fun createControlState(
        available: Boolean = true,
        interactive: Boolean = true,
        status: String? = null
    ): PlayerStatus {
        return if (!available) {
            IdleStatus
        } else {
            if (interactive) {
                SeekableStatus
            } else {
                ActiveStatus(status)
            }
        }
    }

    /**
     * For a timeshift playable, timeshiftState must be non-null or the call throws.
     */
    fun createViewState(
        playable: Playable?,
        programInfo: ProgramBaseInfo?,
        player: Player2?,
        channelData: ChannelData?,
        timeshiftState: TimeshiftState?,
        showOnlyTitle: Boolean,
        isLive: Boolean,
        isBuffering: Boolean,
        isEnded: Boolean
    ): PlayerControlsViewState {
        // Default state, which per the data class defaults means every control is IdleStatus,
        // loading and showOnlyTitle are true, and controlMode is null.
        if (isEnded && isLive) {
            return PlayerControlsViewState()
        }

        // Without a playable, only the title-only and loading flags come from the caller; every
        // control keeps its default.
        if (playable == null) {
            return PlayerControlsViewState(
                showOnlyTitle = showOnlyTitle,
                loading = isBuffering
            )
        }

        val hasTracks = hasSelectableTracks(player)
        val mediaTracksAvailable = createControlState(available = hasTracks)
        // Picture-in-picture needs both a live flag and device support; fullscreen needs only the
        // live flag.
        val pipAvailable = createControlState(available = isLive && isPictureInPictureAvailable())
        val fullscreenAvailable = createControlState(available = isLive)
        // Volume is the inverse case: it becomes IdleStatus for live content.
        val volumeAvailable = createControlState(available = !isLive)
        // A null player counts as not buffering, so paused is then true.
        val isNoBuffering = player?.isBuffering() != true
        // Ended counts as loading, which disables play/pause and restart in every branch that
        // reads isLoading.
        val isLoading = isBuffering || isEnded
        // The info button is never IdleStatus. It is SeekableStatus for a valid program and
        // otherwise ActiveStatus with a null status.
        val hasInfoButton: PlayerStatus = createControlState(interactive = hasValidProgram(programInfo))
        // Computed for every type, though the timeshift branch ignores it.
        val recallDisabledText: String = getRecallDisabledText(programInfo, channelData)

        // Each supported type family gets its own control set. VOD trailers, movies, episodes and
        // AVOD share one branch using InteractiveProgressMode. Any unlisted type falls to the
        // default state.
        return when (playable) {
            is LivePlayableData -> {
                val canRestart = canRestart(programInfo, channelData)
                // Being restartable counts as playing even when the playable itself is not
                // playing, which keeps play/pause and restart enabled.
                val isPlaying = canRestart || playable.isPlaying

                // In a live state, forward is always disabled with the not-supported text and
                // switch-to-live is ActiveStatus with no text.
                PlayerControlsViewState(
                    rewind = createControlState(interactive = !isEnded && canRestart),
                    forward = createControlState(
                        interactive = false,
                        status = stringProvider.getString(R.string.functionality_not_supported)
                    ),
                    playPause = createControlState(interactive = isPlaying && !isLoading),
                    switchToLive = createControlState(interactive = false),
                    restart = createControlState(
                        interactive = isPlaying && !isLoading && canRestart,
                        status = recallDisabledText
                    ),
                    mediaTracks = mediaTracksAvailable,
                    pip = pipAvailable,
                    fullscreen = fullscreenAvailable,
                    volume = volumeAvailable,
                    progress = createControlState(interactive = !isEnded),
                    infoButton = hasInfoButton,
                    controlMode = RestartControlMode(canRestart),
                    paused = isNoBuffering,
                    showOnlyTitle = showOnlyTitle,
                    loading = isBuffering,
                    remainingTime = createControlState(
                        interactive = !isEnded
                    )
                )
            }

            is TimeshiftPlayable,
            is TimeshiftPlayerType -> {
                // Throws a NullPointerException if the caller passes no timeshift state for a
                // timeshift playable.
                val timeshiftState = timeshiftState!!

                val isTimeshiftSeekAllowed = timeshiftState.isSeekAllowed()
                // With no player, the buffered position passed in is 0; play/pause is also blocked
                // while buffering.
                val isTimeshiftSeekEnabled = timeshiftState.isPlayPauseAllowed(player?.getBufferedPosition() ?: 0L) &&
                        !isBuffering

                // Restart is always SeekableStatus here, and the progress mode carries the seek
                // permission.
                PlayerControlsViewState(
                    rewind = createControlState(interactive = timeshiftState.isRewindAllowed()),
                    forward = createControlState(
                        interactive = isTimeshiftSeekAllowed,
                        status = getSeekRestrictionText(playable.streamInfo)
                    ),
                    playPause = createControlState(interactive = isTimeshiftSeekEnabled),
                    switchToLive = createControlState(interactive = !isBuffering),
                    restart = createControlState(interactive = true),
                    mediaTracks = mediaTracksAvailable,
                    pip = pipAvailable,
                    fullscreen = fullscreenAvailable,
                    volume = volumeAvailable,
                    progress = createControlState(interactive = !isEnded),
                    infoButton = hasInfoButton,
                    controlMode = LiveControlMode(isTimeshiftSeekAllowed),
                    paused = isNoBuffering,
                    showOnlyTitle = showOnlyTitle,
                    loading = isBuffering,
                    remainingTime = createControlState(interactive = !isEnded)
                )
            }

            is ReplayPlayable,
            is RecordingPlayable -> {
                // Both types expose streamInfo, so the smart cast lets one read serve replays and
                // recordings.
                val isForwardSeekAllowedByStream = playable.streamInfo.isForwardSeekingAllowed
                val isForwardEnabled = isForwardSeekAllowedByStream && !isEnded
                val isReplay = playable is ReplayPlayable

                // Switch-to-live is shown for every replay, but for a recording only while the
                // clock lies inside its start-to-end window. Outside that window it is IdleStatus,
                // even while not loading.
                PlayerControlsViewState(
                    rewind = createControlState(interactive = !isEnded),
                    forward = createControlState(
                        interactive = isForwardEnabled,
                        status = getSeekRestrictionText(playable.streamInfo)
                    ),
                    playPause = createControlState(interactive = !isLoading),
                    switchToLive = createControlState(
                        available = isReplay || (playable is RecordingPlayable && isRecordingLive(
                            playable
                        )),
                        interactive = !isLoading
                    ),
                    restart = createControlState(
                        interactive = !isLoading,
                        status = recallDisabledText
                    ),
                    mediaTracks = mediaTracksAvailable,
                    pip = pipAvailable,
                    fullscreen = fullscreenAvailable,
                    volume = volumeAvailable,
                    progress = createControlState(interactive = !isEnded),
                    infoButton = hasInfoButton,
                    controlMode = TitleOnlyControlMode,
                    paused = isNoBuffering,
                    showOnlyTitle = showOnlyTitle,
                    loading = isBuffering,
                    remainingTime = createControlState(interactive = !isEnded)
                )
            }

            is VodTrailerStream,
            is VodMoviePlayerType,
            is VodEpisodePlayerType,
            is AvodPlayableData -> PlayerControlsViewState(
                rewind = createControlState(interactive = !isEnded),
                forward = createControlState(
                    interactive = !isEnded,
                    status = stringProvider.getString(R.string.functionality_not_supported)
                ),
                playPause = createControlState(interactive = !isLoading),
                switchToLive = createControlState(available = false),
                restart = createControlState(
                    interactive = !isLoading,
                    status = recallDisabledText
                ),
                mediaTracks = mediaTracksAvailable,
                pip = pipAvailable,
                fullscreen = fullscreenAvailable,
                volume = volumeAvailable,
                progress = createControlState(interactive = !isEnded),
                infoButton = hasInfoButton,
                controlMode = InteractiveProgressMode,
                paused = isNoBuffering,
                showOnlyTitle = showOnlyTitle,
                loading = isBuffering,
                remainingTime = createControlState(interactive = !isEnded)
            )

            is LocalRecordingPlayableData -> {
                // Forward follows the stream's seek flag unless playback has ended.
                val isForwardEnabled = playable.streamInfo.isForwardSeekingAllowed && !isEnded
                // Switch-to-live is IdleStatus because available is false; the interactive flag
                // has no effect then.
                PlayerControlsViewState(
                    rewind = createControlState(interactive = !isEnded),
                    forward = createControlState(
                        interactive = isForwardEnabled,
                        status = getSeekRestrictionText(playable.streamInfo)
                    ),
                    playPause = createControlState(interactive = !isLoading),
                    switchToLive = createControlState(available = false, interactive = false),
                    restart = createControlState(
                        interactive = !isLoading,
                        status = recallDisabledText
                    ),
                    mediaTracks = mediaTracksAvailable,
                    pip = pipAvailable,
                    fullscreen = fullscreenAvailable,
                    volume = volumeAvailable,
                    progress = createControlState(interactive = !isEnded),
                    infoButton = hasInfoButton,
                    controlMode = TitleOnlyControlMode,
                    paused = isNoBuffering,
                    showOnlyTitle = showOnlyTitle,
                    loading = isBuffering,
                    remainingTime = createControlState(interactive = !isEnded)
                )
            }

            else -> PlayerControlsViewState()
        }
    }
}
