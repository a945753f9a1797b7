/*
 * Static accessors over the RxJava and RxAndroid schedulers; the private constructor keeps the
 * class from being instantiated.
 */
package app.rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The app's threads for RxJava work: the main thread, I/O, background computation. */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * Delegates to io(), so both names return the same shared scheduler from Schedulers.io().
     */
    public static Scheduler ioScheduler() {
        return io();
    }

    public static Scheduler background() {
        return Schedulers.computation();
    }

    public static Scheduler trampoline() {
        return Schedulers.trampoline();
    }
}
