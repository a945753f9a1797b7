/*
 * Channel model parcelled by hand; its quality list lives outside the primary constructor, so it
 * is filled after construction via addQuality and restored separately from a parcel.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Channel(
    private val _id: Long,
    val title: String,
    val cid: String,
    @SerializedName("recording")
    val isRecordingAvailable: Boolean,
    val groupName: String,
    val favoriteOrder: Int = 0,
    @SerializedName("number")
    val number: Int
) : Parcelable {

    /**
     * Outside the primary constructor, so data-class equals, hashCode, toString and copy ignore
     * it; copies start empty.
     */
    private var qualities: List<Quality> = emptyList()

    val id get() = _id

    val qualityList get() = qualities

    fun addQuality(quality: Quality) {
        // Swaps in a new list rather than mutating, so a list already read from qualityList stays
        // unchanged; duplicates are kept.
        qualities = qualities.toMutableList().apply { add(quality) }
    }

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt()
    ) {
        qualities = parcel.createTypedArrayList(Quality.CREATOR)!!
    }

    /**
     * Field order must mirror the Parcel constructor's reads, with qualities written last and read
     * back in its init block.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(title)
        parcel.writeString(cid)
        parcel.writeByte(if (isRecordingAvailable) 1 else 0)
        parcel.writeString(groupName)
        parcel.writeInt(favoriteOrder)
        parcel.writeInt(number)
        parcel.writeTypedList(qualities)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
