/*
 * Callbacks through which the hub options and selection UI report counts, selection, mode and
 * option changes; members with empty default bodies are optional to implement.
 */
package com.lanvonex.core.component.hub.options

interface HubOptionsListener {
    /**
     * Separate callbacks for the select-all, delete-all, selection and close controls.
     */
    interface ToggleState {
        fun onSelectAllToggled()
        fun onDeleteAllToggled()
        fun onSelectionToggled()
        fun onClose()
    }

    fun onCountChanged(selected: Int, total: Int)
    fun onSelectionCleared()
    fun onDoneClicked()
    fun setToggleListener(toggleState: SelectAllState) {}
    fun onModeChanged(mode: OptionsViewState)
    fun onOptionsChanged(hubContent: HubOptions)
    fun setRecordingProvider(selectedRecordingProvider: SelectedRecordingProvider) {}
    fun onSelectAll() {}
    fun onExitEditMode() {}
    fun onFilterSelected(filterPosition: Int) {}
    fun onRecordingRemoved(recordingId: Int) {}
}
