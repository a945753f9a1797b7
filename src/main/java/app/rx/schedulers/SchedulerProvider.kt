package app.rx.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {

    companion object {

        /**
         * When true, every scheduler is trampoline, so work runs synchronously on the calling
         * thread.
         */
        private var trampolineEnabled = false

        /**
         * Instance access for callers written as SchedulerProvider.factory.scheduler().
         */
        @JvmField
        val factory = SchedulerProvider()

        /**
         * Each getter rereads the flag, so a change applies on the next access.
         */
        @JvmStatic
        val ioScheduler: Scheduler
            get() = if (trampolineEnabled) Schedulers.trampoline() else Schedulers.io()

        @JvmStatic
        val mainScheduler: Scheduler
            get() = if (trampolineEnabled) Schedulers.trampoline() else AndroidSchedulers.mainThread()

        val singleScheduler: Scheduler
            get() = if (trampolineEnabled) Schedulers.trampoline() else Schedulers.single()

        @JvmStatic fun io(): Scheduler = ioScheduler
        @JvmStatic fun mainThread(): Scheduler = mainScheduler
    }

    /**
     * The query scheduler handed to SqlBrite by ChannelStore: the io scheduler (trampoline when enabled).
     */
    fun scheduler(): Scheduler = ioScheduler
    /** The trampoline scheduler (work runs on the calling thread), for callers written as SchedulerProvider.factory.trampoline. */
    val trampoline: Scheduler get() = Schedulers.trampoline()
}
