/*
 * Action carrying the VodMovie of a chosen movie result.
 */
package app.search.result

import com.lanvonex.core.model.VodMovie

data class OpenVodMovieDetails(val vodMovie: VodMovie) : SearchAction()
