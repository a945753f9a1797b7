/*
 * Highlights hub page with the highlights tracking screen, no sub-navigation and hub type 0.
 */
package app.hub

import com.lanvonex.core.tracking.Tracking

class HighlightsPage(pageId: String, title: String) : Hub(pageId, Tracking.Screen.HIGHLIGHTS, null, 0, title)
