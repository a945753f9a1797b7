/*
 * Converts a mapping from a call sign to its cids and combee id to and from a flat Gson JSON
 * object. Both the Serializer and the Deserializer take their key names from
 * LocalRecordingZapiCacheDataSource, so the two stay in step, and the cids list travels as one
 * semicolon-joined string.
 */
package com.lanvonex.core.alexa.model.zapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

data class CallsignMapping(
    val callSign: String,
    val cids: List<String>,
    val amazonCombeeId: String
) {
    class Deserializer : JsonDeserializer<CallsignMapping> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CallsignMapping? {
            // Returns null when the element is null or any of the three keys is missing;
            // asJsonObject throws if the element is not a JSON object.
            return json?.asJsonObject?.let { jsonObject ->
                val callSign = jsonObject.get(LocalRecordingZapiCacheDataSource.callSignKey())?.asString ?: return null
                val amazonCombeeId = jsonObject.get(LocalRecordingZapiCacheDataSource.amazonCombeeIdKey())?.asString ?: return null
                // Splitting reverses the Serializer's join, so "a;b" gives [a, b]; an empty string
                // gives [""] rather than an empty list.
                val cids = jsonObject.get(LocalRecordingZapiCacheDataSource.cidsKey())?.asString?.split(";") ?: return null

                CallsignMapping(callSign, cids, amazonCombeeId)
            }
        }
    }

    class Serializer : JsonSerializer<CallsignMapping> {
        override fun serialize(src: CallsignMapping, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonObject().also {
                it.add(LocalRecordingZapiCacheDataSource.callSignKey(), JsonPrimitive(src.callSign))
                // Joined with ';' so the Deserializer's split can rebuild the list; an empty list
                // is written as an empty string.
                it.add(LocalRecordingZapiCacheDataSource.cidsKey(), JsonPrimitive(src.cids.joinToString(";")))
                it.add(LocalRecordingZapiCacheDataSource.amazonCombeeIdKey(), JsonPrimitive(src.amazonCombeeId))
            }
        }
    }
}
