/*
 * Holds start and end values mapped from JSON fields of the same names.
 */
package com.lanvonex.core.epg

import com.google.gson.annotations.SerializedName

data class CacheEntry(
    @SerializedName("start") val start: Long,
    @SerializedName("end") val end: Long
)
