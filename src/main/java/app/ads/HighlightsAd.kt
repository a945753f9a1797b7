/*
 * Pairs an AdResponse with a position, which HighlightsAdRepository sets to 1 or 2.
 */
package app.ads

import com.lanvonex.core.service.response.AdResponse

data class HighlightsAd(
    val ad: AdResponse,
    val position: Int
)
