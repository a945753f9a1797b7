/*
 * Sizes an image memory cache from the device's per-app memory class and hands the limits to the
 * image pipeline on each get call.
 */
package app.memory

import android.app.ActivityManager
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams
import kotlin.math.min

class MemoryCacheParamsSupplier(private val activityManager: ActivityManager) : Supplier<MemoryCacheParams> {

    private fun computeMaxCacheSize(): Int {
        val memoryClassBytes = activityManager.memoryClass * 1024 * 1024
        val maxMemory = min(memoryClassBytes, Int.MAX_VALUE)
        return when {
            // Below 32 MB the cache gets 4 MB, and below 64 MB it gets 6 MB; at 256 MB a memory
            // class gives 268435456 bytes, and one sixth of that is 44739242.
            maxMemory < 32 * 1024 * 1024 -> 4 * 1024 * 1024
            maxMemory < 64 * 1024 * 1024 -> 6 * 1024 * 1024
            else -> maxMemory / 6
        }
    }

    override fun get(): MemoryCacheParams {
        val maxCache = computeMaxCacheSize()
        // Passes the computed byte budget, 256 as the entry cap and Int.MAX_VALUE for the
        // remaining limits.
        return MemoryCacheParams(
                maxCache,
                256,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
                Int.MAX_VALUE
        )
    }
}
