/*
 * Turns an IOException into a PlaybackError in two steps: the injected factory converts it to a
 * ZapiException, and that exception's error code then picks the case. Codes 261, 262 and 264
 * become PIN errors built from named parameters on the exception, and any other code becomes
 * GenericError.
 */
package app.playback.errors

import com.lanvonex.network_util.exceptions.ZapiException
import net.tortalix.ZapiErrorMapper as ZapiExceptionFactory
import java.io.IOException

class ZapiErrorMapper(
    private val zapiExceptionFactory: ZapiExceptionFactory
) {

    fun toPlaybackError(exception: IOException): PlaybackError {
        return mapZapiException(zapiExceptionFactory.toZapiException(exception))
    }

    private fun mapZapiException(e: ZapiException) =
        when (e.errorCode) {
            261 -> pinAttemptsLeftError(e)
            262 -> pinAttemptsError(e)
            264 -> pinLockedError(e)
            else -> PlaybackError.GenericError(e)
        }

    /**
     * Each builder passes 0 as the fallback argument to its parameter lookup and keeps the
     * ZapiException itself as the throwable.
     */
    private fun pinLockedError(e: ZapiException) =
        PlaybackError.PinLockedError(
            e.getLongParam("pin_locked_until", 0),
            e
        )

    private fun pinAttemptsLeftError(e: ZapiException) =
        PlaybackError.PinAttemptsLeftError(
            e.getIntParam("pin_attempts_left", 0),
            e
        )

    private fun pinAttemptsError(e: ZapiException) =
        PlaybackError.PinAttemptsError(
            e.getIntParam("pin_attempts_left", 0),
            e.getIntParam("pin_locked_total", 0),
            e
        )

}
