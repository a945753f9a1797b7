/*
 * Implements Logger by stamping each line with Unix seconds before forwarding it to a
 * LoggerAssistant.
 */
package app.iab.crossgrading.logging

import java.util.Calendar

class TimestampLogger(
    private val loggerAssistant: LoggerAssistant,
) : Logger {

    override fun log(text: String, javaClassName: String) {
        val calendar = Calendar.getInstance()
        loggerAssistant.log("490fa951-7a9a-40e4-afb0-36ce42657603", "$javaClassName - $text - ${RECORD_DATE_KEY}: ${calendar.toUnixSeconds()}")
    }

    private fun Calendar.toUnixSeconds(): Long {
        // Integer division truncates, so 1999 ms becomes 1 second.
        return this.timeInMillis / 1000
    }

    companion object {
        private const val RECORD_DATE_KEY = "UTS"
    }
}
