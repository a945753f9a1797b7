/*
 * Keeps the hub's list-or-grid choice in app preferences and mirrors it on the toggle view.
 * setView shows the label that matches the stored type. Each select method updates the preference,
 * the label and the view's content type, then sends a tracking event.
 */
package com.lanvonex.mobile.components.hub.toggle

import app.base.AppPreferences
import app.base.lifecycle.BaseLifecycleView
import com.lanvonex.core.component.hub.hubcontent.HubContentType
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher

class HubToggleSwitchPresenter(
    private val appPrefs: AppPreferences,
    private val trackingHelper: TrackingDispatcher
) : BaseLifecycleView<HubToggleView>() {

    override fun setView(view: HubToggleView) {
        super.setView(view)

        // The GRID type gets the list label and LIST gets the media app label; any other stored
        // type leaves the label unchanged.
        when (appPrefs.selectedHubViewType) {
            HubContentType.GRID -> view.showListLabel()
            HubContentType.LIST -> view.showMediaAppLabel()
            else -> {}
        }
    }

    fun selectListView() {
        // Returning when the type is already LIST avoids repeating the view update and sending a
        // duplicate tracking event.
        if (appPrefs.selectedHubViewType == HubContentType.LIST) return

        appPrefs.selectedHubViewType = HubContentType.LIST

        // With no view attached, the preference still changes and the event is still tracked.
        view?.apply {
            showMediaAppLabel()
            updateContentType(HubContentType.LIST)
        }

        trackingHelper.trackEvent(
            screen = null,
            screenVariable = null,
            category = Tracking.Feature.TEASER_COLLECTIONS,
            action = Tracking.Event.LIST_TOGGLE,
            label = "toggleToList"
        )
    }

    fun selectGridView() {
        if (appPrefs.selectedHubViewType == HubContentType.GRID) return
        appPrefs.selectedHubViewType = HubContentType.GRID

        view?.apply {
            showListLabel()
            updateContentType(HubContentType.GRID)
        }

        trackingHelper.trackEvent(
            screen = null,
            screenVariable = null,
            category = Tracking.Feature.TEASER_COLLECTIONS,
            action = Tracking.Event.LIST_TOGGLE,
            label = "toggleToCard"
        )
    }
}
