/*
 * Action that opens an external deep link, given as a plain string.
 */
package app.teaser.action

internal data class OpenExternalDeepLink(val deepLink:String):
Action()
