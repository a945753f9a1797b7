/*
 * Backs a tabbed ViewPager with one SeriesSeasonFragment per season. setSeasons rebuilds the list,
 * keeping fragments for season numbers still present. instantiateItem records each fragment on its
 * item, and getItemPosition uses those links to tell the pager where kept fragments moved and
 * which ones to drop.
 */
package com.lanvonex.mobile.series

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import app.series.info.episode.SeasonViewState
import com.lanvonex.mobile.components.common.tabs.TabsPagerAdapter
import com.lanvonex.mobile.hub.series.season.SeriesSeasonFragment

class SeasonPagerAdapter(fragmentManager: FragmentManager) : TabsPagerAdapter(fragmentManager) {
    private var seasons: List<SeasonItem> = emptyList()
    private var showAllSeasons = false

    /**
     * Linear search that returns the first index with this season number, or -1 if there is none.
     */
    fun getSeasonPosition(seasonNo: Int): Int {
        for (idx in seasons.indices) {
            val seasonItem = seasons[idx]
            if (seasonItem.seasonViewState.seasonNo == seasonNo) {
                return idx
            }
        }
        return -1
    }

    fun getSeasons(): List<SeasonItem> {
        return seasons
    }

    /**
     * Read only in getItem, so fragments that already exist keep the value they were created with.
     */
    fun setShowAllSeasons(showAllSeasons: Boolean) {
        this.showAllSeasons = showAllSeasons
    }

    fun setSeasons(seasonsList: List<SeasonViewState>) {
        val newList = arrayListOf<SeasonItem>()
        for (season in seasonsList) {
            // A season number that already exists keeps its fragment and takes the new view state.
            val currentItem = seasons.firstOrNull { it.seasonViewState.seasonNo == season.seasonNo }
                ?.let { SeasonItem(season, it.fragment) } ?: SeasonItem(season, null)
            newList.add(currentItem)
        }
        seasons = newList
        // Existing fragments then pass through getItemPosition, which gives each kept one its new
        // index.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return seasons.size
    }

    override fun getItemPosition(fragment: Any): Int {
        val position = seasons.indexOfFirst { it.fragment == fragment }
        // A fragment not linked to any item gets POSITION_NONE, so the pager removes it.
        return if (position != -1) position else PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return seasons[position].seasonViewState.seasonName
    }

    override fun getTitle(position: Int): String {
        return seasons[position].seasonViewState.seasonName
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as SeriesSeasonFragment
        // This link is what getItemPosition and setSeasons later match against.
        seasons[position].fragment = fragment
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        return SeriesSeasonFragment.newInstance(seasons[position].seasonViewState.seasonNo, showAllSeasons)
    }
}
