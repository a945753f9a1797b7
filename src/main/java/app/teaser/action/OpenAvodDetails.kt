/*
 * Action that opens details for the given AvodVideo; equality compares that video.
 */
package app.teaser.action

import com.lanvonex.core.model.AvodVideo

internal data class OpenAvodDetails(val avodVideo:AvodVideo):
Action()
