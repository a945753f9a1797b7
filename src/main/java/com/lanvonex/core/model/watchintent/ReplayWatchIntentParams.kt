/*
 * Holds the arguments for replaying a program as a Parcelable. writeToParcel and Creator share one
 * field order that must stay in sync. Unlike the recording variant, startPositionAfterPadding
 * defaults to -1 and playWhenReady defaults to true.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking

data class ReplayWatchIntentParams @JvmOverloads constructor(
        val programInfo: ProgramInfo,
        val trackingObject: Tracking.TrackingObject?,
        val startPositionAfterPadding: Long = -1,
        val playWhenReady: Boolean = true,
        val isCastConnect: Boolean = false
) : WatchIntentParams() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(programInfo, flags)
        parcel.writeParcelable(trackingObject, flags)
        // A -1 start position is written as is, so it survives the round trip unchanged.
        parcel.writeLong(startPositionAfterPadding)
        parcel.writeInt(if (playWhenReady) 1 else 0)
        parcel.writeInt(if (isCastConnect) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReplayWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): ReplayWatchIntentParams {
            // Reads in write order. A null programInfo fails the !! with NullPointerException,
            // while a null trackingObject is allowed.
            return ReplayWatchIntentParams(
                    parcel.readParcelable<ProgramInfo>(ReplayWatchIntentParams::class.java.classLoader)!!,
                    parcel.readParcelable<Tracking.TrackingObject>(ReplayWatchIntentParams::class.java.classLoader),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<ReplayWatchIntentParams>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplayWatchIntentParams> = Creator()
    }
}
