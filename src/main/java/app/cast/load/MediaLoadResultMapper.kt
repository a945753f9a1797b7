/*
 * Converts a wrapped MediaInfo into a MediaLoadResult by running the deserializer, so callers get
 * a result value instead of an exception.
 */
package app.cast.load

import app.cast.deserialize.CustomDataDeserializer

class MediaLoadResultMapper(
    private val deserializer: CustomDataDeserializer
) {
    internal fun toLoadResult(params: MediaInfoWrapper): MediaLoadResult {
        val mediaInfo = params.mediaInfo
        return try {
            // Missing custom data is reported with the content id instead of being deserialised.
            if (mediaInfo.getCustomData() == null)
                MediaLoadResult.Failure(message = "Error custom data is null, content id = ${mediaInfo.getContentId()}")
            else
                MediaLoadResult.Success(deserializer.deserialize(mediaInfo))
        } catch (e: Exception) {
            MediaLoadResult.Failure(e.message, e)
        }
    }
}
