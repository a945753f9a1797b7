/*
 * Turns a recording stored on the device into a Playable. execute rejects devices below Android N,
 * looks up the Download by the recording's metadata id, and then either runs a youth-protection
 * pin check first or builds the Playable directly. The Playable gets stream info with padding and
 * seek permission from the recording, plus a resolved start position. copyWithPin makes a new
 * instance that differs only in the pin, and equality depends on the recording alone.
 */
package com.lanvonex.core.model.watchintent

import android.annotation.SuppressLint
import android.os.Build
import app.download.lookup.DownloadLookup
import app.pin.CheckPinUseCase
import app.playback.errors.PlaybackError
import app.player.source.Playable
import com.google.android.exoplayer2.offline.Download
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.PaddingInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.player.types.LocalRecordingPlayableData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class LocalRecordingWatchIntent(
    private val offlineLocalRecording: OfflineLocalRecording,
    trackingObject: Tracking.TrackingObject?,
    /** When set to -1, current progress will be used as watch position. **/
    private val startPositionAfterPadding: Long = -1,
    /** Pin for watched content. Set this if already asked PIN. **/
    private val youthProtectionPin: String? = null,
    private val localRecordingPlayableFactory: LocalRecordingPlayableData.LocalRecordingPlayableFactory,
    private val downloadDataSource: DownloadLookup,
    private val androidOSProvider: AndroidOsProvider,
    private val checkPinUseCase: CheckPinUseCase
) : WatchIntent(false, Tracking.Event.LPVR, trackingObject) {

    override val channelId: String get() {
        return offlineLocalRecording.cid
    }

    override val isContentZappable = false

    /**
     * Every dependency is carried over unchanged, and since equals ignores the pin, the copy still
     * compares equal to this instance.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return LocalRecordingWatchIntent(
            offlineLocalRecording = offlineLocalRecording,
            trackingObject = trackingObject,
            startPositionAfterPadding = startPositionAfterPadding,
            youthProtectionPin = pin,
            localRecordingPlayableFactory = localRecordingPlayableFactory,
            downloadDataSource = downloadDataSource,
            androidOSProvider = androidOSProvider,
            checkPinUseCase = checkPinUseCase
        )
    }

    /**
     * An explicit start position wins, for example 300 gives 300. Otherwise stored progress is
     * used, so position 1200 with duration 5000 gives 1200, while position 5000 with duration 5000
     * restarts at 0.
     */
    private fun calculateStartPositionAfterPadding(): Long {
        return if (startPositionAfterPadding != -1L) {
            startPositionAfterPadding
        } else if (offlineLocalRecording.positionMs >= offlineLocalRecording.durationMs) {
            0L
        } else {
            offlineLocalRecording.positionMs
        }
    }

    /**
     * A NoError result builds the Playable marked as pre-authorized, and any other PlaybackError
     * fails the Single with that error's throwable.
     */
    private fun checkPinAndCreateLocalRecordingPlayableSingle(download: Download): Single<Playable> {
        return checkUserPin().flatMap { result ->
            if (result is PlaybackError.NoError) {
                createLocalRecordingPlayableSingle(download, true)
            } else {
                Single.error(result.throwable)
            }
        }
    }

    /**
     * rxSingle bridges the suspending checkPin into a Single, and a missing pin is passed as an
     * empty string.
     */
    private fun checkUserPin(): Single<PlaybackError> = rxSingle { checkPinUseCase.checkPin(youthProtectionPin ?: "") }

    private fun createLocalRecordingPlayableFromDownload(download: Download): Single<Playable> {
        // The check runs only when the recording requires a pin and a pin was supplied. A required
        // pin that is still null takes the unchecked path with preAuthorized false.
        return if (isPinCheckRequiredBeforePlayback()) {
            checkPinAndCreateLocalRecordingPlayableSingle(download)
        } else {
            createLocalRecordingPlayableSingle(download, false)
        }
    }

    private fun createLocalRecordingPlayableSingle(download: Download, preAuthorized: Boolean): Single<Playable> {
        // Single.just calls the factory when this Single is built, not on subscription. Inside the
        // pin flatMap, that happens once the pin result arrives.
        return Single.just(
            localRecordingPlayableFactory.create(
                getStreamInfo(),
                offlineLocalRecording,
                download,
                trackingObject,
                calculateStartPositionAfterPadding(),
                preAuthorized
            )
        )
    }

    private fun getStreamInfo(): StreamInfo {
        return StreamInfo().apply {
            paddingInfo = offlineLocalRecording.lpvrPaddingInfo.toPaddingInfo()
            isForwardSeekingAllowed = offlineLocalRecording.isForwardSeekingAllowed
        }
    }

    private fun isPinCheckRequiredBeforePlayback(): Boolean {
        return offlineLocalRecording.lpvrInfo.requiresPin() && youthProtectionPin != null
    }

    /**
     * A negative pre-padding is clamped to zero, so -5 becomes 0 and 30 stays 30. Post-padding
     * passes through unchanged.
     */
    private fun LpvrPaddingInfo.toPaddingInfo(): PaddingInfo =
        PaddingInfo(maxOf(preSec, 0), postSec)

    /**
     * Only the recording decides equality, so tracking object, start position and pin are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalRecordingWatchIntent

        if (offlineLocalRecording != other.offlineLocalRecording) return false

        return true
    }

    /**
     * Hashing uses the same single field as equals, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return offlineLocalRecording.hashCode()
    }

    @SuppressLint("NewApi")
    override fun execute(): Single<Playable> {
        // The API-level check goes through androidOSProvider, so below N the intent fails with an
        // error Single instead of touching the download APIs.
        return if (!androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.N)) {
            Single.error(Throwable("Local recordings not available on this build"))
        } else {
            val download = downloadDataSource.getDownload(offlineLocalRecording.metadataId)
            // A metadata id with no stored download produces an error Single rather than a
            // Playable.
            if (download != null) {
                createLocalRecordingPlayableFromDownload(download)
            } else {
                Single.error(Throwable("No download available for that metadata id"))
            }
        }
    }
}
