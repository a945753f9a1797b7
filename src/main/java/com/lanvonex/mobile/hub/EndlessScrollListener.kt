/*
 * Watches a RecyclerView's scrolling and calls listener with a page number once the last visible
 * row comes within threshold rows of the adapter's end. It remembers the furthest last-visible
 * position and the last page it reported, so each page number fires at most once and only while
 * scrolling toward the end.
 */
package com.lanvonex.mobile.hub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    private val threshold: Int,
    private val pageSize: Int,
    private val listener: (triggerPage: Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    private var lastVisiblePosition = 0
    private var lastTriggerPage = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws if the RecyclerView uses any layout manager other than
        // LinearLayoutManager or a subclass.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val currentLastVisibleDataPosition = layoutManager.findLastVisibleItemPosition()

        if (currentLastVisibleDataPosition < lastVisiblePosition) {
            // User scrolls up, disregard
            return
        }

        lastVisiblePosition = currentLastVisibleDataPosition

        val totalCount = recyclerView.adapter?.itemCount

        if (totalCount != null && currentLastVisibleDataPosition > totalCount - threshold) {
            // Example: with threshold 5 and pageSize 20, 40 items and last visible 36 (>35) give
            // page 2; it fires again only after itemCount grows past 59.
            val currentTriggerPage = totalCount / pageSize

            if (currentTriggerPage > lastTriggerPage) {
                lastTriggerPage = currentTriggerPage
                listener(lastTriggerPage)
            }
        }
    }
}
