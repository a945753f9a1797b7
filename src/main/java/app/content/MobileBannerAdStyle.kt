/*
 * Singleton ad style serialized with the mobile banner AdStyle name.
 */
package app.content

import com.lanvonex.core.model.AdStyle

object MobileBannerAdStyle : BaseAdStyle(AdStyle.MOBILE_BANNER.serialized)
