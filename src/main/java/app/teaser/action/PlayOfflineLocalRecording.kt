/*
 * Action that plays the given OfflineLocalRecording, carried as its only field.
 */
package app.teaser.action

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

internal data class PlayOfflineLocalRecording(val offlineLocalRecording:OfflineLocalRecording):
Action()
