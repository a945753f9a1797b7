/*
 * An immutable value holding one VOD episode's identifiers, texts, image token, duration and
 * token. It implements Parcelable by hand so it can be passed between Android components.
 */
package com.lanvonex.core.player.types

import android.os.Parcel
import android.os.Parcelable

data class VodEpisodePlayableData(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageToken: String?,
    val durationInMillis: Long,
    val token: String?,
    val seriesId: String,
    val seasonId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field. Changing
     * one without the other would misassign fields or shift later reads.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.run {
            writeString(id)
            writeString(title)
            writeString(subtitle)
            writeString(imageToken)
            writeLong(durationInMillis)
            writeString(token)
            writeString(seriesId)
            writeString(seasonId)
        }
    }

    companion object CREATOR : Parcelable.Creator<VodEpisodePlayableData> {
        override fun createFromParcel(parcel: Parcel): VodEpisodePlayableData {
            // Every field except imageToken and token is read with !!. A null in any of the other
            // six fields would throw a NullPointerException during unparceling.
            return VodEpisodePlayableData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Fills the array with nulls; the Parcelable framework fills the slots.
         */
        override fun newArray(size: Int): Array<VodEpisodePlayableData?> {
            return arrayOfNulls(size)
        }
    }

}
