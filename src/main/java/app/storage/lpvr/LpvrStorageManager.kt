package app.storage.lpvr

import app.storage.lpvr.model.LocalStorageDevice
import com.google.common.base.Optional
import io.reactivex.Observable

/**
 * Two independent streams: whether PVR storage is enabled, and the connected device if any.
 */
interface LpvrStorageManager {
    /**
     * Observables that notifies PVR storage availability (Enabled or Disabled)
     */
    fun observeEnabled(): Observable<Boolean>

    /**
     * Observables that notifies details found on the connect PVR storage device
     */
    fun observeDevice(): Observable<Optional<LocalStorageDevice>>
}
