package app.content

import com.lanvonex.core.model.AdStyle

/**
 * The interstitial the main screen places; its sizes come from the ad response.
 */
object InterstitialAdStyle : BaseAdStyle(AdStyle.INTERSTITIAL.serialized)
