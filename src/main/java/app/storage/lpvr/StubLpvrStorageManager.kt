/*
 * Reports local PVR storage as unavailable. Each observable emits one value and completes: false
 * for enabled, and an absent Optional for the device.
 */
package app.storage.lpvr

import app.storage.lpvr.model.LocalStorageDevice
import com.google.common.base.Optional
import io.reactivex.Observable

object StubLpvrStorageManager : LpvrStorageManager {
    /**
     * Built once and shared, so every subscriber replays the same single-item stream.
     */
    private val storedDeviceObservable = Observable.just(Optional.absent<LocalStorageDevice>())
    private val enabledObservable = Observable.just(false)

    override fun observeEnabled(): Observable<Boolean> {
        return enabledObservable
    }

    override fun observeDevice(): Observable<Optional<LocalStorageDevice>> {
        return storedDeviceObservable
    }
}
