/*
 * Singleton ad style serialized with the branding-day AdStyle name.
 */
package app.content

import com.lanvonex.core.model.AdStyle

object BrandingDayAdStyle : BaseAdStyle(AdStyle.BRANDING_DAY.serialized)
