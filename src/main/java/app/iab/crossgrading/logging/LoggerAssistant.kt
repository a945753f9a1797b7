/*
 * Receives a message plus a class name; TimestampLogger forwards its lines here.
 */
package app.iab.crossgrading.logging

interface LoggerAssistant {
    fun log(message: String, javaClassName: String)
}
