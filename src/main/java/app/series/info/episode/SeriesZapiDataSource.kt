/*
 * Wraps one series request to ZapiService2. It turns boolean flags into either the string "True"
 * or null.
 */
package app.series.info.episode

import com.lanvonex.core.service.response.SeriesResponse
import com.lanvonex.core.service.zapi.ZapiService2
import io.reactivex.Single

class SeriesZapiDataSource(
    private val zapiInterface: ZapiService2
) {
    /**
     * For example, withEligibility true sends recordingsOnly as "True" and false sends null.
     * isPlaceholder sends "True" only when it is exactly true. The remaining arguments pass
     * through unchanged.
     */
    fun fetchSeries(seriesId: Int, cid: String, withEligibility: Boolean, seasonIndex: Int?, userId: String?, isPlaceholder: Boolean?): Single<SeriesResponse> =
        zapiInterface.getSeries(
            seriesId = seriesId,
            cid = cid,
            recordingsOnly = if (withEligibility) "True" else null,
            seasonId = seasonIndex,
            sorting = userId,
            allSeasons = if (isPlaceholder == true) "True" else null
        )
}
