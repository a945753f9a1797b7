/*
 * Binds a video-on-demand movie search result. The poster goes into either a portrait or a
 * landscape image view, chosen by posterStyle, and an optional extra-info line is styled as
 * highlighted or plain, with an optional status icon. bind sets the title and description, then
 * hands the extra-info part to bindStatus. Each branch writes all the properties that the other
 * branch changes, so a holder can be rebound to a different result without leftover styling.
 */
package com.lanvonex.mobile.injection.states

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.util.getColorCompat
import app.base.ViewIds
import app.hub.teaser.model.VodExtraInfo
import app.search.result.VodMovieSearchResult
import net.appmodule.osnatelTV.R

class VodMovieViewHolder(view: View) {
    private val posterPortrait: SimpleDraweeView = view.findViewById(ViewIds.posterPortrait)
    private val posterLandscape: SimpleDraweeView = view.findViewById(ViewIds.posterLandscape)
    private val title: TextView = view.findViewById(ViewIds.title)
    private val description: TextView = view.findViewById(ViewIds.description)
    private val extraInfoIcon: AppCompatTextView = view.findViewById(ViewIds.extraInfoIcon)
    private val extraInfoText: TextView = view.findViewById(ViewIds.extraInfoText)

    /**
     * Horizontal padding for the highlighted extra-info background, resolved once from resources
     * when the holder is created.
     */
    private val edgePadding = view.resources.getDimensionPixelSize(R.dimen.space_small)

    fun bind(vodMovieSearchResult: VodMovieSearchResult) {
        title.text = vodMovieSearchResult.title

        // Any style other than PORTRAIT uses the landscape view; the unused poster view is set to
        // GONE.
        if (vodMovieSearchResult.posterStyle == ImageStyle.PORTRAIT) {
            posterPortrait.setImageURI(vodMovieSearchResult.posterUri)
            posterPortrait.visibility = View.VISIBLE
            posterLandscape.visibility = View.GONE
        } else {
            posterLandscape.setImageURI(vodMovieSearchResult.posterUri)
            posterLandscape.visibility = View.VISIBLE
            posterPortrait.visibility = View.GONE
        }

        description.text = vodMovieSearchResult.description
        bindStatus(vodMovieSearchResult.extraInfo)
    }

    /**
     * A null extraInfo clears the text, applies the plain style and hides the icon, because every
     * access goes through safe calls.
     */
    private fun bindStatus(extraInfo: VodExtraInfo?) {
        extraInfoText.text = extraInfo?.text

        if (extraInfo?.isHighlighted == true) {
            val context = extraInfoText.context
            extraInfoText.setTextColor(context.getColorCompat(R.color.nuance20))
            extraInfoText.setTypeface(extraInfoText.typeface, Typeface.BOLD)
            extraInfoText.setBackgroundResource(R.drawable.upcoming_content_background)
            extraInfoText.setPadding(edgePadding, 0, edgePadding, 0)
        } else {
            val context = extraInfoText.context
            extraInfoText.setTextColor(context.getColorCompat(R.color.nuance80))
            // Creating a NORMAL variant of the current, possibly bold, typeface is what removes
            // the bold set by the highlighted branch.
            extraInfoText.setTypeface(Typeface.create(extraInfoText.typeface, Typeface.NORMAL))
            extraInfoText.setBackgroundResource(0)
            extraInfoText.setPadding(0, 0, 0, 0)
        }

        // The icon is shown only when both extraInfo and its icon are non-null; otherwise the run
        // block hides it. INFO and ALERT use the same glyph string and differ only in tint colour.
        extraInfo?.icon?.let { extraIcon ->
            when (extraIcon) {
                VodExtraInfo.VodExtraIcon.PURCHASED -> {
                    // The glyph comes from a string resource, and supportBackgroundTintList
                    // recolours the view's background rather than its text.
                    extraInfoIcon.setText(R.string.ic_z_success)
                    val tintList = ContextCompat.getColorStateList(extraInfoIcon.context, R.color.b100)
                    extraInfoIcon.supportBackgroundTintList = tintList
                    extraInfoIcon.visibility = View.VISIBLE
                }

                VodExtraInfo.VodExtraIcon.INFO -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    val tintList = ContextCompat.getColorStateList(extraInfoIcon.context, R.color.nuance80)
                    extraInfoIcon.supportBackgroundTintList = tintList
                    extraInfoIcon.visibility = View.VISIBLE
                }

                VodExtraInfo.VodExtraIcon.ALERT -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    val tintList = ContextCompat.getColorStateList(extraInfoIcon.context, R.color.s300)
                    extraInfoIcon.supportBackgroundTintList = tintList
                    extraInfoIcon.visibility = View.VISIBLE
                }
            }
        } ?: run {
            extraInfoIcon.visibility = View.GONE
        }
    }
}
