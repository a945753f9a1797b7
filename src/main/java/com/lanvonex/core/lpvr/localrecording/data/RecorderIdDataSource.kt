/*
 * Resolves the recorder the account schedules on. The support-phone variant reads it from app
 * preferences on every call. Otherwise the first recorder in the remote list is fetched and kept
 * in memory until clearCachedRecorderId.
 */
package com.lanvonex.core.lpvr.localrecording.data

import app.base.AppPreferences
import app.base.DefaultBrandConfig
import io.reactivex.Single

class RecorderIdDataSource(
    private val localRecordingZapiDataSource: LocalRecordingZapiDataSource,
    private val variant: DefaultBrandConfig,
    private val appPrefs: AppPreferences,
) {

    // -1 while no recorder id is known
    private var cachedRecorderId: Long = -1L

    fun getRecorderId(): Single<Long> {
        if (variant.hasSupportPhone()) {
            // Read fresh each time, so a changed preference takes effect at once.
            return Single.just(appPrefs.recorderId ?: -1L)
        }

        if (cachedRecorderId != -1L) {
            return Single.just(cachedRecorderId)
        }

        return localRecordingZapiDataSource.getRecorders()
            .map { info ->
                cachedRecorderId = info.localRecorders?.firstOrNull()
                    ?.recorderId ?: -1L
                cachedRecorderId
            }
    }

    fun hasCachedRecorderId(): Boolean {
        return cachedRecorderId != -1L
    }

    /** The next account asks for its own recorder. */
    fun clearCachedRecorderId() {
        cachedRecorderId = -1L
    }
}
