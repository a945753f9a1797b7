/*
 * Models what a detail screen hands back to its caller: a watch request, a jump to a series, or a
 * move to the shop. Each case implements Parcelable by hand, so every CREATOR must read fields in
 * the same order that its writeToParcel wrote them.
 */
package com.lanvonex.core.component.detail

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking

sealed class DetailActivityResult {

    data class WatchIntended(val watchIntentParams: WatchIntentParams) : DetailActivityResult(), Parcelable {
        override fun describeContents() = 0

        /**
         * Only the params are written; the creator below reads them back with this class's class
         * loader.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(watchIntentParams, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WatchIntended> {
                // The !! throws if the parcel held a null instead of the params.
                override fun createFromParcel(`in`: Parcel) = WatchIntended(`in`.readParcelable<WatchIntentParams>(WatchIntended::class.java.classLoader)!!)

                override fun newArray(size: Int) = arrayOfNulls<WatchIntended>(size)
            }
        }
    }

    data class GoToSeries(val cid: String, val seriesId: Int, val trackingObject: Tracking.TrackingObject) : DetailActivityResult(), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cid)
            dest.writeInt(seriesId)
            dest.writeParcelable(trackingObject, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToSeries> {
                // The reads must match the write order: the cid string, then the series id int,
                // then the tracking object.
                override fun createFromParcel(`in`: Parcel) = GoToSeries(`in`.readString()!!, `in`.readInt(), `in`.readParcelable<Tracking.TrackingObject>(GoToSeries::class.java.classLoader)!!)

                override fun newArray(size: Int) = arrayOfNulls<GoToSeries>(size)
            }
        }
    }

    object GoToShop : DetailActivityResult(), Parcelable {
        override fun describeContents() = 0

        // Only a presence marker is written; the singleton is restored on read
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GoToShop?> {
            override fun createFromParcel(`in`: Parcel): GoToShop? {
                // Any non-zero marker restores the singleton and zero yields null, which is why
                // the creator's type is nullable.
                return if (`in`.readInt() != 0) GoToShop else null
            }

            override fun newArray(size: Int) = arrayOfNulls<GoToShop?>(size)
        }
    }
}
