/*
 * Maps each highlights ad type to an ad request and a fixed position. Med-rect ads get position 2
 * and billboard ads get position 1, and the fetch is subscribed on io.
 */
package app.ads

import app.rx.schedulers.RxSchedulers
import io.reactivex.Single

class HighlightsAdRepository(private val adsRepository: AdRepository) {

    sealed class HighlightsAdType {
        object MedRectType : HighlightsAdType()
        object BillboardType : HighlightsAdType()
    }

    fun fetchHighlightsAd(data: HighlightsAdType): Single<HighlightsAd> {

        return when (data) {
            is HighlightsAdType.MedRectType -> adsRepository.fetchMobileMedrectAd().map { HighlightsAd(it, 2) }

            is HighlightsAdType.BillboardType -> adsRepository.fetchBillboardAdFallback().map { HighlightsAd(it, 1) }
        }.subscribeOn(RxSchedulers.io())
    }
}
