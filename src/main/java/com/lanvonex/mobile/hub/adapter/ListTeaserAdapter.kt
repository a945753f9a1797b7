/*
 * Shows hub teasers as a list with fewer view types than the grid. Program, series, AVOD and
 * editorial page teasers get their own holders, and every other teaser falls into Kind.DEFAULT and
 * a VodTeaserViewHolder. The type value, the created holder and the cast at bind time must agree,
 * as in the grid adapter.
 */
package com.lanvonex.mobile.hub.adapter

import android.view.ViewGroup
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.SeriesTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.android.common_ui.view.inflate
import com.lanvonex.mobile.teaser.viewholder.AvodTeaserViewHolder
import com.lanvonex.mobile.teaser.viewholder.EditorialTeaserViewHolder
import com.lanvonex.mobile.teaser.viewholder.ListTeaserType.Kind
import com.lanvonex.mobile.teaser.viewholder.ProgramTeaserViewHolder
import com.lanvonex.mobile.teaser.viewholder.SeriesTeaserViewHolder
import com.lanvonex.mobile.teaser.viewholder.VodTeaserViewHolder
import net.appmodule.osnatelTV.R

class ListTeaserAdapter(
    private val collectionTrackingProvider: TeaserTrackingFactory
) : TeaserAdapter() {

    /**
     * Any teaser that matches none of the four checks yields Kind.DEFAULT.value and is shown by a
     * VodTeaserViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ProgramTeaser -> Kind.PROGRAM
            is SeriesTeaser -> Kind.SERIES
            is AvodTeaser -> Kind.AVOD
            is EditorialPageTeaser -> Kind.EDITORIAL
            else -> Kind.DEFAULT
        }.value
    }

    /**
     * The item cast follows the holder's class. VodTeaserViewHolder takes the item uncast because
     * it serves the mixed DEFAULT bucket.
     */
    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.listener = teaserListener
        when (holder) {
            is ProgramTeaserViewHolder -> bindProgramTeaser(holder, item as ProgramTeaser)
            is SeriesTeaserViewHolder -> holder.bind(item as SeriesTeaser)
            is VodTeaserViewHolder -> holder.bind(item)
            is AvodTeaserViewHolder -> holder.bind(item as AvodTeaser)
            is EditorialTeaserViewHolder -> holder.bind(item as EditorialPageTeaser)
        }
    }

    /**
     * This when has no else branch, so it must cover every Kind, and adding a Kind needs a holder
     * here. Holders take no ItemWidth, and every type except series shares list_type_teaser_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder = when (Kind.fromValue(viewType)) {
        Kind.PROGRAM -> {
            val view = parent.inflate(R.layout.list_type_teaser_item)
            // The presenters come from the lateinit providers, which must be set before the first
            // program row is created.
            ProgramTeaserViewHolder(view,
                                    collectionTrackingProvider,
                                    liveProgressTimeViewPresenterProvider.get(),
                                    recordingStatusLiveIconPresenterProvider.get())
        }
        Kind.SERIES -> {
            val view = parent.inflate(R.layout.teaser_series_list_viewholder)
            SeriesTeaserViewHolder(view, collectionTrackingProvider)
        }
        Kind.DEFAULT -> {
            val view = parent.inflate(R.layout.list_type_teaser_item)
            VodTeaserViewHolder(view, collectionTrackingProvider)
        }
        Kind.AVOD -> {
            val view = parent.inflate(R.layout.list_type_teaser_item)
            AvodTeaserViewHolder(view, collectionTrackingProvider, dateFormatHelper)
        }
        Kind.EDITORIAL -> {
            val view = parent.inflate(R.layout.list_type_teaser_item)
            EditorialTeaserViewHolder(view,
                                      collectionTrackingProvider)
        }
    }

    private fun bindProgramTeaser(holder: ProgramTeaserViewHolder, item: ProgramTeaser) {
        holder.bind(item, hubOptions?.isSelected(item.recordingId) == true, isLiveMode)
    }
}
