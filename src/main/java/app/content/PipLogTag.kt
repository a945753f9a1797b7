/*
 * Log tag for PiP messages, taken from PipController's simple class name.
 */
package app.content

object PipLogTag {
    val tag = PipController::class.java.simpleName
}
