/*
 * Base for the hub teaser adapters: a ListAdapter that diffs TeaserModel lists. It holds the
 * listener, selection and live-mode state that subclasses read while binding, plus the injected
 * helpers they pass to holders. Changing selection or live mode rebinds every row.
 */
package com.lanvonex.mobile.hub.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.teaser.action.CollectionItemListener
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.TeaserModel
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import javax.inject.Provider

abstract class TeaserAdapter : ListAdapter<TeaserModel, CollectionItemViewHolder>(diffCallback) {

    companion object {
        /**
         * Two rows are the same teaser when their identity matches, and they need no rebind when
         * the models are equal. A changed teaser with the same identity is rebound in place rather
         * than removed and inserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<TeaserModel>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: TeaserModel, newItem: TeaserModel) = oldItem == newItem
            override fun areItemsTheSame(oldItem: TeaserModel, newItem: TeaserModel) = oldItem.identity == newItem.identity
        }
    }

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingStatePresenter>
    lateinit var resourceHelper: ImageUrlBuilder
    lateinit var dateFormatHelper: ProgramDateFormatter

    var teaserListener: CollectionItemListener? = null
    var hubOptions: SelectedRecordingProvider? = null
        set(selectedRecordingProvider) {
            field = selectedRecordingProvider
            notifyDataSetChanged()
        }

    var isLiveMode: Boolean = false
        set(isLiveMode) {
            field = isLiveMode
            notifyDataSetChanged()
        }

    /**
     * Calls the no-argument bind and clears the listener so a recycled holder no longer holds the
     * old listener.
     */
    override fun onViewRecycled(holder: CollectionItemViewHolder) {
        super.onViewRecycled(holder)
        holder.bind()
        holder.listener = null
    }
}
