/*
 * Shows hub teasers in a grid where every cell gets ItemWidth.MATCH_PARENT. getItemViewType turns
 * each item's teaser class into a ContentType value, and onCreateViewHolder turns that value back
 * into a ContentType to choose a layout and holder class. onBindViewHolder then chooses the item
 * cast from the holder's class, so these three mappings must stay in step. The listener,
 * selected-recording provider, live mode and injected presenters and date formatter all come from
 * TeaserAdapter, and the injected ones must be set before holders are created.
 */
package com.lanvonex.mobile.hub.adapter

import android.view.ViewGroup
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialCollectionTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ExternalAppTeaser
import app.hub.teaser.model.ExternalContentTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.SeriesTeaser
import app.hub.teaser.model.VodEpisodeTeaser
import app.hub.teaser.model.VodMovieTeaser
import app.hub.teaser.model.VodSeriesTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.android.common_ui.view.inflate
import com.lanvonex.mobile.hub.carousel.viewholder.AvodTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.EditorialCollectionViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.EditorialPageViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ExternalAppViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ExternalContentTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ProgramTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.SeriesTeaserViewHolder
import com.lanvonex.mobile.hub.carousel.viewholder.ShowTeaserViewHolder
import com.lanvonex.mobile.teaser.type.ContentType
import com.lanvonex.mobile.hub.carousel.viewholder.VodEpisodeTeaserHolder
import com.lanvonex.mobile.hub.carousel.viewholder.VodMovieTeaserHolder
import com.lanvonex.mobile.hub.carousel.viewholder.VodSeriesTeaserHolder
import net.appmodule.osnatelTV.R

/**
 * Every holder this adapter creates receives this tracking factory.
 */
