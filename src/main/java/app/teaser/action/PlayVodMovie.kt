/*
 * Action that plays a VodMovie; both vodStatus and svodTerm may be null.
 */
package app.teaser.action

import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus

internal data class PlayVodMovie(val vodMovie:VodMovie,val vodStatus:VodStatus?,val svodTerm:Term?):
Action()
