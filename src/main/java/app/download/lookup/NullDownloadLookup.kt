/*
 * Implements the download lookup so that every ID resolves to null.
 */
package app.download.lookup

import com.google.android.exoplayer2.offline.Download

object NullDownloadLookup : DownloadLookup {
    override fun getDownload(downloadId: Long): Download? = null
}
