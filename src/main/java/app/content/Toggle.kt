/*
 * Holds a boolean flag, false at start, that is read and written through isEnabled.
 */
package app.content

class Toggle {
    private var enabled = false

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    fun reset() {}

}
