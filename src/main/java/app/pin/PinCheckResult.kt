/*
 * Models a PIN check outcome as either success or a failure carrying an IOException.
 */
package app.pin

import java.io.IOException

sealed class PinCheckResult {
    object Success : PinCheckResult()
    class Failure(val exception: IOException) : PinCheckResult()
}
