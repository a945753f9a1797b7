/*
 * Tracks which recordings are selected, either as explicit ids or as a select-all flag that clears
 * the id set. selectRecordings replaces the whole selection, while toggleRecording flips one id
 * and leaves the flag as it is.
 */
package com.lanvonex.core.component.hub.options

class RecordingSelection {
    private val selectedIds: MutableSet<Long> = HashSet()

    private var allSelected = false

    val isAllSelected: Boolean
        get() = allSelected

    /**
     * Can be set only from within the module; no method in this class changes it.
     */
    var count = 0
        internal set

    val selectedRecordingIds: List<Long>
        get() = selectedIds.toList()

    fun reset() {
        deselectAll()
    }

    fun selectRecordings(recordingIds: List<Long>) {
        deselectAll()
        selectedIds.addAll(recordingIds)
    }

    fun selectAll() {
        allSelected = true
        selectedIds.clear()
    }

    fun toggleRecording(id: Long) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }
    }

    fun deselectAll() {
        allSelected = false
        selectedIds.clear()
    }
}
