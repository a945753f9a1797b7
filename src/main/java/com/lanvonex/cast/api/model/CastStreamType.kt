/*
 * Lists the kinds of stream a cast can carry. Through Gson's SerializedName, each constant is read
 * and written as the matching upper-case string in the companion, such as VodMovie as "VOD_MOVIE".
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class CastStreamType {
    @SerializedName(NAME_LIVE)
    Live,

    @SerializedName(NAME_RECORDING)
    Recording,

    @SerializedName(NAME_REPLAY)
    Replay,

    @SerializedName(NAME_TIMESHIFT)
    Timeshift,

    @SerializedName(NAME_AVOD)
    Avod,

    @SerializedName(NAME_VOD_MOVIE)
    VodMovie,

    @SerializedName(NAME_VOD_EPISODE)
    VodEpisode,

    @SerializedName(NAME_UNKNOWN)
    Unknown;

    /**
     * These are const val because annotation arguments must be compile-time constants.
     */
    companion object {
        const val NAME_LIVE = "LIVE"
        const val NAME_RECORDING = "RECORDING"
        const val NAME_REPLAY = "REPLAY"
        const val NAME_TIMESHIFT = "TIMESHIFT"
        const val NAME_AVOD = "AVOD"
        const val NAME_VOD_MOVIE = "VOD_MOVIE"
        const val NAME_VOD_EPISODE = "VOD_EPISODE"
        const val NAME_UNKNOWN = "UNKNOWN"
    }
}
