/*
 * AvodVideo is an AVOD video read by Gson that can also be sent through a Parcel. writeToParcel
 * first lets the base class write its fields and then writes the video's own fields. CREATOR reads
 * the same values back in the same order and rebuilds the video positionally. It then puts the
 * base class fields back through their setters. Any field added to one side has to be added to the
 * other at the same position, or every later read is shifted.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.network_util.response.ZapiResponse
import com.lanvonex.network_util.response.ZapiErrorResponse

/**
 * An AVOD video. Every parameter has a default, so the raw REST client can create an empty
 * instance to carry an error. Duration is in seconds.
 */
class AvodVideo(
    @SerializedName("token")
    val token: String = "",

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("brand_title")
    val brandTitle: String? = null,

    @SerializedName("brand_logo_token")
    val brandLogoToken: String? = null,

    @SerializedName("image_token")
    val imageToken: String? = null,

    @SerializedName("categories")
    val categories: List<String> = emptyList(),

    @SerializedName("genres")
    val genres: List<String> = emptyList(),

    @SerializedName("year")
    val year: Int = 0,

    @SerializedName("countries")
    val countries: String? = null,

    @SerializedName("duration")
    val durationInSec: Long = 0L,

    @SerializedName("drm_required")
    val isDrmRequired: Boolean = false,

    @SerializedName("credits")
    val credits: VodCredits? = null
) : ZapiResponse() {

    /**
     * The ZapiResponse fields go first, as the base class writes them; createFromParcel reads
     * them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(token)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(brandTitle)
        parcel.writeString(brandLogoToken)
        parcel.writeString(imageToken)
        // Both lists are written as string lists; createFromParcel turns a null list back into an
        // empty one with orEmpty.
        parcel.writeStringList(categories)
        parcel.writeStringList(genres)
        parcel.writeInt(year)
        parcel.writeString(countries)
        parcel.writeLong(durationInSec)
        // The flag is written as a byte of 1 or 0 and read back as "not zero".
        parcel.writeByte(if (isDrmRequired) 1 else 0)
        // Credits may be null; they are read back with the VodCredits class loader.
        parcel.writeParcelable(credits, flags)
    }

    companion object CREATOR : Parcelable.Creator<AvodVideo> {
        override fun createFromParcel(parcel: Parcel): AvodVideo {
            // These three reads take the base class fields (success, error, json) and must follow
            // the order in which ZapiResponse.writeToParcel writes them.
            val success = parcel.readByte() != 0.toByte()
            val error = parcel.readParcelable<ZapiErrorResponse>(ZapiErrorResponse::class.java.classLoader)
            val json = parcel.readString()
            // The arguments are positional, so they must match the write order from token to
            // credits; a null token becomes "".
            return AvodVideo(
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList().orEmpty(),
                parcel.createStringArrayList().orEmpty(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readByte() != 0.toByte(),
                parcel.readParcelable(VodCredits::class.java.classLoader)
            ).apply {
                // The base class state is set after construction, because the constructor only
                // takes the video's own fields.
                setSuccess(success)
                setError(error)
                setJson(json)
            }
        }

        override fun newArray(size: Int): Array<AvodVideo?> {
            return arrayOfNulls(size)
        }
    }
}
