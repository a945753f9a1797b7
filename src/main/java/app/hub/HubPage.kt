/*
 * Declares the general hub page type built from a page id and title.
 */
package app.hub

import com.lanvonex.core.tracking.Tracking

/**
 * Passes the HUB tracking screen, a null third argument and the fixed value 3 to Hub.
 */
class HubPage(
    pageId: String,
    title: String,
) : Hub(pageId, Tracking.Screen.HUB, null, 3, title)
