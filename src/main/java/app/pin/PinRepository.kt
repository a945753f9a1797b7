/*
 * Declares a suspending PIN check that returns a success or failure result.
 */
package app.pin

interface PinRepository {
    suspend fun checkPin(pin: String): PinCheckResult
}
