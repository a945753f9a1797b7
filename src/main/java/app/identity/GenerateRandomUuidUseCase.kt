/*
 * Returns a new random UUID string on every call.
 */
package app.identity

import java.util.UUID

class GenerateRandomUuidUseCase {

    fun generateUuid() = UUID.randomUUID().toString()
}
