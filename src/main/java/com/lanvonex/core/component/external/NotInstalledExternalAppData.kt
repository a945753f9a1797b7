/*
 * Display data for an external app that is not installed: its name, an optional description and
 * image tokens, and a shop URL. As the other ExternalAppData variant, it is parcelled as six
 * strings in constructor order, and createFromParcel must read them in that same order.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable

data class NotInstalledExternalAppData(
    val appName: String,
    val appDescription: String?,
    val promoImageTokenWide: String?,
    val promoImageTokenSquare: String?,
    val brandLogoToken: String?,
    val appShopUrl: String
) : ExternalAppData(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(appDescription)
        parcel.writeString(promoImageTokenWide)
        parcel.writeString(promoImageTokenSquare)
        parcel.writeString(brandLogoToken)
        parcel.writeString(appShopUrl)
    }

    class NotInstalledExternalAppDataCreator : Parcelable.Creator<NotInstalledExternalAppData> {

        override fun createFromParcel(parcel: Parcel): NotInstalledExternalAppData =
            NotInstalledExternalAppData(
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()!!
            )

        override fun newArray(size: Int): Array<NotInstalledExternalAppData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotInstalledExternalAppData> =
            NotInstalledExternalAppDataCreator()
    }
}
