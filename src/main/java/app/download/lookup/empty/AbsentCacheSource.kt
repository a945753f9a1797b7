/*
 * Singleton CacheTag holding a one-item Observable of an absent Optional.
 */
package app.download.lookup.empty

import com.google.common.base.Optional
import io.reactivex.Observable

object AbsentCacheSource : CacheTag {
    private val absentObservable = Observable.just(Optional.absent<Any>())
}
