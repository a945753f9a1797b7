/*
 * Fetches the banner ad for phones and the billboard ad for tablets, wraps the result in GuideAd,
 * and subscribes on io.
 */
package app.ads

import app.rx.schedulers.RxSchedulers
import io.reactivex.Single

class GuideAdRepository(private val adsRepository: AdRepository) {

    fun fetchGuideAd(data: DeviceType): Single<GuideAd> {

        return when (data) {
            DeviceType.PHONE -> adsRepository.fetchMobileBannerAd().map { GuideAd(it) }

            DeviceType.TABLET -> adsRepository.fetchMobileBillboardAd().map { GuideAd(it) }
        }.subscribeOn(RxSchedulers.io())
    }
}
