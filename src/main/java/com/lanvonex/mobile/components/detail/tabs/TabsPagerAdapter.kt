/*
 * Supplies ViewPager pages for the detail tabs from a list of TabItem values, each either a
 * description or a credits page. instantiateItem inflates the matching layout, binds it through a
 * fresh view holder, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes it. setItems replaces
 * the list, and because getItemPosition always answers POSITION_NONE, the pager rebuilds every
 * page.
 */
package com.lanvonex.mobile.components.detail.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.content.LegalTextBuilder
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.core.model.programinfo.Person
import com.lanvonex.mobile.components.detail.tabs.TabsPagerAdapter.TabItem.Credits
import com.lanvonex.mobile.components.detail.tabs.TabsPagerAdapter.TabItem.Description
import net.appmodule.osnatelTV.R

class TabsPagerAdapter(
    private val stringProvider: LegalTextBuilder,
    private val layoutInflater: LayoutInflater,
    private val columnWidth: Int,
    private val singleColumn: Boolean
) : PagerAdapter() {
    /**
     * Starts empty, so the pager shows no pages until setItems is called.
     */
    private var items: List<TabItem> = emptyList()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = items.size

    /**
     * The when is exhaustive over the sealed TabItem, so adding a subtype requires a title here.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (items[position]) {
            is Description -> stringProvider.getString(R.string.movie_details_tab_description)
            is Credits -> stringProvider.getString(R.string.movie_details_tab_credits)
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val view = when (item) {
            is Description -> {
                val view = layoutInflater.inflate(
                    R.layout.view_details_pager_description,
                    container,
                    false
                )
                val holder = DescriptionViewHolder(view)
                holder.bind(item)
                view
            }
            is Credits -> {
                val view = layoutInflater.inflate(
                    R.layout.view_details_pager_credits,
                    container,
                    false
                )
                // The grid layout is used unless singleColumn is set.
                val holder = CreditsViewHolder(view, columnWidth, !singleColumn)
                holder.bind(item)
                view
            }
        }
        container.addView(view)
        return view
    }

    /**
     * Hands the current page's view to the container when it is a CustomViewPager; other
     * containers are left untouched.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)

        (obj as? View)?.let {
            (container as? CustomViewPager)?.setCurrentView(it)
        }
    }

    override fun isViewFromObject(view: View, o: Any): Boolean = view === o

    fun setItems(data: List<TabItem>) {
        items = data
        notifyDataSetChanged()
    }

    sealed class TabItem {
        data class Description(val description: String?, val metadata: String?) : TabItem()
        data class Credits(val people: List<Person>) : TabItem()
    }
}
