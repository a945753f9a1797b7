/*
 * Lists a season's episodes with two row types: SubscribableEpisodeViewState items get an
 * SvodEpisodeViewHolder, and all other items get a VodEpisodeViewHolder. getItemViewType and
 * onCreateViewHolder pick the holder from the same check, and onBindViewHolder casts the item to
 * match. One listener is copied onto each holder when it is bound and cleared when the holder is
 * recycled.
 */
package com.lanvonex.mobile.seasonepisodes

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.SubscribableEpisodeViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewState

class EpisodeAdapter : ListAdapter<EpisodeViewState, EpisodeViewHolder>(diffCallback) {
    enum class ViewType(val value: Int) {
        SVOD(0),
        VOD(1);

        /**
         * Any value other than 0 maps to VOD, so an unknown view type falls back to the VOD row.
         */
        companion object Factory { fun fromIndex(value: Int) = if (value == 0) SVOD else VOD }
    }

    private var listener: EpisodeActionListener? = null

    /**
     * Returns the index of the first episode with this id, or NO_POSITION when no episode in the
     * current list has it.
     */
    fun findPositionById(vodEpisodeId: String): Int {
        return currentList.firstOrNull { it.id == vodEpisodeId }?.let {
            currentList.indexOf(it)
        } ?: NO_POSITION
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episodeViewState = getItem(position)
        holder.listener = listener

        // These casts hold because getItemViewType picks SVOD only for a
        // SubscribableEpisodeViewState. Any other item must be a VodEpisodeViewState, or the cast
        // throws.
        if (holder is SvodEpisodeViewHolder) {
            holder.bind(episodeViewState as SubscribableEpisodeViewState)
        } else if (holder is VodEpisodeViewHolder) {
            holder.bind(episodeViewState as VodEpisodeViewState)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).let { viewState ->
            if (viewState is SubscribableEpisodeViewState) ViewType.SVOD else ViewType.VOD
        }.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return when (ViewType.fromIndex(viewType)) {
            ViewType.SVOD -> SvodEpisodeViewHolder(parent)
            ViewType.VOD -> VodEpisodeViewHolder(parent)
        }
    }

    /**
     * Clears the listener so a pooled holder keeps no reference to it until it is bound again.
     */
    override fun onViewRecycled(holder: EpisodeViewHolder) {
        super.onViewRecycled(holder)
        holder.listener = null
    }

    fun setListener(listener: EpisodeActionListener?) {
        this.listener = listener
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<EpisodeViewState>() {
            // Rows count as the same item when their ids match. Contents are compared with equals,
            // so any changed field makes the row rebind.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState) =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState) =
                oldItem.id == newItem.id
        }
    }
}
