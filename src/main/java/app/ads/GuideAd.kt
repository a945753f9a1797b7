/*
 * Wraps one AdResponse chosen for the guide by device type.
 */
package app.ads

import com.lanvonex.core.service.response.AdResponse

data class GuideAd(
    val ad: AdResponse
)
