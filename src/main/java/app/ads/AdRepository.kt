/*
 * Wraps ZapiService2.getAd with one method per ad style. Each method passes the style's serialized
 * name and a null suffix, except the TV side ad, which takes a suffix from the caller.
 */
package app.ads

import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.zapi.ZapiService2
import io.reactivex.Single

class AdRepository(private val zapiInterface: ZapiService2) {

    fun fetchBrandingDayAd(): Single<AdResponse> {
        return zapiInterface.getAd(AdStyle.BRANDING_DAY.serialized, null)
    }

    fun fetchMobileBannerAd(): Single<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_BANNER.serialized, null)
    }

    fun fetchMobileBillboardAd(): Single<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_BILLBOARD.serialized, null)
    }

    fun fetchMobileMedrectAd(): Single<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_MEDRECT.serialized, null)
    }

    /**
     * Sends the same request as fetchMobileBillboardAd; HighlightsAdRepository uses this one for
     * its billboard case.
     */
    fun fetchBillboardAdFallback(): Single<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_BILLBOARD.serialized, null)
    }

    /**
     * The caller's suffix goes straight to getAd as its second argument, and it may be null.
     */
    fun fetchTvSideAd(adUnitSuffix: String?): Single<AdResponse> {
        return zapiInterface.getAd(AdStyle.TV_SIDE_AD.serialized, adUnitSuffix)
    }
}
