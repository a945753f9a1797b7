/*
 * Logs a text line tagged with the name of the class that produced it.
 */
package app.iab.crossgrading.logging

interface Logger {
    fun log(text: String, javaClassName: String)
}
