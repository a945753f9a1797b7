/*
 * Shows a publisher ad inside a list item. bindAdViewState builds a new PublisherAdView from the
 * injected controller, uses the largest size in tablet landscape, and adds it to the container.
 * clearAd destroys and removes that view, and the ad unit id is read from the view bound last.
 */
package com.lanvonex.mobile.components.ad

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import app.content.HubAdStyle
import app.content.PublisherAdController
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.BaseAdItemViewHolder
import javax.inject.Provider
import net.appmodule.osnatelTV.R

class AdItemViewHolder(itemView: View, private val publisherAdViewBuilderProvider: Provider<PublisherAdController>) : BaseAdItemViewHolder(itemView) {

  private val adContainer: ViewGroup = itemView.findViewById(R.id.adContainer)

  private var adView: PublisherAdView? = null

  /**
   * Worked out again on each read, so it matches the orientation at bind time.
   */
  private val isTabletLandscape: Boolean
    get() {
      val resources = itemView.resources
      return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && resources.getBoolean(R.bool.tablet_ui)
    }

  override fun getAdType(): Int = -1

  /**
   * Empty string when nothing has been bound yet.
   */
  override fun getAdUnitId(): String = adView?.adUnitId ?: ""

  override fun clearAd() {
    adView?.destroy()
    adContainer.removeView(adView)
  }

  /**
   * An earlier view is not removed here, so clearAd must run before rebinding.
   */
  fun bindAdViewState(adViewState: AdViewState) {
    val builder = publisherAdViewBuilderProvider.get().setVisibilityFlags(true, false).setUseLargestSize(isTabletLandscape)
    val newAdView = builder.prepareAdView(HubAdStyle, adViewState.ad)
    adView = newAdView
    adContainer.addView(newAdView)
  }
}
