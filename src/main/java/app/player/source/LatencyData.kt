/*
 * Holds one live-latency sample: five pipeline stage values kept as text, plus download-end time,
 * play-start time and buffered duration as longs. Hand-written equals, hashCode and toString cover
 * all eight fields, so it behaves like a data class.
 */
package app.player.source

class LatencyData(
    val recordStartTS1: String,
    val recordEndTS2: String,
    val transcodeStartTS3: String,
    val transcodeEndTS4: String,
    val packageEndTS5: String,
    val downloadEndTS6: Long,
    val playStartTS7: Long,
    val playerBufferDuration: Long
) {
    /**
     * Two instances are equal only when all eight fields match, with strings compared by content
     * and longs by value.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is LatencyData -> recordStartTS1 == other.recordStartTS1 &&
                recordEndTS2 == other.recordEndTS2 &&
                transcodeStartTS3 == other.transcodeStartTS3 &&
                transcodeEndTS4 == other.transcodeEndTS4 &&
                packageEndTS5 == other.packageEndTS5 &&
                downloadEndTS6 == other.downloadEndTS6 &&
                playStartTS7 == other.playStartTS7 &&
                playerBufferDuration == other.playerBufferDuration
        else -> false
    }

    /**
     * Folds every field, in the same order as equals, with multiplier 31, so equal instances
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = recordStartTS1.hashCode()
        result = 31 * result + recordEndTS2.hashCode()
        result = 31 * result + transcodeStartTS3.hashCode()
        result = 31 * result + transcodeEndTS4.hashCode()
        result = 31 * result + packageEndTS5.hashCode()
        result = 31 * result + downloadEndTS6.hashCode()
        result = 31 * result + playStartTS7.hashCode()
        result = 31 * result + playerBufferDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanvonexLatencyData(recordStartTS1=$recordStartTS1, recordEndTS2=$recordEndTS2, transcodeStartTS3=$transcodeStartTS3, " +
                "transcodeEndTS4=$transcodeEndTS4, packageEndTS5=$packageEndTS5, downloadEndTS6=$downloadEndTS6, playStartTS7=$playStartTS7, " +
                "playerBufferDuration=$playerBufferDuration)"
    }
}
