package app.player.buffer

import kotlin.math.roundToInt

class BitrateEstimator constructor(
    private var sampleCount: Int = 1,
    var estimate: Int,
) {

    // Folds the new value into the running average.
    fun addSample(bitrate: Int) {
        // Example: estimate 3 over 1 sample plus 9 gives (3*1+9)/2 = 6.
        estimate = ((estimate.toDouble() * sampleCount + bitrate) / (sampleCount + 1)).roundToInt()
        sampleCount++
    }
}
