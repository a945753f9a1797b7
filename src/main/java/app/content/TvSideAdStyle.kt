/*
 * Singleton ad style serialized with the TV side ad AdStyle name.
 */
package app.content

import com.lanvonex.core.model.AdStyle

object TvSideAdStyle : BaseAdStyle(AdStyle.TV_SIDE_AD.serialized)
