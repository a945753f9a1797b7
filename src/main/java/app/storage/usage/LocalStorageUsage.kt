/*
 * Holds a device name, a formatted size text and the used-space percentage.
 */
package app.storage.usage

data class LocalStorageUsage(
    val deviceName: String,
    val deviceDetails: String,
    val usedSpacePercentage: Float
)
