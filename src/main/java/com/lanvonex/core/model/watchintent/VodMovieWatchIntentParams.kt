/*
 * Carries the data needed to start a VOD movie watch intent (the movie, its optional status,
 * optional SVOD term, optional tracking object, padded start position and cast-connect flag)
 * across Android Parcel boundaries. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order, so reordering, adding or removing a field on one side without
 * the other breaks every read.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.tracking.Tracking

/**
 * A data holder for the parameters of a VOD movie watch intent.
 */
data class VodMovieWatchIntentParams @JvmOverloads constructor(
    val vodMovie: VodMovie,
    val vodStatus: VodStatus?,
    val svodTerm: Term?,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean = false,
) : WatchIntentParams() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The movie is written without the class header that writeParcelable adds, so
        // createFromParcel has to read it back with VodMovie.CREATOR; this only works because
        // vodMovie is non-null.
        vodMovie.writeToParcel(parcel, 0)
        parcel.writeParcelable(vodStatus, flags)
        // A null term is written as a single 0; a present term is written as 1 followed by its
        // body, and createFromParcel checks this marker before reading.
        svodTerm?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        // The Boolean is stored as an Int (1 or 0) and read back as "not zero".
        parcel.writeInt(if (isCastConnect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the values back in the order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<VodMovieWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): VodMovieWatchIntentParams {
            return VodMovieWatchIntentParams(
                VodMovie.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(VodMovieWatchIntentParams::class.java.classLoader),
                if (parcel.readInt() != 0) {
                    Term.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readParcelable(VodMovieWatchIntentParams::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<VodMovieWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
