/*
 * Outcome of reading a loaded item's custom data: Success carries the parsed data, and Failure
 * carries a message and an optional exception.
 */
package app.cast.load

import com.lanvonex.cast.api.model.MediaInfoCustomData

sealed class MediaLoadResult {
    class Failure(
        private val message: String?,
        private val cause: Throwable? = null
    ) : MediaLoadResult()

    class Success(
        val data: MediaInfoCustomData
    ) : MediaLoadResult()
}
