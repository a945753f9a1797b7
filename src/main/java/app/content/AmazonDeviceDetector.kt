package app.content

/**
 * Detects Amazon devices by the presence of the AmazonQuirks class
 */
class AmazonDeviceDetector {
    /**
     * Checked once when constructed; a missing class means a non-Amazon device.
     */
    val amazonDevice: Boolean = try {
        Class.forName("com.google.android.exoplayer2.util.AmazonQuirks")
        true
    } catch (classNotFoundException: ClassNotFoundException) {
        false
    }

}
