package app.identity

import java.util.UUID

/**
 * Provides a device ID: derived from the serial on the Amazon TV flavor when a serial is known, random otherwise.
 */
class DeviceIdProvider(
    private var currentFlavor: String,
    private val currentSerial: String,
    private val generateRandomUUIDUseCase: GenerateRandomUuidUseCase
) {

    /**
     * A name-based UUID from the serial is the same on every call for the same serial. A blank or
     * "unknown" serial falls back to a random value that changes per call.
     */
    fun getDeviceId() = if (currentFlavor == "lanvonexAmazonUiTvApp" && !currentSerial.isBlank() && currentSerial != "unknown") {
        UUID.nameUUIDFromBytes(currentSerial.toByteArray()).toString()
    } else {
        generateRandomUUIDUseCase.generateUuid()
    }
}
