/*
 * Binds a hub screen's vertical list of marquee, carousel and ad rows, each backed by a
 * HubItemViewState. getItemViewType maps each state to a ViewType ordinal, onCreateViewHolder
 * turns that ordinal back into a ViewType for HubItemViewHolderFactory, and onBindViewHolder
 * pushes shared settings and listeners into the holder before binding by holder class. A map of
 * positions keyed by item id is filled when marquees report page changes and when holders are
 * recycled, and is read back when a marquee is bound again, so a row scrolled away and back
 * restores its page.
 */
package com.lanvonex.mobile.hub

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.teaser.action.CollectionItemListener
import app.hub.recording.options.TeaserCollectionView.TeaserCollectionViewListener
import hub.tracking.api.TrackingFactory
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.mobile.components.ad.AdItemViewHolder
import com.lanvonex.mobile.hub.carousel.CarouselViewHolder
import com.lanvonex.mobile.marquee.MarqueeViewHolder
import com.lanvonex.mobile.hub.adapter.CarouselAdapter.TeaserViewType

class HubItemAdapter(private val hubItemViewHolderFactory: HubItemViewHolderFactory) : ListAdapter<HubItemViewState, HubItemViewHolder>(DIFF_CALLBACK), MarqueeViewHolder.OnPageSelectedListener {
    /**
     * These three values are copied into each holder on bind and cleared on recycle, so a change
     * reaches only holders bound afterward.
     */
    var hubStyle: TrackingFactory? = null
    var adConfig: CollectionItemListener? = null
    var pagerListener: TeaserCollectionViewListener? = null
    /**
     * Both listeners must be assigned before the first carousel or marquee is bound, otherwise
     * that bind throws UninitializedPropertyAccessException.
     */
    lateinit var carouselViewHolder2Listener: CarouselViewHolder.CarouselListener
    lateinit var marqueeViewHolder2Listener: MarqueeViewHolder.MarqueeListener
    private val savedPositions = HashMap<String, Int>()
    /**
     * One pool is handed to every carousel so teaser views scrolled out of one carousel can be
     * reused by another, keeping up to 20 per teaser type.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        // Define the maximum number of views per type that will be stored in the pool
        setMaxRecycledViews(TeaserViewType.PROGRAM.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.AVOD.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.PROVIDER.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.EDITORIAL_PAGE.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.SERIES.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.VOD_MOVIE.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.VOD_SERIES.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.EDITORIAL_COLLECTION.ordinal, 20)
        setMaxRecycledViews(TeaserViewType.DEFAULT.ordinal, 20)
    }

    override fun onPageSelected(componentId: String, pageNumber: Int) {
        savedPositions[componentId] = pageNumber
    }

    override fun onBindViewHolder(holder: HubItemViewHolder, position: Int) {
        holder.style = hubStyle
        holder.adConfig = adConfig
        holder.pagerListener = pagerListener
        val item = currentList[position]
        // NO_POSITION tells the marquee that no page was stored for this id.
        val savedPos = savedPositions[item.id] ?: RecyclerView.NO_POSITION
        if (holder is CarouselViewHolder) {
            holder.bind(
                item as CarouselViewState,
                carouselViewHolder2Listener,
                recycledViewPool,
            )
        } else if (holder is MarqueeViewHolder) {
            // Registering this adapter lets the marquee report page changes back into
            // savedPositions.
            holder.pageSelectedListener = this
            holder.bind(item as MarqueeViewState, savedPos, marqueeViewHolder2Listener)
        } else if (holder is AdItemViewHolder) {
            holder.bindAdViewState(item as AdViewState)
        }
    }

    /**
     * Asks the list to rebind every marquee row in place; rows of other types are left untouched.
     */
    fun refreshMarquees() {
        currentList
            .filterIsInstance<MarqueeViewState>()
            .forEach { item ->
                val position = currentList.indexOf(item)
                notifyItemChanged(position)
            }
    }

    /**
     * The ordinal returned here must match ViewType.values() indexing in onCreateViewHolder, so
     * reordering the enum changes both ends together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when {
            item is MarqueeViewState -> ViewType.MARQUEE.ordinal
            item is AdViewState -> ViewType.AD.ordinal
            else -> ViewType.CAROUSEL.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HubItemViewHolder = hubItemViewHolderFactory.create(parent, ViewType.values()[viewType])

    /**
     * References are cleared and the holder's first visible position is stored under its id before
     * unbind, so the next bind of that id can restore it.
     */
    override fun onViewRecycled(holder: HubItemViewHolder) {
        holder.style = null
        holder.adConfig = null
        holder.pagerListener = null
        savedPositions[holder.id] = holder.firstVisiblePosition
        holder.unbind()
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<HubItemViewState> = object : DiffUtil.ItemCallback<HubItemViewState>() {
            // Rows are matched by id and compared with equals, so a state with the same id but
            // changed data is dispatched as an update of that row.
            override fun areItemsTheSame(oldItem: HubItemViewState, newItem: HubItemViewState): Boolean = oldItem.id == newItem.id

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: HubItemViewState, newItem: HubItemViewState): Boolean = oldItem == newItem
        }

        enum class ViewType {
            MARQUEE,
            CAROUSEL,
            AD
        }
    }
}
