package com.lanvonex.mobile.components.common.bottomsheet

import app.recording.actions.RecordingState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData

/**
 * Every method except timeShiftChannel has an empty default body, so an implementer overrides only
 * the actions it handles. The fragment drops its listener on dismiss, so no callback arrives after
 * that.
 */
interface BottomSheetActionListener {
    /**
     * When the user selects to time shift the channel in the bottom sheet.
     *
     * @param currentProgramId Id of the current program.
     * @param channelId Id of the channel.
     */
    fun timeShiftChannel(currentProgramId: Long, channelId: String)

    /**
     * When the user selects an action for a program in the bottom sheet.
     *
     * @param bottomSheetActionItem Action selected.
     * @param programBottomSheetData Data of the program shown in the bottom sheet.
     */
    fun onProgramActionSelected(
        bottomSheetActionItem: RecordingState.RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {
    }

    /**
     * When the user selects an action for an episode in the bottom sheet.
     *
     * @param bottomSheetActionItem Action selected.
     * @param episodeBottomSheetData Data of the episode shown in the bottom sheet.
     */
    fun onEpisodeActionSelected(
        bottomSheetActionItem: RecordingState.RecordingAction,
        episodeBottomSheetData: EpisodeBottomSheetData
    ) {
    }

    /**
     * When the user selects a Avod video in the bottom sheet.
     *
     * @param avodVideo A AvodVideo instance on which the user has clicked.
     */
    fun playAvodVideo(avodVideo: AvodVideo) {
    }
}
