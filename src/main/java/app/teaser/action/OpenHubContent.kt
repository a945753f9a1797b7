/*
 * Action that opens the given HubContent; equality follows that value.
 */
package app.teaser.action

import com.lanvonex.core.component.hub.hubcontent.HubContent

internal data class OpenHubContent(val hubContent:HubContent):
Action()
