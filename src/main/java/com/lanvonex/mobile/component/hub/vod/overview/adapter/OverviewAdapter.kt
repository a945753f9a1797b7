/*
 * Builds ViewPager pages from two optional values, overview and credits, and each setter refreshes
 * the pager. pages() is recomputed on every call, so count, titles and content always follow the
 * current fields. The overview page comes first whenever it is set, and the credits page appears
 * only when hasCredits() is true. instantiateItem builds each page as a vertical LinearLayout of
 * TextViews and returns that view itself as the page key.
 */
package com.lanvonex.mobile.component.hub.vod.overview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import net.appmodule.osnatelTV.R

/**
 * Pages of the VOD detail tabs: the overview (metadata line, description, audio and subtitle languages, video
 * qualities) once set, then the credits (directors, actors) when there are any. Each page is a column of texts.
 */
class OverviewAdapter(private val context: Context) : PagerAdapter() {

    var overview: Overview? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var credits: Credits? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * listOfNotNull drops absent pages: with overview null and credits present, the credits page
     * sits at position 0.
     */
    private fun pages(): List<Any> = listOfNotNull(overview, credits?.takeIf { it.hasCredits() })

    override fun getCount(): Int = pages().size

    /**
     * Any page that is not Credits, which here means the overview, gets the description title.
     */
    override fun getPageTitle(position: Int): CharSequence = when (pages()[position]) {
        is Credits -> context.getString(R.string.movie_details_tab_credits)
        else -> context.getString(R.string.movie_details_tab_description)
    }

    /**
     * Every page is reported as gone, so each notifyDataSetChanged makes the pager destroy and
     * rebuild all pages, since setting overview or credits can shift positions.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        when (val item = pages()[position]) {
            is Overview -> listOf(item.overview, item.description, item.audioLanguages, item.subtitleLanguages, item.videoQualities)
                .forEach { addText(page, it) }
            is Credits -> {
                // Each heading is added only together with non-blank text, so no heading stands
                // alone.
                if (!item.directorsText.isNullOrBlank()) {
                    addText(page, context.getString(R.string.directors))
                    addText(page, item.directorsText)
                }
                if (!item.actorsText.isNullOrBlank()) {
                    addText(page, context.getString(R.string.actors))
                    addText(page, item.actorsText)
                }
            }
        }
        container.addView(page)
        return page
    }

    private fun addText(page: LinearLayout, text: String?) {
        // Null or blank texts are skipped, so an Overview whose fields are all blank yields an
        // empty page.
        if (text.isNullOrBlank()) return
        page.addView(TextView(context).apply { this.text = text })
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The new primary page view is handed to the container only when it is a CustomViewPager;
        // other containers are left alone.
        super.setPrimaryItem(container, position, obj)
        (obj as? View)?.let { (container as? CustomViewPager)?.setCurrentView(it) }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView(obj as View)
    }

    /**
     * An identity check suffices because the key object and the page view are the same instance.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
