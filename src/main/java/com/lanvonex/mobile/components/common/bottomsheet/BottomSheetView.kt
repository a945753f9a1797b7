/*
 * Methods the bottom sheet presenter calls on its view. They show or hide the title, episode
 * title, action area and channel logo, and forward a chosen action, time shift or video before
 * dismissing. BottomSheetDialogFragment2 implements it, and its forwarding methods each close the
 * sheet.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import app.recording.actions.RecordingState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData

interface BottomSheetView {
    fun showTitle(title: String)

    fun hideTitle()

    fun showEpisodeTitle(episodeTitle: String)

    fun hideEpisodeTitle()


    fun showActions()

    fun hideActions()

    fun showChannelLogo(channelLogoString: String)

    fun hideChannelLogo()

    fun onTimeShiftClicked(channelId: Long, cid: String)

    fun onProgramActionClicked(
        programBottomSheetData: ProgramBottomSheetData,
        bottomSheetActionItem: RecordingState.RecordingAction
    )

    fun onEpisodeActionClicked(
        episodeBottomSheetData: EpisodeBottomSheetData,
        bottomSheetActionItem: RecordingState.RecordingAction
    )

    fun onAvodVideoSelected(avodVideo: AvodVideo)

    fun dismiss()
}
