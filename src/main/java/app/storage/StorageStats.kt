/*
 * Reports free bytes on the data partition through StatFs, returning null when StatFs rejects the
 * path with IllegalArgumentException.
 */
package app.storage

import android.os.Environment
import android.os.StatFs

class StorageStats {

    private fun createDataStatFs() =
        try {
            StatFs(Environment.getDataDirectory().path)
        } catch (e: IllegalArgumentException) {
            null
        }

    fun getFreeStorageBytes(): Long? = createDataStatFs()?.let { it.freeBytes }

}
