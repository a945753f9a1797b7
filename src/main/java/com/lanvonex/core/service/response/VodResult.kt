package com.lanvonex.core.service.response

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import java.lang.reflect.Type

/**
 * One VOD search result. parcelable is the VodMovie or VodSeries named by teasableType, and null
 * for any other type.
 */
class VodResult(
    val teasableType: TeasableType,
    val parcelable: Parcelable?,
    val id: String
) {

    /**
     * Reads {"teasable_type", "teasable", "id"}; the teasable is read as the class its type names.
     */
    class Deserializer : JsonDeserializer<VodResult> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): VodResult {
            val jsonObject = json.asJsonObject
            val teasableType = TeasableType.find(jsonObject.get("teasable_type")?.asString)
            val parcelable: Parcelable? = when (teasableType) {
                TeasableType.VOD_MOVIE -> context.deserialize<VodMovie>(jsonObject.get("teasable"), VodMovie::class.java)
                TeasableType.VOD_SERIES -> context.deserialize<VodSeries>(jsonObject.get("teasable"), VodSeries::class.java)
                else -> null
            }
            return VodResult(teasableType, parcelable, jsonObject.get("id").asString)
        }
    }
}
