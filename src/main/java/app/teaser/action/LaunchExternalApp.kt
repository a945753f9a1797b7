/*
 * Action that asks to launch the external app named by packageName.
 */
package app.teaser.action

internal data class LaunchExternalApp(val packageName:String):
Action()
