package app.ads

import app.rx.schedulers.RxSchedulers
import f.a.w

class GuideAdRepository(private val adsRepository: AdRepository) {

    /**
     * The when covers every DeviceType, so adding a value requires a new branch here.
     */
    fun fetchGuideAd(data: DeviceType): w<GuideAd> {

        return when (data) {
            DeviceType.PHONE -> adsRepository.fetchMobileBannerAd().w { GuideAd(it) }

            DeviceType.TABLET -> adsRepository.fetchMobileBillboardAd().w { GuideAd(it) }
        }.I(RxSchedulers.io())
    }
}
