/*
 * Holds a VOD series read from JSON, with its display fields, its list of seasons and the current
 * season. Parcelize generates the parcel code and nests each Season together with its VodEpisode
 * list.
 */
package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A VOD series with its seasons; currentSeason is the season requested, with its episodes.
 */
@Parcelize
class VodSeries(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("image_token")
    val imageToken: String?,

    @SerializedName("image_style")
    val imageStyle: ImageStyle?,

    @SerializedName("ribbon")
    val ribbon: String?,

    @SerializedName("brand")
    val brand: VodBrand?,

    @SerializedName("genres")
    val genres: List<String>?,

    @SerializedName("age_rating")
    val ageRating: String?,

    @SerializedName("seasons")
    val seasons: List<Season>,

    @SerializedName("current_season")
    val currentSeason: Season?
) : Parcelable {

    /**
     * One season. year stays the backend's string, and episodes may be null. Its id also keys the
     * season trailer that VodTrailerInfo.Factory builds with type VOD_SEASON.
     */
    @Parcelize
    class Season(
        @SerializedName("id")
        val id: String,

        @SerializedName("year")
        val year: String?,

        @SerializedName("episodes")
        val episodes: List<VodEpisode>?
    ) : Parcelable
}
