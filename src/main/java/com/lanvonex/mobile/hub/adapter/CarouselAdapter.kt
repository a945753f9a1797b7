/*
 * Feeds a list of teaser models into a RecyclerView, using a different view holder class and
 * layout for each teaser subtype. getItemViewType maps each model to an Int through
 * TeaserViewType. RecyclerView hands that Int back to onCreateViewHolder, which maps it back with
 * fromValue to inflate a layout and build the matching holder. onBindViewHolder then casts the
 * model to the type that holder expects. The single carousel listener is shared state: it is
 * copied onto each holder when bound and cleared when the holder is recycled.
 */
package com.lanvonex.mobile.hub.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialCollectionTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ExternalAppTeaser
import app.hub.teaser.model.ExternalContentTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.ProviderTeaser
import app.hub.teaser.model.SeriesTeaser
import app.hub.teaser.model.TeaserModel
import app.hub.teaser.model.VodEpisodeTeaser
import app.hub.teaser.model.VodMovieTeaser
import app.hub.teaser.model.VodSeriesTeaser
import app.teaser.action.CollectionItemListener
import app.teaser.action.CollectionItemViewHolder
import com.lanvonex.android.common_ui.view.inflate
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.mobile.hub.carousel.viewholder.AvodTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.EditorialCollectionViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.EditorialPageViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ExternalAppViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ExternalContentTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ProgramTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ProviderTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.SeriesTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ShowTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.VodEpisodeTeaserHolder
import com.lanvonex.mobile.hub.carousel.viewholder.VodMovieTeaserHolder
import com.lanvonex.mobile.hub.carousel.viewholder.VodSeriesTeaserHolder
import d.e.coroutines.Logger
import javax.inject.Inject
import javax.inject.Provider
import hub.tracking.api.TeaserTrackingFactory
import net.appmodule.osnatelTV.R

/**
 * ListAdapter diffs each submitted list with TeaserDiffCallback off the main thread and exposes
 * the current items through getItem. The injected tracking factory, presenter providers and date
 * formatter are only passed on to holders built in onCreateViewHolder.
 */
