/*
 * Carries the arguments for playing a recording in Parcelable form, so they can pass between
 * Android components. writeToParcel writes the five fields in a fixed order, and Creator reads
 * them back in that same order. Any added or reordered field must change both sides together.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.tracking.Tracking

data class RecordingWatchIntentParams @JvmOverloads constructor(
        val recordingInfo: RecordingInfo,
        val trackingObject: Tracking.TrackingObject?,
        val startPositionAfterPadding: Long,
        val playWhenReady: Boolean,
        val isCastConnect: Boolean = false
) : WatchIntentParams() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(recordingInfo, flags)
        // trackingObject may be null, and the matching readParcelable in Creator then returns
        // null.
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (playWhenReady) 1 else 0)
        parcel.writeInt(if (isCastConnect) 1 else 0)
    }

    class Creator : Parcelable.Creator<RecordingWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): RecordingWatchIntentParams {
            // Fields are read in write order. The !! on recordingInfo throws NullPointerException
            // if the parcel held null there.
            return RecordingWatchIntentParams(
                    parcel.readParcelable<RecordingInfo>(RecordingWatchIntentParams::class.java.classLoader)!!,
                    parcel.readParcelable<Tracking.TrackingObject>(RecordingWatchIntentParams::class.java.classLoader),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<RecordingWatchIntentParams>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordingWatchIntentParams> = Creator()
    }
}
