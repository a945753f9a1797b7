/*
 * Holds the recording ids and title needed for cancelling; the secondary constructor copies all
 * three straight from a ProgramTeaser.
 */
package app.teaser.action

import app.hub.teaser.model.ProgramTeaser

internal data class CancelRecordingData(val recordingId:Long?,val remoteRecordingId:Long?,val title:String){
constructor(programTeaser:ProgramTeaser):this(recordingId=programTeaser.recordingId,remoteRecordingId=programTeaser.localRecordingId,title=programTeaser.title)}
