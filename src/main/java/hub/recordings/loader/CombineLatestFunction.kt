package hub.recordings.loader

import io.reactivex.functions.Function3

/**
 * The result is always true, so R must be Boolean or callers fail on the cast.
 */
class CombineLatestFunction<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {

    // The combined values are ignored; only the fact that all sources emitted matters
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // The cast is unchecked under erasure, so a non-Boolean R fails only where the result is
        // used.
        return true as R
    }
}
