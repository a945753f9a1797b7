/*
 * Binds the credits tab page by choosing a layout manager for the RecyclerView found in the
 * inflated view and filling a new CreditsAdapter with the tab's people list.
 */
package com.lanvonex.mobile.components.detail.tabs

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewIds
import com.lanvonex.android.common_ui.GridAutofitLayoutManager
import com.lanvonex.mobile.components.detail.tabs.TabsPagerAdapter.TabItem.Credits
import com.lanvonex.mobile.credits.CreditsAdapter
import net.appmodule.osnatelTV.R

class CreditsViewHolder(
    private val itemView: View,
    private val columnWidth: Int,
    private val useGrid: Boolean
) {
    /**
     * The dimension is read lazily, so resources are only queried the first time bind takes the
     * grid branch.
     */
    private val minWidthProvider = lazy { itemView.resources.getDimensionPixelSize(R.dimen.mobile_details_credit_min_width) }
    private val minWidth get() = minWidthProvider.value

    private val creditsView: RecyclerView = itemView.findViewById(ViewIds.credits_view)

    fun bind(data: Credits) {
        // A new layout manager and adapter are created on every bind, replacing whatever the view
        // held before.
        creditsView.layoutManager = if (useGrid) {
            GridAutofitLayoutManager(
                itemView.context,
                minWidth,
                columnWidth,
                RecyclerView.VERTICAL
            )
        } else {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }

        val creditsAdapter = CreditsAdapter()
        creditsAdapter.submitList(data.people)
        creditsView.adapter = creditsAdapter
    }
}
