/*
 * Pairs a VOD episode with its optional status and an availability that is passed through to the
 * sealed base.
 */
package app.di.factory

import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus

data class AggregatedVodEpisode(val vodEpisode: VodEpisode,
                                val vodStatus: VodStatus?,
                                override val availability: Availability2) : AggregatedContent(availability)
