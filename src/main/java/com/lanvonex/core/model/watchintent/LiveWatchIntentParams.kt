/*
 * Carries a live channel id, an optional tracking object and two playback flags between Android
 * components as a Parcel. writeToParcel writes the fields in the order cid, tracking object,
 * preview flag, cast flag, and CREATOR reads them back in that same order, so any change to one
 * side must be matched on the other.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.tracking.Tracking

/**
 * Params for a live watch intent.
 *
 * @param cid cid for the channel.
 * @param trackingObject tracking object.
 * @param isPreview boolean indicates is a live preview.
 */
data class LiveWatchIntentParams @JvmOverloads constructor(
    val cid: String,
    val trackingObject: Tracking.TrackingObject? = null,
    val isPreview: Boolean = false,
    val isCastConnect: Boolean = false
) : WatchIntentParams() {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            writeString(cid)
            writeParcelable(trackingObject, flags)
            // Parcel has no boolean write here, so each flag is stored as 1 or 0 and read back as
            // true for any nonzero int.
            writeInt(if (isPreview) 1 else 0)
            writeInt(if (isCastConnect) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveWatchIntentParams> {
            // The non-null assertion throws if a null cid ever reached the parcel, since cid is
            // declared non-null.
            override fun createFromParcel(parcel: Parcel) = LiveWatchIntentParams(
                cid = parcel.readString()!!,
                trackingObject = parcel.readParcelable(LiveWatchIntentParams::class.java.classLoader),
                isPreview = parcel.readInt() != 0,
                isCastConnect = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<LiveWatchIntentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
