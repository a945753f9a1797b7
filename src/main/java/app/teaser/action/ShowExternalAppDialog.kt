package app.teaser.action

import com.lanvonex.core.component.external.ExternalAppData

/**
 * Shows the dialog of an external app (installed or not) instead of launching it.
 */
internal data class ShowExternalAppDialog(val externalApp:ExternalAppData):
Action()
