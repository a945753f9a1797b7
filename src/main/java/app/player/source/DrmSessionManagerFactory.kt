/*
 * Builds an ExoPlayer DRM session manager that fits a playable's stream type. Widevine is used for
 * DASH_WIDEVINE and PlayReady for SMOOTH_PLAYREADY; any other stream type gets no manager. Licence
 * requests go through an HTTP data source made by the injected provider. When a licence id is
 * given, it is applied to the manager before the manager is returned.
 */
package app.player.source

import d.e.coroutines.Logger
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.player.types.LocalRecordingPlayableData
import java.util.UUID

class DrmSessionManagerFactory(
    private val dataSourceFactoryProvider: DataSourceFactoryProvider
) {
    /**
     * Only a LocalRecordingPlayableData supplies a licence id, taken from its offline recording.
     * Every other playable passes null, and a null watchUrl passes a null licence URL.
     */
    fun createDrmSessionManagerForPlayable(playable: Playable, watchUrl: WatchUrl?): DefaultDrmSessionManager? {
        val streamType: StreamType = playable.streamType
        val recording = (playable as? LocalRecordingPlayableData)?.offlineLocalRecording
        return createDrmSessionManager(streamType, watchUrl?.getLicenseUrl(), recording?.licenseId)
    }

    fun createDrmSessionManager(
        streamType: StreamType,
        licenseUrl: String?,
        licenseId: ByteArray?
    ): DefaultDrmSessionManager? {
        // Any stream type not listed here maps to null, so the function returns null without
        // calling the data source provider.
        val drmType: UUID? = when (streamType) {
            StreamType.DASH_WIDEVINE -> C.WIDEVINE_UUID
            StreamType.SMOOTH_PLAYREADY -> C.PLAYREADY_UUID
            else -> null
        }

        return drmType?.let {
            try {
                val licenseDataSourceFactory = dataSourceFactoryProvider.createHttpDataSourceFactory()
                // A null licenseUrl is replaced here, so HttpMediaDrmCallback always receives a
                // non-null URL.
                val mediaDrmCallback = HttpMediaDrmCallback(licenseUrl ?: "", licenseDataSourceFactory)
                val drmSessionManager = DefaultDrmSessionManager(drmType, FrameworkMediaDrm.newInstance(drmType), mediaDrmCallback, null)
                // Runs only when a stored licence id exists, and it is set on the manager before
                // the manager is returned.
                licenseId?.let {
                    drmSessionManager.setMode(0, licenseId)
                }
                drmSessionManager
            } catch (exception: UnsupportedDrmException) {
                Logger.log(logTag, "DRM not supported by device")
                null
            }
        }
    }

    companion object {
        private val logTag = DrmSessionManagerFactory::class.java.simpleName
    }
}
