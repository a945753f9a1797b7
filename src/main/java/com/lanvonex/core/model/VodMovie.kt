/*
 * Carries one VOD movie. Gson fills the fields from the backend's JSON keys, and hand-written
 * Parcelable code moves the movie between components. writeToParcel and CREATOR.createFromParcel
 * walk the fields in constructor order, so each value lands back in the same constructor slot.
 * Strings and lists carry their own null markers, and the enum travels by name.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A VOD movie as sent by the backend. Runtime is in minutes.
 */
class VodMovie(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("age_rating") val ageRating: String?,
    @SerializedName("credits") val credits: VodCredits?,
    @SerializedName("display_price") val displayPrice: String?,
    @SerializedName("image_style") val imageStyle: ImageStyle?,
    @SerializedName("image_token") val imageToken: String?,
    @SerializedName("preview") val preview: Boolean,
    @SerializedName("release_date") val releaseDate: String?,
    @SerializedName("review_rating") val reviewRating: Float?,
    @SerializedName("ribbon") val ribbon: String?,
    @SerializedName("runtime") val runtimeInMinutes: Long,
    @SerializedName("terms_catalog") val termsCatalog: List<TermsCatalog>?,
    @SerializedName("video_audio_languages") val audioLanguages: List<String>?,
    @SerializedName("video_caption_languages") val subtitleLanguages: List<String>?,
    @SerializedName("video_qualities") val qualities: List<String>?,
    @SerializedName("trailer_token") val trailerToken: String?,
    @SerializedName("brand") val brand: VodBrand?,
    @SerializedName("year") val year: Int?,
    @SerializedName("genres") val genres: List<String>?
) : Parcelable {

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in CREATOR.createFromParcel. Nullable values
     * that are not strings or lists get a 1/0 presence flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(ageRating)
        // writeParcelable records the class, so readParcelable can rebuild it with the VodCredits
        // class loader.
        parcel.writeParcelable(credits, flags)
        parcel.writeString(displayPrice)
        // Sent by name and rebuilt with ImageStyle.valueOf; a null style is written as a null
        // string and stays null.
        parcel.writeString(imageStyle?.name)
        parcel.writeString(imageToken)
        // The Boolean is sent as 1 or 0 and read back as true for any value other than 0.
        parcel.writeInt(if (preview) 1 else 0)
        parcel.writeString(releaseDate)
        if (reviewRating != null) {
            parcel.writeInt(1)
            // Read back only after a flag of 1. For example, 1 followed by 7.5f gives 7.5f, while
            // a lone 0 gives null.
            parcel.writeFloat(reviewRating)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(ribbon)
        // Minutes are kept as sent: 95 stays 95, with no conversion to milliseconds here.
        parcel.writeLong(runtimeInMinutes)
        // Each TermsCatalog writes itself and is rebuilt through TermsCatalog.CREATOR on reading.
        parcel.writeTypedList(termsCatalog)
        parcel.writeStringList(audioLanguages)
        parcel.writeStringList(subtitleLanguages)
        parcel.writeStringList(qualities)
        parcel.writeString(trailerToken)
        if (brand != null) {
            parcel.writeInt(1)
            // The brand's field is written inline, without a class name, so the reader calls
            // VodBrand.CREATOR directly after the flag.
            brand.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (year != null) {
            parcel.writeInt(1)
            // Year 2019 is written as 1 then 2019, and a missing year as a single 0.
            parcel.writeInt(year)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(genres)
    }

    companion object CREATOR : Parcelable.Creator<VodMovie> {
        /**
         * Reads in write order. id is read with !!, so a parcel whose first string is null throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel): VodMovie = VodMovie(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(VodCredits::class.java.classLoader),
            parcel.readString(),
            parcel.readString()?.let { ImageStyle.valueOf(it) },
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            parcel.readString(),
            parcel.readLong(),
            parcel.createTypedArrayList(TermsCatalog.CREATOR),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readString(),
            if (parcel.readInt() != 0) VodBrand.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<VodMovie?> {
            return arrayOfNulls(size)
        }
    }
}
