/*
 * Holds the state of the edit/sort bar and turns it into UI calls and listener callbacks. The view
 * is set only between attach and detach, so state changes made while detached are stored but not
 * shown. currentAction decides what a tap on the edit panel forwards to the listener. viewState
 * decides which panels notifyState shows.
 */
package com.lanvonex.mobile.components.hub.options

import com.lanvonex.core.component.hub.options.HubOptionsListener
import com.lanvonex.core.component.hub.options.OptionsViewState

class EditFilterAndSortPresenter {

    private var view: EditFilterAndSortUi? = null
    private var listener: HubOptionsListener.ToggleState? = null
    /**
     * Advanced by showCancel and onSelectionChanged, reset by resetToEdit, and read by
     * onActionClicked.
     */
    private var currentAction = EditAction.EDIT
    private var viewState = OptionsViewState.NONE

    enum class EditAction {
        EDIT,
        CANCEL,
        REMOVE
    }

    fun attach(view: EditFilterAndSortUi) {
        this.view = view
    }

    fun detach() {
        this.view = null
    }

    /**
     * Each action maps to exactly one listener call; with no listener set, the tap does nothing.
     */
    fun onActionClicked() {
        when (currentAction) {
            EditAction.EDIT -> listener?.onDeleteAllToggled()
            EditAction.CANCEL -> listener?.onSelectionToggled()
            EditAction.REMOVE -> listener?.onClose()
        }
    }

    fun onFilterClicked() {
        listener?.onSelectAllToggled()
    }

    fun resetToEdit() {
        currentAction = EditAction.EDIT
        view?.showEditLabel()
    }

    fun showCancel() {
        currentAction = EditAction.CANCEL
        view?.showCancelMode()
    }

    fun setViewState(optionsViewState: OptionsViewState) {
        this.viewState = optionsViewState
        notifyState()
    }

    fun hideView() {
        this.view?.hide()
    }

    /**
     * Re-applies the stored viewState, for example after the view is attached again, since attach
     * itself does not push any state.
     */
    fun refreshState() {
        notifyState()
    }

    /**
     * Ignored while in EDIT. Otherwise a count of 3 moves to REMOVE and shows "3", and a count of
     * 0 or less returns to CANCEL.
     */
    fun onSelectionChanged(count: Int) {
        if (currentAction == EditAction.EDIT) {
            return
        }
        if (count > 0) {
            currentAction = EditAction.REMOVE
            view?.showRemoveCount(count)
        } else {
            currentAction = EditAction.CANCEL
            view?.showCancelMode()
        }

    }

    fun setListener(listener: HubOptionsListener.ToggleState) {
        this.listener = listener
    }

    /**
     * Each of the four view states maps to one UI call; NONE hides the whole bar.
     */
    private fun notifyState() {
        when (viewState) {
            OptionsViewState.NONE -> view?.hide()
            OptionsViewState.SORT -> view?.showSortMode()
            OptionsViewState.EDIT -> view?.showEditAndSortMode()
            OptionsViewState.EDIT_AND_SORT -> view?.showSortAndEditMode()
        }
    }
}
