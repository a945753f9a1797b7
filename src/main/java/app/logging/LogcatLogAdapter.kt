package app.logging

import d.e.coroutines.Logger
import app.provider.LoggerProvider

/**
 * Adapter for the [LoggerProvider] interface that forwards log messages to [Logger]
 */
class LogcatLogAdapter : LoggerProvider {
    /**
     * Passes tag and message to Logger.log unchanged.
     */
    override fun log(tag: String, logValue: String) {
        Logger.log(tag, logValue)
    }
}
