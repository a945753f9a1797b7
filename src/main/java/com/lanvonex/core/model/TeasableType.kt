package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Kind of a teasable item. serialized is the teasable_type / content_type value of the backend
 * and the value stored in Room; NULL stands for a missing type.
 */
enum class TeasableType(@JvmField val serialized: String) {
    @SerializedName("null")
    NULL("null"),

    @SerializedName("tv_broadcast")
    TV_BROADCAST("tv_broadcast"),

    @SerializedName("tv_series")
    TV_SERIES("tv_series"),

    @SerializedName("tv_meta_channel")
    TV_META_CHANNEL("tv_meta_channel"),

    @SerializedName("avod_video")
    AVOD_VIDEO("avod_video"),

    @SerializedName("vod_movie")
    VOD_MOVIE("vod_movie"),

    @SerializedName("vod_series")
    VOD_SERIES("vod_series"),

    @SerializedName("vod_season")
    VOD_SEASON("vod_season"),

    @SerializedName("vod_episode")
    VOD_EPISODE("vod_episode"),

    @SerializedName("editorial_page")
    EDITORIAL_PAGE("editorial_page"),

    @SerializedName("editorial_teaser_collection")
    EDITORIAL_TEASER_COLLECTION("editorial_teaser_collection"),

    @SerializedName("local_recording")
    LOCAL_RECORDING("local_recording"),

    @SerializedName("external_app")
    EXTERNAL_APP("external_app"),

    @SerializedName("external_content")
    EXTERNAL_CONTENT("external_content");

    companion object {
        /**
         * NULL for a null or unknown value.
         */
        @JvmStatic
        fun find(serialized: String?): TeasableType = values().firstOrNull { it.serialized == serialized } ?: NULL
    }
}
