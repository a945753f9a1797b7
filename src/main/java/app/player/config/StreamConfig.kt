package app.player.config

/**
 * Stream configuration: two flags and an optional label.
 */
sealed class StreamConfig private constructor(
     val primary: Boolean,
     val secondary: Boolean,
     val label: String?
) {

    /**
     * Configuration without a label.
     */
    class EmptyStreamConfig(primary: Boolean, secondary: Boolean) :
        StreamConfig(primary, secondary, null)

    /**
     * Configuration with an additional flag and a label.
     */
    class FlaggedStreamConfig(
        val flag: Boolean,
        label: String?,
        primary: Boolean,
        secondary: Boolean
    ) : StreamConfig(primary, secondary, label)

}
