package com.lanvonex.core.component.hub.batchrecordingremoval

/**
 * What the batch recording removal mode shows: the title of the sub-navigation tab it removes from.
 */
data class BatchRecordingRemovalModeData(val title: String)
