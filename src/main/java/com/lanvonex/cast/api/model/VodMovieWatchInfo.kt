/*
 * Tells the cast receiver which movie to play by its id and term token, tagged as a VodMovie
 * stream.
 */
package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

data class VodMovieWatchInfo(
    @SerializedName("id") val id: String,
    @SerializedName("termToken") val termToken: String
) : CastWatchInfo(CastStreamType.VodMovie)
