/*
 * Declares the VOD hub page type built from a page id and title.
 */
package app.hub

import com.lanvonex.core.tracking.Tracking

/**
 * Passes the VOD tracking screen, a null third argument and the fixed value 4 to Hub.
 */
class VodHubPage(
    pageId: String,
    title: String,
) : Hub(pageId, Tracking.Screen.VOD, null, 4, title)
