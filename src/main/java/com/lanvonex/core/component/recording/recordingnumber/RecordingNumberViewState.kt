/*
 * Text plus donut ring settings; the defaults give a text-only state.
 */
package com.lanvonex.core.component.recording.recordingnumber

data class RecordingNumberViewState(
    val text: String,
    val progressMax: Int = 0,
    val progress: Float = 0f,
    val progressVisible: Boolean = false
)
