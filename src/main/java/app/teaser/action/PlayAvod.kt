/*
 * Action that starts playback of the given AvodVideo, carried as its only field.
 */
package app.teaser.action

import com.lanvonex.core.model.AvodVideo

internal data class PlayAvod(val avodVideo:AvodVideo):
Action()
