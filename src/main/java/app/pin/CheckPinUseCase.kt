/*
 * Checks a PIN through the repository on the IO dispatcher and turns the outcome into a
 * PlaybackError. A success gives NoError, and a failure gives whatever the mapper makes of its
 * IOException.
 */
package app.pin

import app.playback.errors.PlaybackError
import app.playback.errors.ZapiErrorMapper
import d.e.coroutines.AppDispatchers
import kotlinx.coroutines.withContext

class CheckPinUseCase(
    private val repository: PinRepository,
    private val pinCheckExceptionMapper: ZapiErrorMapper
) {

    suspend fun checkPin(pin: String) =
        toPinCheckResult(
            withContext(AppDispatchers.IO) {
                repository.checkPin(pin)
            }
        )

    private fun toPinCheckResult(result: PinCheckResult) =
        when (result) {
            is PinCheckResult.Success -> PlaybackError.NoError
            is PinCheckResult.Failure -> pinCheckExceptionMapper.toPlaybackError(result.exception)
        }
}
