/*
 * Holds one video episode's metadata, filled by Gson from the JSON keys named in each
 * SerializedName, and lets it be passed between Android components as a Parcel. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back in exactly
 * that order, so the two must always change together. Nullable enums, numbers, the terms list and
 * the brand are preceded by a 1/0 presence flag. Strings and string lists rely on Parcel's own
 * null encoding. The companion's CREATOR is the static field Android looks up to rebuild an
 * instance.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VodEpisode(
    @SerializedName("age_rating") val ageRating: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("credits") val credits: VodCredits,
    @SerializedName("description") val description: String?,
    @SerializedName("display_price") val price: String?,
    @SerializedName("display_vod_type") val displayVodType: VodType?,
    @SerializedName("id") val id: String,
    @SerializedName("image_style") val imageStyle: ImageStyle?,
    @SerializedName("image_token") val imageToken: String?,
    @SerializedName("number") val episodeNumber: Int?,
    @SerializedName("original_title") val originalTitle: String?,
    @SerializedName("preview") val preview: Boolean,
    @SerializedName("release_date") val releaseDate: String?,
    @SerializedName("review_rating") val reviewRating: Float?,
    @SerializedName("ribbon") val ribbon: String?,
    @SerializedName("runtime") val runtimeInMinutes: Int,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("terms_catalog") val termsCatalogs: List<TermsCatalog>?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("video_audio_languages") val audioLanguages: List<String>?,
    @SerializedName("video_caption_languages") val subtitleLanguages: List<String>?,
    @SerializedName("season_id") val seasonId: String,
    @SerializedName("series_id") val seriesId: String,
    @SerializedName("brand") val brand: VodBrand?,
    @SerializedName("year") val year: Int?,
    @SerializedName("genres") val genres: List<String>?,
    @SerializedName("season_number") val seasonNumber: Int?
) : Parcelable {

    // Returning 0 signals, under the Parcelable contract, that the written data holds no file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ageRating)
        parcel.writeString(category)
        // writeParcelable also records the credits' class name, which is why the reader passes
        // this class's class loader to readParcelable.
        parcel.writeParcelable(credits, flags)
        parcel.writeString(description)
        parcel.writeString(price)
        // An enum travels as its constant name and is rebuilt with valueOf, which throws on a name
        // the reading side does not know, so renaming a constant breaks parcels written with the
        // old name.
        if (displayVodType != null) {
            parcel.writeInt(1)
            parcel.writeString(displayVodType.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        if (imageStyle != null) {
            parcel.writeInt(1)
            parcel.writeString(imageStyle.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(imageToken)
        if (episodeNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(originalTitle)
        // The Boolean is stored as an int and read back as "not 0", so any non-zero value reads as
        // true.
        parcel.writeInt(if (preview) 1 else 0)
        parcel.writeString(releaseDate)
        if (reviewRating != null) {
            parcel.writeInt(1)
            parcel.writeFloat(reviewRating)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(ribbon)
        parcel.writeInt(runtimeInMinutes)
        parcel.writeString(subtitle)
        // Layout is flag, count, then each catalog's own record; for example, two catalogs give 1,
        // 2, record, record. Each element is read back through TermsCatalog.CREATOR, not
        // readParcelable, so no class name is stored and both sides must keep this form.
        if (termsCatalogs != null) {
            parcel.writeInt(1)
            parcel.writeInt(termsCatalogs.size)
            for (e in termsCatalogs) {
                e.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(type)
        // writeStringList encodes null as a count of -1, which createStringArrayList turns back
        // into null, so no presence flag is needed here.
        parcel.writeStringList(audioLanguages)
        parcel.writeStringList(subtitleLanguages)
        parcel.writeString(seasonId)
        parcel.writeString(seriesId)
        // As with the terms list, the brand is written inline without a class name and read back
        // through VodBrand.CREATOR.
        if (brand != null) {
            parcel.writeInt(1)
            brand.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (year != null) {
            parcel.writeInt(1)
            parcel.writeInt(year)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(genres)
        if (seasonNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<VodEpisode> {
        /**
         * Each argument reads the next value in the stream, so argument order is the wire format.
         * The !! calls throw if credits, id, seasonId, seriesId or a flagged enum name comes back
         * null.
         */
        override fun createFromParcel(source: Parcel): VodEpisode = VodEpisode(
            source.readString(),
            source.readString(),
            source.readParcelable<VodCredits>(VodEpisode::class.java.classLoader)!!,
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) VodType.valueOf(source.readString()!!) else null,
            source.readString()!!,
            if (source.readInt() != 0) ImageStyle.valueOf(source.readString()!!) else null,
            source.readString(),
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            if (source.readInt() != 0) source.readFloat() else null,
            source.readString(),
            source.readInt(),
            source.readString(),
            if (source.readInt() != 0) ArrayList<TermsCatalog>().apply {
                // A count of 0 makes the range 0..-1 empty, giving an empty list rather than null;
                // only a 0 flag gives null.
                val n = source.readInt()
                for (i in 0..n - 1) {
                    add(TermsCatalog.CREATOR.createFromParcel(source))
                }
            } else null,
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.createStringArrayList(),
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() != 0) VodBrand.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.createStringArrayList(),
            if (source.readInt() != 0) source.readInt() else null
        )

        /**
         * Android calls this to size arrays of parcelled episodes; every slot starts as null.
         */
        override fun newArray(size: Int): Array<VodEpisode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodEpisode> = Creator()
    }
}
