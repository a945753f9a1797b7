/*
 * Fills the description tab page with metadata and description text. Once the text has been laid
 * out, it shows a "more" label and a tap toggle when the description is truncated. The layout
 * callback is registered before the text is set, so the truncation check sees the layout for the
 * new text.
 */
package com.lanvonex.mobile.components.detail.tabs

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import app.base.ViewIds
import com.lanvonex.android.common_ui.view.onNextGlobalLayout
import com.lanvonex.mobile.components.detail.tabs.TabsPagerAdapter.TabItem.Description

class DescriptionViewHolder(private val itemView: View) {
    private val descriptionView: TextView = itemView.findViewById(ViewIds.description_view)
    private val moreLabel: TextView = itemView.findViewById(ViewIds.more_label)
    private val metadataView: TextView = itemView.findViewById(ViewIds.metadata_view)

    fun bind(data: Description) {
        metadataView.text = data.metadata
        // Null or blank metadata hides the view rather than leaving an empty line.
        metadataView.visibility = if (!data.metadata.isNullOrBlank()) VISIBLE else GONE

        descriptionView.onNextGlobalLayout {
            updateExpansion(descriptionView.isEllipsized())
        }

        descriptionView.text = data.description
        descriptionView.visibility = if (data.description.isNullOrBlank()) GONE
        else VISIBLE
    }

    /**
     * Returns false before the first layout pass (layout is null) or when there are zero lines.
     * Otherwise it returns true when the last line reports an ellipsis count above zero.
     */
    private fun TextView.isEllipsized(): Boolean {
        val layout = layout
        return if (layout != null) {
            // Only the last line can carry the ellipsis
            val ellipsisCount = if (layout.lineCount > 0) {
                layout.getEllipsisCount(layout.lineCount - 1)
            } else {
                0
            }
            ellipsisCount > 0
        } else {
            false
        }
    }

    /**
     * The label's visibility doubles as the state: a visible label means collapsed, so a tap
     * expands to unlimited lines, and the next tap collapses back to 4 lines. When the text is not
     * ellipsized, the listener is cleared.
     */
    private fun updateExpansion(enabled: Boolean) {
        moreLabel.visibility = if (enabled) VISIBLE else GONE

        descriptionView.setOnClickListener(
            if (enabled) {
                View.OnClickListener {
                    if (moreLabel.visibility == VISIBLE) {
                        descriptionView.maxLines = Int.MAX_VALUE
                        moreLabel.visibility = GONE
                    } else {
                        descriptionView.maxLines = 4
                        moreLabel.visibility = VISIBLE
                    }
                }
            } else {
                null
            }
        )
    }
}
