/*
 * Holds a nullable view between attachView and detachView, and forwards each call to it only while
 * one is attached. setActionItems stores the actions and toggles their section, setBottomSheetData
 * shows or hides each of three text fields, and onActionItemClicked dispatches on the runtime type
 * of the data. Calls made while no view is attached are dropped, but setActionItems still stores
 * its list.
 */
package com.lanvonex.mobile.components.common.bottomsheet.presenter

import app.recording.actions.RecordingState
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetView
import javax.inject.Inject

/**
 * Drives the action bottom sheet: shows the title, episode title, channel logo and actions of its data, and hands a
 * tapped action to the view callback that fits the kind of data (program, episode or AVOD video).
 */
class BottomSheetPresenter @Inject constructor() {

    private var view: BottomSheetView? = null
    private var actionItems: List<RecordingState.RecordingAction> = emptyList()

    fun attachView(view: BottomSheetView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun setActionItems(actionItems: List<RecordingState.RecordingAction>) {
        this.actionItems = actionItems
        // An empty list hides the actions section; any other list shows it.
        if (actionItems.isEmpty()) view?.hideActions() else view?.showActions()
    }

    fun setBottomSheetData(bottomSheetData: BottomSheetData?) {
        // Without an attached view the data is ignored and is not applied later on attach.
        val view = view ?: return
        val title = bottomSheetData?.title
        // Null data hides the title, episode title and logo alike, since each derived value is
        // then null.
        if (title.isNullOrBlank()) view.hideTitle() else view.showTitle(title)
        val episodeTitle = bottomSheetData?.episodeTitle
        if (episodeTitle.isNullOrBlank()) view.hideEpisodeTitle() else view.showEpisodeTitle(episodeTitle)
        val channelLogo = bottomSheetData?.channelLogo
        if (channelLogo.isNullOrBlank()) view.hideChannelLogo() else view.showChannelLogo(channelLogo)
    }

    fun onActionItemClicked(bottomSheetData: BottomSheetData?, bottomSheetActionItem: RecordingState.RecordingAction) {
        // For AVOD data only its video is passed on and the tapped action is ignored; null or any
        // other type does nothing.
        when (bottomSheetData) {
            is ProgramBottomSheetData -> view?.onProgramActionClicked(bottomSheetData, bottomSheetActionItem)
            is EpisodeBottomSheetData -> view?.onEpisodeActionClicked(bottomSheetData, bottomSheetActionItem)
            is AvodBottomSheetData -> view?.onAvodVideoSelected(bottomSheetData.avodTeaser.avodVideo)
            else -> {}
        }
    }

    /**
     * The data parameter is not read; the sheet is dismissed whatever it holds.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCancelClicked(bottomSheetData: BottomSheetData?) {
        view?.dismiss()
    }
}
