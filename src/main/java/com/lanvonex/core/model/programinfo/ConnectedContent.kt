/*
 * Points to another content item by id and optional type, with a hand-written Parcelable that
 * stores the type as its serialized string.
 */
package com.lanvonex.core.model.programinfo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.TeasableType

data class ConnectedContent(
    @SerializedName(value = "content_id")
    val id: String,
    @SerializedName(value = "content_type")
    val type: TeasableType?
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them, so a null id throws here and the type
     * string goes through TeasableType.find.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        TeasableType.find(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A null type is written as a null string.
        parcel.writeString(type?.serialized)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectedContent> {
        override fun createFromParcel(parcel: Parcel): ConnectedContent {
            return ConnectedContent(parcel)
        }

        override fun newArray(size: Int): Array<ConnectedContent?> {
            return arrayOfNulls(size)
        }
    }
}
