/*
 * Callbacks a collection item reports to its host: AVOD teaser actions, program teaser actions
 * with their recording state, program teaser clicks, external app launches, and any Action paired
 * with a tracking object.
 */
package app.teaser.action

import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.recording.actions.RecordingState
import com.lanvonex.core.tracking.Tracking

interface CollectionItemListener{
fun onItemAction(teaser:AvodTeaser)
fun onProgramTeaserAction(teaser:ProgramTeaser,recordingState:RecordingState)
fun onLaunchExternalApp(editorialPageTeaser:EditorialPageTeaser)
fun onActionWithTracking(action:Action,trackingObject:Tracking.TrackingObject)
fun onProgramTeaserClick(teaser:ProgramTeaser)}
