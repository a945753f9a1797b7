/*
 * Holds details of a storage device; its string fields may be null.
 */
package app.storage.lpvr.model

data class LocalStorageDevice(
        val serialNumber: String?,
        val path: String?,
        val friendlyName: String?,
        val minutesLeft: Long,
        val minutesMax: Long
)
