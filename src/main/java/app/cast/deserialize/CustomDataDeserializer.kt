/*
 * Turns the custom JSON attached to a Cast MediaInfo into a MediaInfoCustomData holding a typed
 * watch info, a licence URL, a VAST URL and a version. deserialize reads each top-level key
 * through a small getter that returns null when the key is absent. It then maps the watch info's
 * streamType string to a CastStreamType and uses that to pick the concrete CastWatchInfo class
 * that Gson parses the watch info JSON into. Missing keys are tolerated, but a key holding the
 * wrong JSON type makes org.json throw, so callers such as MediaLoadResultMapper must catch it.
 */
package app.cast.deserialize

import com.google.android.gms.cast.MediaInfo
import com.google.gson.Gson
import com.lanvonex.cast.api.model.AvodWatchInfo
import com.lanvonex.cast.api.model.CastStreamType
import com.lanvonex.cast.api.model.CastWatchInfo
import com.lanvonex.cast.api.model.LiveWatchInfo
import com.lanvonex.cast.api.model.MediaInfoCustomData
import com.lanvonex.cast.api.model.RecordingWatchInfo
import com.lanvonex.cast.api.model.ReplayWatchInfo
import com.lanvonex.cast.api.model.TimeshiftWatchInfo
import com.lanvonex.cast.api.model.UnknownWatchInfo
import com.lanvonex.cast.api.model.VodEpisodeWatchInfo
import com.lanvonex.cast.api.model.VodMovieWatchInfo
import org.json.JSONObject
import kotlin.reflect.KClass

class CustomDataDeserializer(
    private val gson: Gson
) {
    internal fun deserialize(mediaInfo: MediaInfo): MediaInfoCustomData {
        val licenceUrl = mediaInfo.getCustomData()?.let { getLicenseUrl(it) }
        val vastUrl = mediaInfo.getCustomData()?.let { getVastUrl(it) }
        // Version falls back to 1 when there is no custom data or no version key; a JSON value of
        // 2 arrives as 2.0F.
        val versionNumber = mediaInfo.getCustomData()?.let {
            getVersion(it)
        } ?: 1F
        val watchJson = mediaInfo.getCustomData()?.let { getWatchInfo(it) }
        val streamType = watchJson?.let { getStreamType(it) }
        // Matching is exact and case-sensitive: an absent watchInfo, an absent streamType, or a
        // value such as "live" all end up as Unknown.
        val streamTypeEnum = toStreamType(streamType)

        // When watchJson is null the stream type is always Unknown, so the string form of the null
        // reference is never handed to Gson.
        val watchInfo = parseWatchInfo(watchJson.toString(), streamTypeEnum)
        return MediaInfoCustomData(watchInfo, licenceUrl, vastUrl, versionNumber)
    }

    private fun getStreamType(jsonObject: JSONObject): String? {
        return if (jsonObject.has("streamType")) {
            jsonObject.getString("streamType")
        } else {
            null
        }
    }

    private fun getLicenseUrl(jsonObject: JSONObject): String? {
        return if (jsonObject.has("licenseUrl")) {
            jsonObject.getString("licenseUrl")
        } else {
            null
        }
    }

    private fun getVastUrl(jsonObject: JSONObject): String? {
        return if (jsonObject.has("vastUrl")) {
            jsonObject.getString("vastUrl")
        } else {
            null
        }
    }

    private fun getVersion(jsonObject: JSONObject): Float? {
        return if (jsonObject.has("version")) {
            jsonObject.getDouble("version").toFloat()
        } else {
            null
        }
    }

    private fun getWatchInfo(jsonObject: JSONObject): JSONObject? {
        return if (jsonObject.has("watchInfo")) {
            jsonObject.getJSONObject("watchInfo")
        } else {
            null
        }
    }

    private fun toStreamType(streamType: String?) = when (streamType) {
        "AVOD" -> CastStreamType.Avod
        "LIVE" -> CastStreamType.Live
        "REPLAY" -> CastStreamType.Replay
        "TIMESHIFT" -> CastStreamType.Timeshift
        "RECORDING" -> CastStreamType.Recording
        "VOD_MOVIE" -> CastStreamType.VodMovie
        "VOD_EPISODE" -> CastStreamType.VodEpisode
        else -> CastStreamType.Unknown
    }

    private fun parseWatchInfo(watchInfo: String, streamType: CastStreamType): CastWatchInfo {
        return when (streamType) {
            CastStreamType.Live -> parseAs(watchInfo, LiveWatchInfo::class)
            CastStreamType.Replay -> parseAs(watchInfo, ReplayWatchInfo::class)
            CastStreamType.Timeshift -> parseAs(watchInfo, TimeshiftWatchInfo::class)
            CastStreamType.Recording -> parseAs(watchInfo, RecordingWatchInfo::class)
            CastStreamType.VodMovie -> parseAs(watchInfo, VodMovieWatchInfo::class)
            CastStreamType.VodEpisode -> parseAs(watchInfo, VodEpisodeWatchInfo::class)
            CastStreamType.Avod -> parseAs(watchInfo, AvodWatchInfo::class)
            // Unknown returns the shared UnknownWatchInfo object without parsing, so unrecognised
            // payloads never reach Gson.
            CastStreamType.Unknown -> UnknownWatchInfo
        }
    }

    /**
     * Gson binds fields into the requested class by reflection, and a watch info whose field types
     * do not match throws from fromJson.
     */
    private fun <T : CastWatchInfo> parseAs(watchInfo: String, type: KClass<T>): T =
        gson.fromJson(watchInfo, type.java)
}
