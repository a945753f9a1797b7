package app.cast

/** Tells the watch and player code whether playback currently goes to a cast device. */
interface CastWrapper {
    fun isConnected(): Boolean
}