class GridTeaserAdapter(
    private val collectionTrackingProvider: TeaserTrackingFactory
) : TeaserAdapter() {

    /**
     * The first matching is-check wins, and any teaser class not listed becomes
     * ContentType.DEFAULT, which later gets a ShowTeaserViewHolder. For example, a VodMovieTeaser
     * yields ContentType.VOD_MOVIE.value, which onCreateViewHolder maps back to a
     * VodMovieTeaserHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ProgramTeaser -> ContentType.PROGRAM
            is SeriesTeaser -> ContentType.SERIES
            is AvodTeaser -> ContentType.AVOD
            is EditorialPageTeaser -> ContentType.EDITORIAL
            is EditorialCollectionTeaser -> ContentType.EDITORIAL_COLLECTION
            is VodMovieTeaser -> ContentType.VOD_MOVIE
            is VodSeriesTeaser -> ContentType.VOD_SERIES
            is VodEpisodeTeaser -> ContentType.VOD_EPISODE
            is ExternalAppTeaser -> ContentType.EXTERNAL_APP
            is ExternalContentTeaser -> ContentType.EXTERNAL_CONTENT
            else -> ContentType.DEFAULT
        }.value
    }

    /**
     * The listener is set before binding so the holder's actions reach the current teaserListener.
     * A holder matching no branch keeps its listener but is not bound.
     */
    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.listener = teaserListener
        // The cast is picked by the holder's class, not the item's, so it holds only while
        // getItemViewType and onCreateViewHolder agree; a mismatch throws ClassCastException.
        // ShowTeaserViewHolder gets the item uncast because it serves every teaser that fell
        // through to DEFAULT.
        when (holder) {
            is ProgramTeaserViewHolder -> bindProgramTeaser(holder, item as ProgramTeaser)
            is SeriesTeaserViewHolder -> holder.bind(item as SeriesTeaser)
            is ShowTeaserViewHolder -> holder.bind(item)
            is AvodTeaserViewHolder -> holder.bind(item as AvodTeaser)
            is EditorialPageViewHolder -> holder.bind(item as EditorialPageTeaser)
            is EditorialCollectionViewHolder -> holder.bind(item as EditorialCollectionTeaser)
            is VodMovieTeaserHolder -> holder.bind(item as VodMovieTeaser)
            is VodSeriesTeaserHolder -> holder.bind(item as VodSeriesTeaser)
            is VodEpisodeTeaserHolder -> holder.bind(item as VodEpisodeTeaser)
            is ExternalAppViewHolder -> holder.bind(item as ExternalAppTeaser)
            is ExternalContentTeaserViewHolder -> holder.bind(item as ExternalContentTeaser)
        }
    }

    /**
     * Each type gets a layout, a holder class, ItemWidth.MATCH_PARENT and the shared tracking
     * factory. Several types reuse one layout with different holder classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        return when (ContentType.fromValue(viewType)) {
            ContentType.PROGRAM -> {
                val view = parent.inflate(R.layout.teaser_viewholder)
                // Both presenters are fetched from their providers at each holder creation, so
                // both lateinit providers must already be set or this throws
                // UninitializedPropertyAccessException.
                ProgramTeaserViewHolder(view,
                                        ItemWidth.MATCH_PARENT,
                                        collectionTrackingProvider,
                                        liveProgressTimeViewPresenterProvider.get(),
                                        recordingStatusLiveIconPresenterProvider.get())
            }
            ContentType.SERIES -> {
                val view = parent.inflate(R.layout.teaser_series_grid_viewholder)
                SeriesTeaserViewHolder(view, ItemWidth.MATCH_PARENT, collectionTrackingProvider)
            }
            ContentType.AVOD -> {
                val view = parent.inflate(R.layout.teaser_avod_viewholder)
                // This uses dateFormatHelper, so that lateinit field must be set before the first
                // AVOD teaser is created.
                AvodTeaserViewHolder(view,
                                     ItemWidth.MATCH_PARENT,
                                     collectionTrackingProvider,
                                     dateFormatHelper)
            }
            ContentType.EDITORIAL -> {
                val view = parent.inflate(R.layout.teaser_editorial_viewholder)
                EditorialPageViewHolder(view,
                                        ItemWidth.MATCH_PARENT,
                                        collectionTrackingProvider)
            }
            ContentType.EDITORIAL_COLLECTION -> {
                // This uses the same layout as EDITORIAL; only the holder class differs.
                val view = parent.inflate(R.layout.teaser_editorial_viewholder)
                EditorialCollectionViewHolder(view,
                                              ItemWidth.MATCH_PARENT,
                                              collectionTrackingProvider)
            }
            ContentType.VOD_MOVIE -> {
                val view = parent.inflate(R.layout.teaser_vod_movie_viewholder)
                VodMovieTeaserHolder(view,
                                     ItemWidth.MATCH_PARENT,
                                     collectionTrackingProvider)
            }
            ContentType.VOD_SERIES -> {
                val view = parent.inflate(R.layout.teaser_vod_series_viewholder)
                VodSeriesTeaserHolder(view,
                                      ItemWidth.MATCH_PARENT,
                                      collectionTrackingProvider)
            }
            ContentType.VOD_EPISODE -> {
                val view = parent.inflate(R.layout.teaser_vod_episode_viewholder)
                VodEpisodeTeaserHolder(view,
                                       ItemWidth.MATCH_PARENT,
                                       collectionTrackingProvider)
            }
            ContentType.EXTERNAL_APP -> {
                val view = parent.inflate(R.layout.teaser_external_viewholder)
                // The external holders take the tracking factory before the ItemWidth, the reverse
                // of the other holders' argument order.
                ExternalAppViewHolder(view,
                                      collectionTrackingProvider,
                                      ItemWidth.MATCH_PARENT)
            }
            ContentType.EXTERNAL_CONTENT -> {
                val view = parent.inflate(R.layout.teaser_external_viewholder)
                ExternalContentTeaserViewHolder(view,
                                                collectionTrackingProvider,
                                                ItemWidth.MATCH_PARENT)
            }
            else -> {
                // This is the fallback for DEFAULT and any ContentType not listed above, and it
                // reuses the program layout.
                val view = parent.inflate(R.layout.teaser_viewholder)
                ShowTeaserViewHolder(view, ItemWidth.MATCH_PARENT, collectionTrackingProvider)
            }
        }
    }

    /**
     * Selection is looked up by the teaser's recordingId. When hubOptions is null the safe call
     * gives null and the comparison yields false, so nothing shows as selected.
     */
    private fun bindProgramTeaser(holder: ProgramTeaserViewHolder, item: ProgramTeaser) {
        holder.bind(item, hubOptions?.isSelected(item.recordingId) == true, isLiveMode)
    }
}