class CarouselAdapter @Inject constructor(
    private val collectionTrackingProvider: TeaserTrackingFactory,
    private val liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>,
    private val recordingStatusLiveIconPresenterProvider: Provider<RecordingStatePresenter>,
    private val dateFormatHelper: ProgramDateFormatter
) : ListAdapter<TeaserModel, CollectionItemViewHolder>(TeaserDiffCallback.createDiffCallback()) {

    /**
     * Null until setCarouselListener is called with a listener; a null value is copied onto
     * holders just the same, leaving them with no listener.
     */
    private var carouselListener: CollectionItemListener? = null

    /*
     * SETTER
     */

    fun setCarouselListener(listener: CollectionItemListener?) {
        // Only holders bound after this call get the new listener, because the copy happens in
        // onBindViewHolder; holders already on screen keep the previous one until they are
        // rebound.
        this.carouselListener = listener
    }

    /**
     * Each constant carries the Int that RecyclerView uses as its view type. A new constant needs
     * matching branches in fromValue, getItemViewType and onCreateViewHolder, or its items fall
     * back to DEFAULT.
     */
    enum class TeaserViewType constructor(private val value: Int) {
        PROGRAM(0),
        AVOD(1),
        PROVIDER(2),
        EDITORIAL_PAGE(3),
        SERIES(4),
        VOD_MOVIE(5),
        VOD_SERIES(6),
        EDITORIAL_COLLECTION(7),
        EXTERNAL_APP(8),
        EXTERNAL_CONTENT(9),
        VOD_EPISODE(10),
        DEFAULT(11);

        fun getValue(): Int {
            return value
        }

        companion object {

            /**
             * Maps a view-type Int back to its constant, e.g. 10 gives VOD_EPISODE. Any other Int,
             * including 11 itself, reaches the else branch and gives DEFAULT, so an unmapped
             * number builds a ShowTeaserViewHolder instead of failing.
             */
            fun fromValue(value: Int): TeaserViewType {
                return when (value) {
                    0 -> PROGRAM
                    1 -> AVOD
                    2 -> PROVIDER
                    3 -> EDITORIAL_PAGE
                    4 -> SERIES
                    5 -> VOD_MOVIE
                    6 -> VOD_SERIES
                    7 -> EDITORIAL_COLLECTION
                    8 -> EXTERNAL_APP
                    9 -> EXTERNAL_CONTENT
                    10 -> VOD_EPISODE
                    else -> DEFAULT
                }
            }
        }
    }

    /**
     * Relies on getItemViewType and onCreateViewHolder having paired this holder with the same
     * teaser subtype; a mismatch makes the cast throw ClassCastException. The when checks holder
     * classes in order and stops at the first match. ShowTeaserViewHolder takes the model uncast
     * because DEFAULT covers every subtype not listed.
     */
    override fun onBindViewHolder(teaserViewHolder: CollectionItemViewHolder, position: Int) {
        Logger.log("CarouselAdapter", "onBindViewHolder")
        val item = getItem(position)
        // Assigned on every bind because onViewRecycled clears it when the holder goes back to the
        // pool.
        teaserViewHolder.listener = carouselListener
        when {
            teaserViewHolder is ProgramTeaserViewHolder -> teaserViewHolder.bind(item as ProgramTeaser)
            teaserViewHolder is AvodTeaserViewHolder -> teaserViewHolder.bind(item as AvodTeaser)
            teaserViewHolder is ProviderTeaserViewHolder -> teaserViewHolder.bind(item as ProviderTeaser)
            teaserViewHolder is EditorialPageViewHolder -> teaserViewHolder.bind(item as EditorialPageTeaser)
            teaserViewHolder is EditorialCollectionViewHolder -> teaserViewHolder.bind(item as EditorialCollectionTeaser)
            teaserViewHolder is SeriesTeaserViewHolder -> teaserViewHolder.bind(item as SeriesTeaser)
            teaserViewHolder is VodMovieTeaserHolder -> teaserViewHolder.bind(item as VodMovieTeaser)
            teaserViewHolder is VodSeriesTeaserHolder -> teaserViewHolder.bind(item as VodSeriesTeaser)
            teaserViewHolder is ExternalAppViewHolder -> teaserViewHolder.bind(item as ExternalAppTeaser)
            teaserViewHolder is ExternalContentTeaserViewHolder -> teaserViewHolder.bind(item as ExternalContentTeaser)
            teaserViewHolder is VodEpisodeTeaserHolder -> teaserViewHolder.bind(item as VodEpisodeTeaser)
            teaserViewHolder is ShowTeaserViewHolder -> teaserViewHolder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        val teaserViewType = TeaserViewType.fromValue(viewType)
        return when (teaserViewType) {
            CarouselAdapter.TeaserViewType.PROGRAM -> {
                // Only program holders get presenters. Each one created asks both providers for an
                // instance, so holders share a presenter only if the provider's scope returns the
                // same object.
                val contentView = parent.inflate(R.layout.teaser_viewholder)
                ProgramTeaserViewHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider, liveProgressTimeViewPresenterProvider.get(), recordingStatusLiveIconPresenterProvider.get())
            }
            CarouselAdapter.TeaserViewType.AVOD -> {
                val contentView = parent.inflate(R.layout.teaser_avod_viewholder)
                AvodTeaserViewHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider, dateFormatHelper)
            }
            CarouselAdapter.TeaserViewType.PROVIDER -> {
                val contentView = parent.inflate(R.layout.view_carrousel_provider_item)
                ProviderTeaserViewHolder(contentView, collectionTrackingProvider)
            }
            CarouselAdapter.TeaserViewType.EDITORIAL_PAGE -> {
                val contentView = parent.inflate(R.layout.teaser_editorial_viewholder)
                EditorialPageViewHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider)
            }
            // Editorial page and editorial collection teasers share one layout but use different
            // holder classes.
            CarouselAdapter.TeaserViewType.EDITORIAL_COLLECTION -> {
                val contentView = parent.inflate(R.layout.teaser_editorial_viewholder)
                EditorialCollectionViewHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider)
            }
            CarouselAdapter.TeaserViewType.SERIES -> {
                val contentView = parent.inflate(R.layout.teaser_series_grid_viewholder)
                SeriesTeaserViewHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider)
            }
            CarouselAdapter.TeaserViewType.VOD_MOVIE -> {
                val contentView = parent.inflate(R.layout.teaser_vod_movie_viewholder)
                VodMovieTeaserHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider)
            }
            CarouselAdapter.TeaserViewType.VOD_SERIES -> {
                val contentView = parent.inflate(R.layout.teaser_vod_series_viewholder)
                VodSeriesTeaserHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider)
            }
            CarouselAdapter.TeaserViewType.VOD_EPISODE -> {
                val contentView = parent.inflate(R.layout.teaser_vod_episode_viewholder)
                VodEpisodeTeaserHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider)
            }
            // External app and external content teasers also share one layout, and neither gets an
            // ItemWidth.
            CarouselAdapter.TeaserViewType.EXTERNAL_APP -> {
                val contentView = parent.inflate(R.layout.teaser_external_viewholder)
                ExternalAppViewHolder(contentView, collectionTrackingProvider)
            }
            CarouselAdapter.TeaserViewType.EXTERNAL_CONTENT -> {
                val contentView = parent.inflate(R.layout.teaser_external_viewholder)
                ExternalContentTeaserViewHolder(contentView, collectionTrackingProvider)
            }
            // DEFAULT reuses the program layout with ShowTeaserViewHolder, but without the
            // live-time or recording presenters.
            CarouselAdapter.TeaserViewType.DEFAULT -> {
                val contentView = parent.inflate(R.layout.teaser_viewholder)
                ShowTeaserViewHolder(contentView, ItemWidth.DEFAULT, collectionTrackingProvider)
            }
        }
    }

    /**
     * Uses the model's identity as the RecyclerView item id, which RecyclerView relies on when
     * stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).identity
    }

    /**
     * Checks the model's runtime class in order and returns the constant's Int, e.g. a
     * VodEpisodeTeaser yields 10 and any unlisted TeaserModel subtype yields 11.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ProgramTeaser -> TeaserViewType.PROGRAM
            is AvodTeaser -> TeaserViewType.AVOD
            is ProviderTeaser -> TeaserViewType.PROVIDER
            is EditorialPageTeaser -> TeaserViewType.EDITORIAL_PAGE
            is EditorialCollectionTeaser -> TeaserViewType.EDITORIAL_COLLECTION
            is SeriesTeaser -> TeaserViewType.SERIES
            is VodMovieTeaser -> TeaserViewType.VOD_MOVIE
            is VodSeriesTeaser -> TeaserViewType.VOD_SERIES
            is ExternalAppTeaser -> TeaserViewType.EXTERNAL_APP
            is ExternalContentTeaser -> TeaserViewType.EXTERNAL_CONTENT
            is VodEpisodeTeaser -> TeaserViewType.VOD_EPISODE
            else -> TeaserViewType.DEFAULT
        }.getValue()
    }

    /**
     * Unbinds after the superclass hook and drops the listener, so a pooled holder keeps no
     * reference to it; onBindViewHolder sets it again on reuse.
     */
    override fun onViewRecycled(holder: CollectionItemViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
        holder.listener = null
    }
}
