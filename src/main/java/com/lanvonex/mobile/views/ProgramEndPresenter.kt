/*
 * Looks up the current program for a channel id on the IO scheduler and, on the main thread,
 * passes the attached view the time left until that program ends. Detaching disposes the container
 * itself, so lookups started afterwards are disposed as soon as they are added.
 */
package com.lanvonex.mobile.views

import app.content.Clock
import app.rx.schedulers.SchedulerProvider
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ProgramEndPresenter(
    private val epgRepository: EpgRepository2,
    private val timeProvider: Clock
) {

    private var view: ProgramCountdownView? = null
    private val disposables = CompositeDisposable()

    fun attachView(programCountdownView: ProgramCountdownView) {
        view = programCountdownView
    }

    fun detachView() {
        disposables.dispose()
        view = null
    }

    fun startEndCountdown(cid: String) {
        epgRepository.getCurrentProgram(cid)
                .subscribeOn(SchedulerProvider.ioScheduler)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeWithErrorLog {
                    if (it == null || it == PowerGuide.INVALID_PROGRAM_INFO) return@subscribeWithErrorLog

                    val now = timeProvider.currentTimeMillis
                    // Adds one second to the remaining time: an end of 10,000 and a now of 9,500
                    // give 1,500. Ended programs give zero or less and are skipped.
                    val countDown = it.endInMillis - now + 1000
                    if (countDown > 0) {
                        view?.showCountdown(countDown)
                    }
                }
                .addTo(disposables)
    }
}
