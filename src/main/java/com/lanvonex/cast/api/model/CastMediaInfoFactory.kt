/*
 * Builds a Cast MediaInfo.Builder from a CastMedia: ContentIdFactory supplies the content id,
 * mimeType supplies the content type, and the given custom data is serialized by Gson and then
 * parsed back into a JSONObject.
 */
package com.lanvonex.cast.api.model

import com.google.android.gms.cast.MediaInfo
import com.google.gson.Gson

import org.json.JSONObject

/**
 * This class is responsible to create a {@link MediaInfo} object out of a {@link CastMedia} object.
 */
class CastMediaInfoFactory constructor(
    private val contentIdFactory: ContentIdFactory,
    private val gson: Gson
) {
    fun toMediaInfo(media: CastMedia, mediaInfoCustomData: MediaInfoCustomData): MediaInfo.Builder =
        MediaInfo.Builder(contentIdFactory.toContentId(media))
            .setStreamType(toMediaType(media))
            .setContentType(media.mimeType)
            .setCustomData(JSONObject(gson.toJson(mediaInfoCustomData, MediaInfoCustomData::class.java)))

    /**
     * Only live and timeshift media map to STREAM_TYPE_LIVE; replay, recording and every other
     * media subclass fall to STREAM_TYPE_BUFFERED.
     */
    private fun toMediaType(media: CastMedia) =
        if (media is LiveCastMedia || media is TimeshiftCastMedia) {
            MediaInfo.STREAM_TYPE_LIVE
        } else {
            MediaInfo.STREAM_TYPE_BUFFERED
        }
}
