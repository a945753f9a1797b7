/*
 * Builds the view holder for each hub row type, inflating the matching layout and handing each
 * holder the dependencies it needs. The when is exhaustive over ViewType, so adding a type to that
 * enum fails to compile here until a branch is added.
 */
package com.lanvonex.mobile.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import app.content.PublisherAdController
import app.hub.recording.options.HubRecordingOptionsPresenterFactory
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.mobile.components.ad.AdItemViewHolder
import com.lanvonex.mobile.hub.HubItemAdapter.Companion.ViewType
import com.lanvonex.mobile.hub.carousel.CarouselViewHolder
import com.lanvonex.mobile.marquee.MarqueeViewHolder
import com.lanvonex.mobile.marquee.presenter.MarqueePresenterFactory
import javax.inject.Provider
import net.appmodule.osnatelTV.R

/**
 * Presenters arrive as Providers rather than instances, so each holder can request its own
 * presenters when it needs them instead of all sharing one fixed instance.
 */
class HubItemViewHolderFactory(
    private val liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>,
    private val recordingStatusLiveIconViewPresenterProvider: Provider<RecordingStatePresenter>,
    private val dateFormatHelper: ProgramDateFormatter,
    private val teaserCollectionPresenterFactory: HubRecordingOptionsPresenterFactory,
    private val marqueePresenterFactory: MarqueePresenterFactory,
    private val adViewBuilderProvider: Provider<PublisherAdController>,
) {
    /**
     * Each layout is inflated with the parent only for layout params and attachToRoot false,
     * because RecyclerView attaches item views itself.
     */
    fun create(parent: ViewGroup, hubItemViewType: ViewType): HubItemViewHolder {
        return when (hubItemViewType) {
            // Carousels get the recording options presenter factory, while marquees below get
            // their own presenter factory instead.
            ViewType.CAROUSEL -> {
                CarouselViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.carousel_view, parent, false),
                    liveProgressTimeViewPresenterProvider,
                    recordingStatusLiveIconViewPresenterProvider,
                    dateFormatHelper,
                    teaserCollectionPresenterFactory,
                )
            }
            ViewType.MARQUEE -> {
                MarqueeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_marquee, parent, false),
                    liveProgressTimeViewPresenterProvider,
                    recordingStatusLiveIconViewPresenterProvider,
                    dateFormatHelper,
                    marqueePresenterFactory,
                )
            }
            // Ad rows need only the ad controller provider, not the program presenters.
            ViewType.AD -> {
                AdItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hub_ad_view, parent, false),
                    adViewBuilderProvider,
                )
            }
        }
    }
}
