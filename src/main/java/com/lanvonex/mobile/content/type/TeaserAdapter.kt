/*
 * Feeds the marquee pager one card per teaser and picks the holder class by the teaser's runtime
 * type. getItemViewType turns each teaser into a TeaserType ordinal, and onCreateViewHolder turns
 * that ordinal back into a matching holder. onBindViewHolder then casts the item to the type that
 * holder expects, so all three mappings must stay in step. The adapter's trackingListener is
 * handed to each holder on bind and cleared on recycle. Replacing teasers redraws every page.
 */
package com.lanvonex.mobile.content.type

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.teaser.action.CollectionItemListener
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ExternalAppTeaser
import app.hub.teaser.model.ExternalContentTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import app.hub.teaser.model.VodEpisodeTeaser
import app.hub.teaser.model.VodMovieTeaser
import app.hub.teaser.model.VodSeriesTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import javax.inject.Provider

class TeaserAdapter(
    private val dateFormatHelper: ProgramDateFormatter,
    private val liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>,
    private val recordingStatusLiveIconPresenterProvider: Provider<RecordingStatePresenter>,
    private val collectionTrackingProvider: TeaserTrackingFactory
) : RecyclerView.Adapter<TeaserViewHolder>() {

    var trackingListener: CollectionItemListener? = null

    /**
     * The setter calls notifyDataSetChanged, so each assignment rebinds all visible pages with no
     * item diffing.
     */
    var teasers: List<TeaserModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        val item = teasers[position]
        // Set before bind, so click handlers installed during bind see the current listener.
        holder.trackingListener = trackingListener

        // Each cast holds only while getItemViewType and onCreateViewHolder agree; a holder given
        // the wrong teaser type would throw ClassCastException. The default holder takes the item
        // uncast because it accepts any TeaserModel.
        when (holder) {
            is ProgramViewHolder -> holder.bind(item as ProgramTeaser)
            is AvodTeaserViewHolder -> holder.bind(item as AvodTeaser)
            is EditorialViewHolder -> holder.bind(item as EditorialPageTeaser)
            is MarqueeVodMovieViewHolder -> holder.bind(item as VodMovieTeaser)
            is MarqueeVodSeriesViewHolder -> holder.bind(item as VodSeriesTeaser)
            is VodEpisodeViewHolder -> holder.bind(item as VodEpisodeTeaser)
            is ExternalAppViewHolder -> holder.bind(item as ExternalAppTeaser)
            is ExternalContentViewHolder -> holder.bind(item as ExternalContentTeaser)
            is DefaultTeaserViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder {
        // viewType must be an ordinal produced by getItemViewType. Reordering TeaserType changes
        // the numbers, but both sides read the same enum.
        return when (TeaserType.values()[viewType]) {
            TeaserType.AVOD ->
                AvodTeaserViewHolder(parent, dateFormatHelper, collectionTrackingProvider)
            // Each program holder created here gets presenters requested from the two providers at
            // creation time.
            TeaserType.PROGRAM_INFO ->
                ProgramViewHolder(
                    parent,
                    liveProgressTimeViewPresenterProvider.get(),
                    recordingStatusLiveIconPresenterProvider.get(),
                    collectionTrackingProvider
                )
            TeaserType.EDITORIAL ->
                EditorialViewHolder(parent, collectionTrackingProvider)
            TeaserType.VOD_MOVIE ->
                MarqueeVodMovieViewHolder(parent, collectionTrackingProvider)
            TeaserType.VOD_SERIES ->
                MarqueeVodSeriesViewHolder(parent, collectionTrackingProvider)
            TeaserType.VOD_EPSIODE ->
                VodEpisodeViewHolder(parent, collectionTrackingProvider)
            TeaserType.EXTERNAL_APP ->
                ExternalAppViewHolder(parent, collectionTrackingProvider)
            TeaserType.EXTERNAL_CONTENT ->
                ExternalContentViewHolder(parent, collectionTrackingProvider)
            TeaserType.DEFAULT ->
                DefaultTeaserViewHolder(parent, collectionTrackingProvider)
        }
    }

    override fun onViewRecycled(holder: TeaserViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the listener makes the recycled holder drop its reference, so clicks on it do
        // nothing until it is bound again.
        holder.unbind()
        holder.trackingListener = null
    }

    override fun getItemCount(): Int {
        return teasers.size
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins. A teaser that matches none of them maps to DEFAULT and
        // so gets a DefaultTeaserViewHolder.
        return when (teasers[position]) {
            is ProgramTeaser -> TeaserType.PROGRAM_INFO
            is AvodTeaser -> TeaserType.AVOD
            is EditorialPageTeaser -> TeaserType.EDITORIAL
            is VodMovieTeaser -> TeaserType.VOD_MOVIE
            is VodSeriesTeaser -> TeaserType.VOD_SERIES
            is VodEpisodeTeaser -> TeaserType.VOD_EPSIODE
            is ExternalAppTeaser -> TeaserType.EXTERNAL_APP
            is ExternalContentTeaser -> TeaserType.EXTERNAL_CONTENT
            else -> TeaserType.DEFAULT
        }.ordinal
    }
}
