package com.lanvonex.core.component.hub.hubcontent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Grid spacing of hub content: each cell gets the padding split over its sides, so neighbours end up one padding apart. */
class HubContentItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = padding / 2
        outRect.set(half, half, padding - half, padding - half)
    }
}
