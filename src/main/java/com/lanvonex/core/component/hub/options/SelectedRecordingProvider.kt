/*
 * Lets listeners query the selection count and whether an id is selected.
 */
package com.lanvonex.core.component.hub.options

interface SelectedRecordingProvider {
    val selectedCount: Int

    fun isSelected(id: Long?): Boolean
}
