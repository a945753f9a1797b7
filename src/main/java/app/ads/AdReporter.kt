package app.ads

import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.service.zapi.ZapiService2
import f.a.b_2

class AdReporter(private val zapiInterface: ZapiService2) {

    /**
     * Each call reads zapiInterface.adCompletion and applies the io and main-thread schedulers to
     * it.
     */
    fun fetchAdReport(): b_2 {
        return zapiInterface.adCompletion
            .u()
            .n(RxSchedulers.io())
            .j(RxSchedulers.mainThread())
    }
}
