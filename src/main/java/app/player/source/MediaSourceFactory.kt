/*
 * Builds ExoPlayer media sources for playables, picking DASH, HLS or progressive loading by stream
 * type, with optional DRM and live presentation delay for DASH. It can also wrap a content source
 * with IMA ads. Local recordings and timeshift playables take their own branches, and every other
 * playable goes through createSourceForType.
 */
package app.player.source

import android.net.Uri
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.player.types.LocalRecordingPlayableData
import com.lanvonex.core.player.types.TimeshiftPlayable
import app.download.lookup.DownloadLookup
import app.download.lookup.empty.CacheTag
import app.player.api.PlayerViewProvider

class MediaSourceFactory(
    private val dataSourceFactoryProvider: DataSourceFactoryProvider,
    private val cacheProvider: CacheTag,
    private val downloadDataSource: DownloadLookup,
) {
    /**
     * Created once and shared by the HLS, progressive and ad sources; DASH builds its own
     * factories on each call.
     */
    private val dataSourceFactory = dataSourceFactoryProvider.createDataSourceFactory()

    /**
     * Gives null unless the source, the loader and the view provider are all non-null.
     */
    fun createAdsMediaSource(
        source: MediaSource?,
        playerViewProvider: PlayerViewProvider?,
        loader: ImaAdsLoader?,
        adTagUrl: String?,
    ): AdsMediaSource? =
        if (source != null && loader != null && playerViewProvider != null) {
            // The ad tag URI serves both as the ad tag DataSpec and as the ads identifier.
            AdsMediaSource(source, DataSpec(Uri.parse(adTagUrl)), Uri.parse(adTagUrl), DefaultMediaSourceFactory(dataSourceFactory), loader, playerViewProvider)
        } else {
            null
        }

    fun createMediaSource(
        playable: Playable,
        url: WatchUrl?,
        listener: TransferListener?,
        livePresentationdelayMs: Long?,
        drmSessionManager: DrmSessionManager? = null,
    ): MediaSource? {
        when (playable) {
            is LocalRecordingPlayableData -> {
                playable.download
                throw NullPointerException()
            }
            is TimeshiftPlayable -> {
                downloadDataSource.getDownload(playable.timeshiftSettings.timeWindowSizeInMs)?.run {
                    throw NullPointerException()
                }
            }
            else -> {
                // The stream type comes from the playable rather than from the URL.
                return createSourceForType(
                    url?.url,
                    playable.streamType,
                    listener,
                    livePresentationdelayMs,
                    drmSessionManager
                )
            }
        }
        // Reached only from the timeshift branch when no download matches, so the caller gets
        // null.
        return null
    }

    fun createSourceForType(
        url: String?,
        type: StreamType,
        listener: TransferListener?,
        livePresentationdelayMs: Long?,
        drmSessionManager: DrmSessionManager? = null,
    ): MediaSource {
        val uri = Uri.parse(url)
        return when (type) {
            StreamType.DASH,
            StreamType.DASH_WIDEVINE,
            -> {
                // Chunk loads use a data source factory that is given the transfer listener, while
                // the manifest uses one without it.
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(dataSourceFactoryProvider.createDataSourceFactory(listener)),
                    dataSourceFactoryProvider.createDataSourceFactory()
                ).apply {
                    drmSessionManager?.let { setDrmSessionManager(it) }
                    // The true flag makes this delay override the one the manifest carries.
                    livePresentationdelayMs?.let {
                        setLivePresentationDelayMs(it, true)
                    }
                }.createMediaSource(uri)
            }
            StreamType.HLS ->
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)
            // An unknown type is loaded as a single progressive file.
            StreamType.UNKNOWN ->
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)

            else -> {
                // Any other stream type throws IllegalStateException through error().
                error("Unsupported type: $type")
            }
        }
    }
}
