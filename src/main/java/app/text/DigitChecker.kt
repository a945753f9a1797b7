/*
 * String extension that is true when every char passes Character.isDigit, which also accepts
 * non-ASCII Unicode digits.
 */
package app.text

object DigitChecker {

    fun String.isDigit() = toCharArray().all { Character.isDigit(it) }
}
