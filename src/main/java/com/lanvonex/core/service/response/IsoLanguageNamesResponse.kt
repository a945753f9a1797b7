/*
 * Maps a JSON object whose string keys each hold a set of names in French, German, English,
 * Italian and Spanish, read through Gson field names.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

class IsoLanguageNamesResponse : HashMap<String, IsoLanguageNamesResponse.LanguageNamesResponse>() {
    data class LanguageNamesResponse(
        @SerializedName("fr") val fr: String,
        @SerializedName("de") val de: String,
        @SerializedName("en") val en: String,
        @SerializedName("it") val it: String,
        @SerializedName("es") val es: String
    )
}
