/*
 * Pairs a VOD movie with its optional status and a caller-supplied availability.
 */
package app.di.factory

import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus

data class AggregatedVodMovie(
        val vodMovie: VodMovie,
        val vodStatus: VodStatus?,
        override val availability: Availability2) : AggregatedContent(availability)
