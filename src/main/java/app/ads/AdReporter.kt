/*
 * Calls the ad completion endpoint, drops its value, and returns a Completable that runs on io and
 * is observed on the main thread.
 */
package app.ads

import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.service.zapi.ZapiService2
import io.reactivex.Completable

class AdReporter(private val zapiInterface: ZapiService2) {

    fun fetchAdReport(): Completable {
        return zapiInterface.getAdCompletion()
            .ignoreElement()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
    }
}
