/*
 * Display data for an external app that is installed: its name, optional promo and logo image
 * tokens, and the content URL. It is one ExternalAppData variant and is parcelled field by field
 * in constructor order, which createFromParcel must follow.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable

data class InstalledExternalAppData(
    val appName: String,
    val promoImageTokenWide: String?,
    val promoImageTokenSquare: String?,
    val brandLogoToken: String?,
    val contentUrl: String
) : ExternalAppData(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(promoImageTokenWide)
        parcel.writeString(promoImageTokenSquare)
        parcel.writeString(brandLogoToken)
        parcel.writeString(contentUrl)
    }

    class InstalledExternalAppDataCreator : Parcelable.Creator<InstalledExternalAppData> {

        override fun createFromParcel(parcel: Parcel): InstalledExternalAppData =
            InstalledExternalAppData(
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<InstalledExternalAppData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstalledExternalAppData> = InstalledExternalAppDataCreator()
    }
}
