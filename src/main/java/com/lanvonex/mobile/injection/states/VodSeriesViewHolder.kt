/*
 * Binds a video-on-demand series search result like the movie row for the poster and text, but
 * fills the extra-info line with a season count instead of status styling and an icon.
 */
package com.lanvonex.mobile.injection.states

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.model.ImageStyle
import app.base.ViewIds
import app.search.result.VodSeriesSearchResult
import net.appmodule.osnatelTV.R

class VodSeriesViewHolder(view: View) {
    private val posterPortrait: SimpleDraweeView = view.findViewById(ViewIds.posterPortrait)
    private val posterLandscape: SimpleDraweeView = view.findViewById(ViewIds.posterLandscape)
    private val title: TextView = view.findViewById(ViewIds.title)
    private val description: TextView = view.findViewById(ViewIds.description)
    private val extraInfoText: TextView = view.findViewById(ViewIds.extraInfoText)

    fun bind(vodSeriesSearchResult: VodSeriesSearchResult) {
        title.text = vodSeriesSearchResult.title

        // Non-portrait styles fall back to the landscape view, and the other poster view is
        // hidden.
        if (vodSeriesSearchResult.posterStyle == ImageStyle.PORTRAIT) {
            posterPortrait.setImageURI(vodSeriesSearchResult.posterUri)
            posterPortrait.visibility = View.VISIBLE
            posterLandscape.visibility = View.GONE
        } else {
            posterLandscape.setImageURI(vodSeriesSearchResult.posterUri)
            posterLandscape.visibility = View.VISIBLE
            posterPortrait.visibility = View.GONE
        }

        description.text = vodSeriesSearchResult.description
        // seasonCount both selects the plural form and is passed as its format argument; under
        // English plural rules, 1 picks the "one" form and 3 picks the "other" form.
        extraInfoText.text = extraInfoText.context.resources.getQuantityString(
            R.plurals.seasons,
            vodSeriesSearchResult.seasonCount,
            vodSeriesSearchResult.seasonCount
        )
    }
}
