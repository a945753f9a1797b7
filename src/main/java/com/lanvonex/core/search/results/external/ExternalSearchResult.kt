/*
 * Holds one external search hit, and provides a Gson deserializer that decodes content only for
 * the external-content result type.
 */
package com.lanvonex.core.search.results.external

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.model.TeasableType
import java.lang.reflect.Type

class ExternalSearchResult(
    val content: ExternalContent?,
) {
    class Deserializer : JsonDeserializer<ExternalSearchResult> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext,
        ): ExternalSearchResult {
            // A null element, or one without result_type, leaves the type null.
            val type = json?.asJsonObject?.get("result_type")?.asString
            val content: ExternalContent? = when (type) {
                // Only this result type has its "result" object decoded. Every other type gives
                // null content, which the repository then drops.
                TeasableType.EXTERNAL_CONTENT.serialized ->
                    context.deserialize(json?.asJsonObject?.get("result"), ExternalContent::class.java)
                else -> null
            }

            return ExternalSearchResult(content)
        }
    }
}
