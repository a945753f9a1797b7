package app.content

/**
 * A time range with a start and an end.
 */
interface TimeRange {
    /**
     * Nothing here enforces that start comes before end.
     */
    val start: Long
    val end: Long
}
