/*
 * Action that opens the hub page described by a HubPageViewState.
 */
package app.teaser.action

import app.hub.HubPageViewState

internal data class OpenHubPage(val hubPage:HubPageViewState):
Action()
