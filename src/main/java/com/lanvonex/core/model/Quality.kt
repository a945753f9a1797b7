package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One stream quality of a channel, read by Gson from a channel's qualities and stored in the
 * quality table.
 */
class Quality(
    @SerializedName("title")
    val title: String,

    @SerializedName("logo_token")
    val logoToken: String?,

    @SerializedName("level")
    val level: QualityLevel,

    @SerializedName("availability")
    val availability: Availability?,

    @SerializedName("drm_required")
    val isDrmRequired: Boolean,

    @SerializedName("stream_types")
    val streamTypeList: List<StreamType>
) : Parcelable {

    val isHd: Boolean
        get() = level == QualityLevel.HD

    /**
     * AVAILABLE always counts; NEEDS_WIFI and NEEDS_INTERNAL_NETWORK count only when
     * internalNetwork is true.
     */
    fun isAvailable(internalNetwork: Boolean): Boolean {
        return availability == Availability.AVAILABLE
            || (internalNetwork && (availability == Availability.NEEDS_WIFI || availability == Availability.NEEDS_INTERNAL_NETWORK))
    }

    /**
     * Read order must match writeToParcel. Enums travel by name; a null availability is written
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        QualityLevel.valueOf(parcel.readString()!!),
        parcel.readString()?.let { Availability.valueOf(it) },
        parcel.readByte() != 0.toByte(),
        parcel.createStringArrayList()!!.map { StreamType.valueOf(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(logoToken)
        parcel.writeString(level.name)
        parcel.writeString(availability?.name)
        parcel.writeByte(if (isDrmRequired) 1 else 0)
        parcel.writeStringList(streamTypeList.map { it.name })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Quality> {
        override fun createFromParcel(parcel: Parcel): Quality {
            return Quality(parcel)
        }

        override fun newArray(size: Int): Array<Quality?> {
            return arrayOfNulls(size)
        }
    }
}
