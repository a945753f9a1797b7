/*
 * Actions an empty-state button can trigger; the single value opens the guide.
 */
package hub.recordings.empty

enum class EmptyStateAction {
    OPEN_GUIDE
}
