/*
 * Action that opens the details screen for the given VodMovie value.
 */
package app.teaser.action

import com.lanvonex.core.model.VodMovie

internal data class OpenVodMovieDetails(val vodMovie:VodMovie):
Action()
