package com.lanvonex.android.common_ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * RecyclerView.LayoutManager which dynamically sets the number of columns in the grid from the size of the
 * RecyclerView and [columnWidth], using at least [minColumns] and at most 4 columns.
 *
 * The width is measured when [layoutMode] is 2 and the RecyclerView is at least as wide as it is high,
 * or when [layoutMode] is 1 and it is at least as high as it is wide; otherwise the height is measured.
 */
class GridAutofitLayoutManager(
    context: Context,
    private var columnWidth: Int,
    private var layoutMode: Int,
    private val minColumns: Int = 2,
) : GridLayoutManager(context, minColumns, RecyclerView.VERTICAL, false) {

    /**
     * columnWidth is the divisor in computeSpanCount, so zero must be rejected here.
     */
    init {
        if (columnWidth <= 0) {
            throw IllegalArgumentException("columnWidth must be greater than 0")
        }
        // The view is not measured yet, so total space is 0 and this yields minColumns, capped at
        // 4.
        updateSpanCount()
    }

    private fun updateSpanCount() {
        val spanCount = computeSpanCount()
        setSpanCount(spanCount)
    }

    private fun computeSpanCount(): Int {
        val totalSpace = if (
            (layoutMode == 2 && width >= height) ||
            (layoutMode == 1 && width <= height)
        ) {
            width - paddingRight - paddingLeft
        } else {
            height - paddingTop - paddingBottom
        }
        // Example: 1000 px and columnWidth 300 give 3 columns. 2000 px gives 6, capped to 4. 100
        // px gives minColumns.
        return max(minColumns, totalSpace / columnWidth).coerceAtMost(4)
    }

    private fun refreshSpanCount() {
        val spanCount = computeSpanCount()
        if (this.spanCount != spanCount) {
            setSpanCount(spanCount)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Recomputed before every layout pass, so a resize or rotation updates the column count.
        refreshSpanCount()
        super.onLayoutChildren(recycler, state)
    }

    /**
     * Applies at once, using the width and height from the last layout.
     */
    fun setLayoutMode(layoutMode: Int) {
        this.layoutMode = layoutMode
        updateSpanCount()
    }

    companion object
}
