/*
 * Pages through a series' seasons, builds one SeasonFragment per season and records which fragment
 * instance backs each page. setSeriesViewState must be called before any page is created, because
 * getItem reads that lateinit property. setSeasons replaces every holder with one that has no
 * fragment and then notifies the pager. getItemPosition therefore no longer finds the old
 * fragments, and instantiateItem stores each new instance.
 */
package com.lanvonex.mobile.trailer.dagger

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.mobile.components.common.tabs.TabsPagerAdapter
import net.appmodule.osnatelTV.R

class SeasonPagerAdapter(fm: FragmentManager, private val context: Context) :
	TabsPagerAdapter(fm) {

	private var seasons: List<SeasonHolder> = emptyList()
	private var seriesId: String? = null
	private lateinit var vodSeriesDetailsViewState: VodSeriesDetailsViewState

	fun getSeasons(): List<SeasonHolder> {
		return seasons
	}

	fun getSeriesId(): String? {
		return seriesId
	}

	fun setSeasons(seasons: List<VodSeasonViewState>) {
		this.seasons = seasons.map { SeasonHolder(it, null) }
		this.notifyDataSetChanged()
	}

	fun setSeriesId(seriesId: String?) {
		this.seriesId = seriesId
	}

	fun setSeriesViewState(seriesViewState: VodSeriesDetailsViewState) {
		this.vodSeriesDetailsViewState = seriesViewState
	}

	override fun getCount(): Int = seasons.size

	/**
	 * Example: right after setSeasons no holder has a fragment, so indexOfFirst returns -1, which
	 * becomes POSITION_NONE and causes that page to be rebuilt.
	 */
	override fun getItemPosition(`object`: Any): Int = seasons.indexOfFirst { it.fragment == `object` }.takeIf { it != -1 }
		?: POSITION_NONE

	override fun getPageTitle(position: Int): CharSequence {
		return context.getString(R.string.vod_series_current_season,
			(seasons.get(position).seasonViewState.seasonNumber))
	}

	override fun getItem(position: Int): Fragment {
		val seasonViewState = seasons[position]
		return SeasonFragment.newInstance(
				seasonViewState.seasonViewState.episodes,
				 vodSeriesDetailsViewState,
                                 seriesId
		)
	}

	/**
	 * Page ids are season numbers, so two seasons with the same number share one id.
	 */
	override fun getItemId(position: Int): String { return seasons.get(position).seasonViewState.seasonNumber.toString() }

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val fragment = super.instantiateItem(container, position) as SeasonFragment
		seasons[position].fragment = fragment
		return fragment
	}
}
