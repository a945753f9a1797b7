/*
 * Singleton Action with no data, for a teaser that triggers nothing.
 */
package app.teaser.action

internal object NoAction:Action()
