/*
 * External content wrapper whose availability is always Available, with no term.
 */
package app.di.factory

import com.lanvonex.core.component.external.ExternalContent

data class AggregatedExternalContent(val externalContent: ExternalContent) : AggregatedContent(Availability2.Available())
