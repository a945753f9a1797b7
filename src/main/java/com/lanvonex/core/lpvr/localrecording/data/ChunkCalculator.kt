package com.lanvonex.core.lpvr.localrecording.data

class ChunkCalculator {

    /**
     * @param value value to calculate chunks against
     */
    fun divide(
        value: Long,
        bitRate: Long = 40960L
    ): Long {
        // Truncates: 100000 / 40960 gives 2; a bitRate of 0 throws.
        return value / bitRate
    }
}
