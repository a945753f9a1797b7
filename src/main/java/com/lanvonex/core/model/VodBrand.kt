/*
 * Wraps a brand's logo token. Gson reads it from logo_token, and the parcel holds it as one
 * nullable string.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The brand a VOD title belongs to; only its logo is used.
 */
class VodBrand(
    @SerializedName("logo_token")
    val logoToken: String?
) : Parcelable {

    /**
     * Reads back the single string that writeToParcel wrote, so a null token stays null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodBrand> {
        override fun createFromParcel(parcel: Parcel): VodBrand {
            return VodBrand(parcel)
        }

        override fun newArray(size: Int): Array<VodBrand?> {
            return arrayOfNulls(size)
        }
    }
}
