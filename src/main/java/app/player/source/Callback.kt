/*
 * Declares a single no-argument action that implementers run on demand.
 */
package app.player.source

interface Callback {
    fun run()
}
