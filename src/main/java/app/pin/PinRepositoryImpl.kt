/*
 * Submits the PIN through the account API and reduces the response to a PinCheckResult. It logs
 * the response body, or the error message when the call throws.
 */
package app.pin

import com.lanvonex.core.service.account.AccountPinApi
import d.e.coroutines.Logger
import java.io.IOException

internal class PinRepositoryImpl(private val service: AccountPinApi) : PinRepository {

    override suspend fun checkPin(pin: String) =
        try {
            val response = service.submitPin(pin)
            Logger.debug("PinRepositoryImpl", "${response.body()}")
            if (response.isSuccessful) {
                PinCheckResult.Success
            } else {
                // A status outside 200–299, such as 403, becomes a Failure with a new IOException
                // naming that code.
                PinCheckResult.Failure(IOException("PIN check failed with HTTP ${response.code()}"))
            }
        } catch (e: IOException) {
            Logger.error("PinRepositoryImpl", e.message)
            PinCheckResult.Failure(e)
        }
}
