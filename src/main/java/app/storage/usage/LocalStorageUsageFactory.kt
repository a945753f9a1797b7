/*
 * Measures the filesystem holding a path with StatFs and packages the result as a
 * LocalStorageUsage. The text is a localized string filled with the formatted used and total byte
 * counts.
 */
package app.storage.usage

import android.os.StatFs
import app.content.LegalTextBuilder
import com.lanvonex.core.util.ByteCountFormatter
import io.reactivex.Single
import java.io.File
import net.appmodule.osnatelTV.R

class LocalStorageUsageFactory(
        private val binaryFormatter: ByteCountFormatter,
        private val stringProvider: LegalTextBuilder
) {
    fun measureUsage(path: String, friendlyName: String): Single<LocalStorageUsage> {
        // The work runs only on subscription, on the subscriber's scheduler. An exception thrown
        // inside create reaches the Single as onError.
        return Single.create {
            val file = File(path)
            val fs = StatFs(file.path)
            val usedBytes = fs.totalBytes - fs.availableBytes
            // For example, 64 GB total with 16 GB available gives 48 GB used, so 48/64 × 100 =
            // 75.0.
            val usedPercentage = usedBytes.toFloat() / fs.totalBytes.toFloat() * 100.0f
            val usedSpaceText = binaryFormatter.formatBytes(usedBytes)
            val totalSpaceText = binaryFormatter.formatBytes(fs.totalBytes)
            val spaceText = stringProvider.getFormattedString(R.string.settings_local_storage_usage, usedSpaceText, totalSpaceText)
            it.onSuccess(LocalStorageUsage(friendlyName, spaceText, usedPercentage))
        }
    }
}
