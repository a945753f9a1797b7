package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.tracking.Tracking

/**
 * A data holder for the parameters of a VOD trailer watch intent.
 */
data class VodTrailerWatchIntentParams @JvmOverloads constructor(
    val vodTrailerInfo: VodTrailerInfo,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean = false
) : WatchIntentParams() {
    /**
     * Fields are written in the order vodTrailerInfo, tracking object, start position,
     * cast-connect flag. createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(vodTrailerInfo, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        parcel.writeInt(if (isCastConnect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VodTrailerWatchIntentParams> {
        /**
         * Both Parcelable fields are read with this class's class loader. The cast-connect flag
         * comes back true for any non-zero Int.
         */
        override fun createFromParcel(parcel: Parcel): VodTrailerWatchIntentParams {
            return VodTrailerWatchIntentParams(
                parcel.readParcelable(VodTrailerWatchIntentParams::class.java.classLoader),
                parcel.readParcelable(VodTrailerWatchIntentParams::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with all slots null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<VodTrailerWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
