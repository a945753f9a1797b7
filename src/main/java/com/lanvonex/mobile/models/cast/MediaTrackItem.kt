/*
 * Holds a track's id and language code, both nullable, mapped by Gson.
 */
package com.lanvonex.mobile.models.cast

import com.google.gson.annotations.SerializedName

data class MediaTrackItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("languageCode")
    val languageCode: String?
)
