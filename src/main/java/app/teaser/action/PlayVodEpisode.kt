/*
 * Action that plays a VOD episode from its playable data; vodStatus may be null.
 */
package app.teaser.action

import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodEpisodePlayableData

internal data class PlayVodEpisode(val vodEpisodePlayableData:VodEpisodePlayableData,val vodStatus:VodStatus?):
Action()
