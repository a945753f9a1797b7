package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.component.external.ExternalApp
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.model.programinfo.ProgramInfoResponse
import java.lang.reflect.Type

/**
 * One teaser of a teaser collection. teasable holds the item itself: a program, series, movie,
 * episode, AVOD video, external app or content, or a local recording.
 */
class Teaser(
    @SerializedName("teasable_type")
    val teasableType: TeasableType?,

    @SerializedName("teasable_id")
    val teasableId: String?,

    @SerializedName("cid")
    val cid: String?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("image_token")
    val imageToken: String?,

    @SerializedName("teasable")
    val teasable: Parcelable?,

    @SerializedName("logo_token")
    val logoToken: String?,

    @SerializedName("vod_season_id")
    val vodSeasonId: String? = null
) {

    /**
     * The program of a program teaser; null for any other teasable.
     */
    val programBaseInfo: ProgramBaseInfo?
        get() = (teasable as? ProgramInfoResponse)?.toProgramInfo()

    /**
     * True only for a program teaser whose program is hidden unless recorded.
     */
    fun hideUnlessRecording(): Boolean = (teasable as? ProgramInfoResponse)?.hideUnlessRecording ?: false

    /**
     * Reads the teaser's keys; the teasable is read as the class its teasable_type names, and is
     * null for the other types (editorial pages and collections).
     */
    class Deserializer : JsonDeserializer<Teaser> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): Teaser {
            val jsonObject = json.asJsonObject
            fun string(key: String) = jsonObject.get(key)?.takeUnless { it.isJsonNull }?.asString
            val teasableType = string("teasable_type")?.let { TeasableType.find(it) }
            val teasableClass: Class<out Parcelable>? = when (teasableType) {
                TeasableType.TV_BROADCAST -> ProgramInfoResponse::class.java
                TeasableType.TV_SERIES -> SeriesTeasable::class.java
                TeasableType.AVOD_VIDEO -> AvodVideo::class.java
                TeasableType.VOD_MOVIE -> VodMovie::class.java
                TeasableType.VOD_SERIES -> VodSeries::class.java
                TeasableType.VOD_EPISODE -> VodEpisode::class.java
                TeasableType.EXTERNAL_APP -> ExternalApp::class.java
                TeasableType.EXTERNAL_CONTENT -> ExternalContent::class.java
                else -> null
            }
            val teasable: Parcelable? = teasableClass?.let { context.deserialize(jsonObject.get("teasable"), it) }
            return Teaser(
                teasableType, string("teasable_id"), string("cid"), string("text"), string("title"),
                string("image_token"), teasable, string("logo_token"), string("vod_season_id")
            )
        }
    }
}
