/*
 * Packs the inputs for a local-recording watch intent, namely the recording, the optional tracking
 * object and the start position, into a Parcel. The recording is written inline with its own
 * writeToParcel and read back through OfflineLocalRecording.CREATOR, not through writeParcelable.
 * This means no type header is stored, and reads must follow the exact write order: recording,
 * tracking object, then long.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.tracking.Tracking

data class LocalRecordingWatchIntentParams(
    val offlineLocalRecording: OfflineLocalRecording,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long = -1
) : WatchIntentParams() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The caller's flags are not forwarded here, and the recording is always written with
        // flags 0.
        offlineLocalRecording.writeToParcel(parcel, 0)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalRecordingWatchIntentParams> {
            override fun createFromParcel(parcel: Parcel) = LocalRecordingWatchIntentParams(
                offlineLocalRecording = OfflineLocalRecording.CREATOR.createFromParcel(parcel),
                trackingObject = parcel.readParcelable(LocalRecordingWatchIntentParams::class.java.classLoader),
                startPositionAfterPadding = parcel.readLong()
            )

            override fun newArray(size: Int): Array<LocalRecordingWatchIntentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
