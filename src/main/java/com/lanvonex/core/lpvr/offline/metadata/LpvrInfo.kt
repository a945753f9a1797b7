/*
 * Moves a recording's program details through an Android Parcel, written and read by hand field by
 * field. writeToParcel and the private Parcel constructor must change together: a field added,
 * removed or reordered on only one side shifts every later read. The youth-protection flag is
 * private and can be read only through requiresPin().
 */
package com.lanvonex.core.lpvr.offline.metadata

import android.os.Parcel
import android.os.Parcelable

/**
 * Program details stored with an offline local recording: title, image, genres, categories and time span.
 */
data class LpvrInfo(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val imageToken: String?,
    val categoryIds: List<Int>,
    val genres: List<String>?,
    val startTime: Long,
    val endTime: Long,
    val isSeekable: Boolean,
    private val isYouthProtectionRequired: Boolean,
) : Parcelable {

    fun requiresPin(): Boolean = isYouthProtectionRequired

    /**
     * The fields are read in exactly the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createIntArray()!!.toList(),
        parcel.createStringArrayList(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    /**
     * The contents hold no file descriptors, so no flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null on both sides, because the reader asserts it with !!.
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageToken)
        // The list travels as an int array and is rebuilt as a List. An empty list comes back
        // empty, not null.
        parcel.writeIntArray(categoryIds.toIntArray())
        // genres may be null. writeStringList writes a null list as length -1, and
        // createStringArrayList then gives null back.
        parcel.writeStringList(genres)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        // Booleans travel as 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isSeekable) 1 else 0)
        parcel.writeInt(if (isYouthProtectionRequired) 1 else 0)
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android's Parcelable
     * mechanism requires.
     */
    companion object CREATOR : Parcelable.Creator<LpvrInfo> {
        override fun createFromParcel(parcel: Parcel) = LpvrInfo(parcel)

        override fun newArray(size: Int): Array<LpvrInfo?> = arrayOfNulls(size)
    }
}
