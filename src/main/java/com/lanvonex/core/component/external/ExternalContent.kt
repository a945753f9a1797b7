/*
 * Describes one piece of external content that may link to an ExternalApp and to broadcast ids.
 * Gson parses it, and it is passed between Android components as a Parcel. writeToParcel and
 * ExternalContentCreator.createFromParcel must mirror each other exactly, with the same field
 * order and the same presence-flag layout. The nested app is written inline with no type marker,
 * so the reader relies purely on its position.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExternalContent(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("external_app") val externalApp: ExternalApp?,
    @SerializedName("id") val id: String?,
    @SerializedName("image_token") val imageToken: String?,
    @SerializedName("published_until") val publishedUntil: Long?,
    @SerializedName("published_from") val publishedFrom: Long?,
    @SerializedName("path") val path: String?,
    @SerializedName("connected_broadcast_ids") val connectedBroadcastIds: List<Int>?
) : Parcelable {

    override fun describeContents() = 0

    // Each nullable non-string value is preceded by an int flag: 1 if present, 0 if null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        if (externalApp != null) {
            parcel.writeInt(1)
            // Writes the app's thirteen strings directly into this parcel. createFromParcel reads
            // them back through ExternalApp.CREATOR right after the flag.
            externalApp.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        parcel.writeString(imageToken)
        if (publishedUntil != null) {
            parcel.writeInt(1)
            parcel.writeLong(publishedUntil)
        } else {
            parcel.writeInt(0)
        }
        if (publishedFrom != null) {
            parcel.writeInt(1)
            parcel.writeLong(publishedFrom)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(path)
        if (connectedBroadcastIds != null) {
            parcel.writeInt(1)
            // The list is written as a count followed by the values. Ids [3, 7] become 1, 2, 3, 7,
            // while an empty list becomes 1, 0 and stays distinct from null, which is written as
            // 0.
            parcel.writeInt(connectedBroadcastIds.size)
            for (connectedBroadcastId in connectedBroadcastIds) {
                parcel.writeInt(connectedBroadcastId)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class ExternalContentCreator : Parcelable.Creator<ExternalContent> {

        override fun createFromParcel(parcel: Parcel): ExternalContent {
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val description = parcel.readString()
            // Any non-zero flag counts as present, which matches the 1 that writeToParcel writes.
            val externalApp = if (parcel.readInt() != 0) ExternalApp.CREATOR.createFromParcel(parcel) else null
            val id = parcel.readString()
            val imageToken = parcel.readString()
            val publishedUntil = if (parcel.readInt() != 0) parcel.readLong() else null
            val publishedFrom = if (parcel.readInt() != 0) parcel.readLong() else null
            val path = parcel.readString()
            var connectedBroadcastIds: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                // The loop counts down from the written size, so a size of 0 skips it and yields
                // an empty list rather than null.
                var size = parcel.readInt()
                connectedBroadcastIds = ArrayList(size)
                while (size != 0) {
                    connectedBroadcastIds.add(parcel.readInt())
                    size--
                }
            }
            // The constructor takes its arguments in declaration order, which is also the read
            // order above.
            return ExternalContent(
                title, subtitle, description, externalApp, id, imageToken,
                publishedUntil, publishedFrom, path, connectedBroadcastIds
            )
        }

        override fun newArray(size: Int): Array<ExternalContent?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExternalContent> = ExternalContentCreator()
    }
}
