/*
 * Defines the tagged logging hook that the Google purchase flow uses to record events.
 */
package app.provider

interface LoggerProvider {
    fun log(tag: String, message: String)
}
