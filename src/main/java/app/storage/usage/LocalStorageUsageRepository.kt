/*
 * Turns the stream of storage devices into a stream of usage results. An absent device maps
 * straight to an absent usage, and a present device is measured at its path. Because flatMap does
 * not cancel earlier measurements, a new device emission can overlap one still running.
 */
package app.storage.usage

import app.storage.lpvr.LpvrStorageManager
import com.google.common.base.Optional
import io.reactivex.Observable

class LocalStorageUsageRepository(
        private val lpvrStorageManager: LpvrStorageManager,
        private val localStorageUsageFactory: LocalStorageUsageFactory
) {
    fun observeUsage(): Observable<Optional<LocalStorageUsage>> {
        return lpvrStorageManager.observeDevice()
                .flatMap { localStorageDeviceOptional ->
                    val device = localStorageDeviceOptional.orNull()

                    if (device == null) {
                        Observable.just(Optional.absent<LocalStorageUsage>())
                    } else {
                        // A present device must have a non-null path and friendlyName; otherwise
                        // !! throws and the whole stream errors.
                        localStorageUsageFactory.measureUsage(device.path!!, device.friendlyName!!)
                                .map { Optional.of(it) }
                                .toObservable()
                    }
                }
    }
}
