/*
 * Holds one external app entry as Gson parses it from snake_case JSON keys, and lets it travel
 * between Android components as a Parcel. writeToParcel writes all thirteen strings in constructor
 * order, and ExternalAppCreator reads them back in that same order, so the two lists must change
 * together. CREATOR is the static field Android looks up to rebuild the object, and
 * ExternalContent also calls it directly to read a nested app.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExternalApp(
    @SerializedName("scheme") val scheme: String?,
    @SerializedName("host") val host: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("call_to_action") val callToAction: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("shop_url") val shopUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("app_reference") val appPackage: String?,
    @SerializedName("sixteen_by_nine_logo_token") val teaserImageTokenWide: String?,
    @SerializedName("promotional_banner_token") val promoImageTokenWide: String?,
    @SerializedName("square_promotional_banner_token") val promoImageTokenSquare: String?,
    @SerializedName("brand_logo_token") val brandLogoToken: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Nulls are allowed here: Parcel.writeString records a null and readString returns it as null,
     * so every field keeps its value across a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme)
        parcel.writeString(host)
        parcel.writeString(path)
        parcel.writeString(callToAction)
        parcel.writeString(description)
        parcel.writeString(shopUrl)
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(appPackage)
        parcel.writeString(teaserImageTokenWide)
        parcel.writeString(promoImageTokenWide)
        parcel.writeString(promoImageTokenSquare)
        parcel.writeString(brandLogoToken)
    }

    class ExternalAppCreator : Parcelable.Creator<ExternalApp> {

        /**
         * Arguments are positional, so the nth readString feeds the nth constructor parameter.
         * Reordering a field here or in writeToParcel would silently shift values, for example
         * putting host into scheme.
         */
        override fun createFromParcel(parcel: Parcel): ExternalApp =
            ExternalApp(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ExternalApp?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExternalApp> = ExternalAppCreator()
    }
}
