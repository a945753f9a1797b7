/*
 * Declares the hub page type for the AVOD screen, built from a page id and title.
 */
package app.hub

import com.lanvonex.core.tracking.Tracking

/**
 * Passes the AVOD tracking screen, a null third argument and the fixed value 2 to Hub.
 */
class AvodHubPage(
    pageId: String,
    title: String,
) : Hub(pageId, Tracking.Screen.AVOD, null, 2, title)
