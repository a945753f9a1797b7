package app.ads

import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.zapi.ZapiService2
import f.a.w

/**
 * Every fetch except the TV side ad passes a null ad unit suffix.
 */
class AdRepository(private val zapiInterface: ZapiService2) {

    fun fetchBrandingDayAd(): w<AdResponse> {
        return zapiInterface.getAd(AdStyle.BRANDING_DAY.serialized, null)
    }

    fun fetchMobileBannerAd(): w<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_BANNER.serialized, null)
    }

    fun fetchMobileBillboardAd(): w<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_BILLBOARD.serialized, null)
    }

    fun fetchMobileMedrectAd(): w<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_MEDRECT.serialized, null)
    }

    /**
     * Requests the same MOBILE_BILLBOARD style as fetchMobileBillboardAd.
     */
    fun fetchBillboardAdFallback(): w<AdResponse> {
        return zapiInterface.getAd(AdStyle.MOBILE_BILLBOARD.serialized, null)
    }

    /**
     * The suffix is passed through unchanged and may be null.
     */
    fun fetchTvSideAd(adUnitSuffix: String?): w<AdResponse> {
        return zapiInterface.getAd(AdStyle.TV_SIDE_AD.serialized, adUnitSuffix)
    }
}
