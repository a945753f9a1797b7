/*
 * Combines config, detail and season-selection callbacks with a watch request; DetailsActivity
 * implements it to return each as an activity result.
 */
package com.lanvonex.mobile.components.detail

import app.base.ConfigListener
import app.series.info.episode.SeasonSelectionListener
import com.lanvonex.core.component.detail.DetailListener
import com.lanvonex.core.model.watchintent.WatchIntentParams

interface DetailsResultListener : ConfigListener, DetailListener, SeasonSelectionListener {
    fun onWatchIntended(watchIntentParams: WatchIntentParams)
}
