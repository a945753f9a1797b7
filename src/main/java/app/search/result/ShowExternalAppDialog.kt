/*
 * Action carrying the ExternalAppData for a chosen external result.
 */
package app.search.result

import com.lanvonex.core.component.external.ExternalAppData

data class ShowExternalAppDialog(val externalAppDialogData: ExternalAppData) : SearchAction()
