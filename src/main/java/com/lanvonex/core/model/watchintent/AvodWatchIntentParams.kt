/*
 * Carries the arguments of an AVOD watch intent across Android Parcel boundaries. It writes and
 * reads the video, the tracking object, the start position and two booleans in one fixed order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.tracking.Tracking

data class AvodWatchIntentParams @JvmOverloads constructor(
    val avodVideo: AvodVideo,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean = false
) : WatchIntentParams(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvodWatchIntentParams> = Creator()
    }

    class Creator : Parcelable.Creator<AvodWatchIntentParams> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. A null video fails the
         * non-null assertion. Any non-zero int reads back as true.
         */
        override fun createFromParcel(input: Parcel): AvodWatchIntentParams =
            AvodWatchIntentParams(
                input.readParcelable(AvodWatchIntentParams::class.java.classLoader)!!,
                input.readParcelable(AvodWatchIntentParams::class.java.classLoader),
                input.readLong(),
                input.readInt() != 0,
                input.readInt() != 0
            )

        override fun newArray(size: Int): Array<AvodWatchIntentParams?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0, matching the non-zero checks in the Creator.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeParcelable(avodVideo, flags)
        output.writeParcelable(trackingObject, flags)
        output.writeLong(startPositionAfterPadding)
        output.writeInt(if (playWhenReady) 1 else 0)
        output.writeInt(if (isCastConnect) 1 else 0)
    }
}
