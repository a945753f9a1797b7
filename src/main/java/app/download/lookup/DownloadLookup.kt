/*
 * Maps a numeric download ID to an ExoPlayer Download, or null.
 */
package app.download.lookup

import com.google.android.exoplayer2.offline.Download

interface DownloadLookup {
    fun getDownload(downloadId: Long): Download?
}
