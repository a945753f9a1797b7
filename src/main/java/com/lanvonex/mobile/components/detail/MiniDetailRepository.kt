/*
 * Fetches the program now airing on a channel from the EPG repository as a Single already set to
 * subscribe on the io scheduler.
 */
package com.lanvonex.mobile.components.detail

import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Single

class MiniDetailRepository(private val epgRepository: EpgRepository2) {

    /**
     * MiniDetailPresenter passes a playable's url as cid.
     */
    fun getNowProgram(cid:String):Single<ProgramInfo> {
        val now = epgRepository.getCurrentProgram(cid).subscribeOn(RxSchedulers.io())
        return now
    }

}
