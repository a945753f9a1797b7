/*
 * Tells the cast receiver which series episode to play, using series, season and episode ids plus
 * a term token, tagged as a VodEpisode stream.
 */
package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

data class VodEpisodeWatchInfo(
    @SerializedName("seriesId") val seriesId: String,
    @SerializedName("seasonId") val seasonId: String,
    @SerializedName("episodeId") val episodeId: String,
    @SerializedName("termToken") val termToken: String
) : CastWatchInfo(CastStreamType.VodEpisode)
