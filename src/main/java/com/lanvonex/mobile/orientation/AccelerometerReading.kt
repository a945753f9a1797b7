/*
 * Wraps one three-axis accelerometer sample and classifies it. An x value within 0.3 of zero
 * counts as portrait, and a y value within 0.3 of zero counts as landscape. The sign of the other
 * axis then picks the variant.
 */
package com.lanvonex.mobile.orientation

class AccelerometerReading(values: Array<Float>) {
    private val values: Array<Float>

    val isLandscape: Boolean
        get() = Math.abs(values[1]) <= 0.3

    val isLandscapeLeft: Boolean
        get() = isLandscape && values[0] < 0

    val isPortrait: Boolean
        get() = Math.abs(values[0]) <= 0.3

    val isPortraitUpsideDown: Boolean
        get() = isPortrait && values[1] < 0

    init {
        if (values.size != 3) {
            throw IllegalArgumentException("The number of values provided does not match the number of values emitted by Sensor.TYPE_ACCELEROMETER.")
        }
        this.values = values
    }

    /**
     * Compares only x and y, so a change in z alone reports no change.
     */
    fun hasChanged(newValues: Array<Float>): Boolean {
        return values[0] != newValues[0] || values[1] != newValues[1]
    }

    companion object {

        fun createUnknown(): AccelerometerReading {
            return AccelerometerReading(arrayOf(-1000f, -1000f, -1000f))
        }
    }
}
