/*
 * Shows search results in an expandable list with one header per result category and one row per
 * result, each row bound through a view holder chosen by the result's concrete type. updateResults
 * rebuilds the group list from a SearchResults snapshot, skipping empty categories, and then asks
 * the list to refresh. getChildView and getGroupView are called by the list widget to build or
 * recycle rows. Which groups are collapsed is kept in a set keyed by each group's titleResId
 * rather than its position, so a group the user collapsed stays collapsed after later updates that
 * shift its position.
 */
package com.lanvonex.mobile.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import app.search.SearchResult as SearchResults
import com.lanvonex.core.service.response.SearchVodResponse
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter
import com.lanvonex.mobile.injection.states.AvodSearchViewHolder as AvodViewHolder
import com.lanvonex.mobile.injection.states.ChannelSearchViewHolder as ChannelViewHolder
import com.lanvonex.mobile.injection.states.ExternalContentViewHolder
import com.lanvonex.mobile.injection.states.ShowSearchViewHolder as ProgramViewHolder
import com.lanvonex.mobile.injection.states.RecordingSearchViewHolder as RecordingViewHolder
import com.lanvonex.mobile.injection.states.VodMovieViewHolder
import com.lanvonex.mobile.injection.states.VodSeriesViewHolder
import app.search.result.AvodSearchResult
import app.search.result.ChannelSearchResult
import app.search.result.ExternalContentSearchResult
import app.search.result.RecordingSearchResult
import app.search.result.SearchResult
import app.search.result.ShowSearchResult
import app.search.result.VodMovieSearchResult
import app.search.result.VodSeriesSearchResult
import net.appmodule.osnatelTV.R

class SearchResultsAdapter : BaseExpandableListAdapter() {
    /**
     * Groups in display order; positions passed in by the list index directly into this list.
     */
    private val groups = mutableListOf<SearchListGroup<out SearchResult>>()
    /**
     * Holds titleResId values of groups the user collapsed; any group not in this set is treated
     * as expanded.
     */
    private val collapsedGroupIds = HashSet<Int>()

    /**
     * Uses SearchListGroup equality: an equal group already present is overwritten in place,
     * keeping its position, otherwise the group is appended at the end. Because updateResults
     * clears the list first, replacement can only happen between groups added in the same update.
     */
    private fun addOrReplaceGroup(group: SearchListGroup<out SearchResult>) {
        if (group in groups) {
            groups[groups.indexOf(group)] = group
        } else {
            groups.add(group)
        }
    }

    /**
     * Inflates the row layout for the result's type and stores a new matching view holder as the
     * view tag, which getChildView later checks to decide whether a recycled view can be reused.
     */
    private fun createChildView(result: SearchResult, group: ViewGroup): View {
        val inflater = LayoutInflater.from(group.context)
        val view = when (result) {
            is ShowSearchResult -> {
                val view = inflater.inflate(R.layout.list_item_search_result, group, false)
                view.tag = ProgramViewHolder(view)
                view
            }
            is RecordingSearchResult -> {
                val view = inflater.inflate(R.layout.list_item_search_result, group, false)
                view.tag = RecordingViewHolder(view)
                view
            }
            is AvodSearchResult -> {
                val view = inflater.inflate(R.layout.list_item_search_result_avod, group, false)
                view.tag = AvodViewHolder(view)
                view
            }
            is ChannelSearchResult -> {
                val view = inflater.inflate(R.layout.list_item_search_result_channel, group, false)
                view.tag = ChannelViewHolder(view)
                view
            }
            is VodMovieSearchResult -> {
                val view = inflater.inflate(R.layout.list_item_search_result_vod, group, false)
                view.tag = VodMovieViewHolder(view)
                view
            }
            is VodSeriesSearchResult -> {
                val view = inflater.inflate(R.layout.list_item_search_result_vod, group, false)
                view.tag = VodSeriesViewHolder(view)
                view
            }
            is ExternalContentSearchResult -> {
                val view = inflater.inflate(R.layout.list_item_search_result, group, false)
                view.tag = ExternalContentViewHolder(view)
                view
            }
        }
        return view
    }

    /**
     * Must stay in step with createChildView: the class returned here is compared against the
     * tag's class to accept or reject a recycled row.
     */
    private fun getChildViewClass(result: SearchResult): Class<out Any> {
        return when (result) {
            is ShowSearchResult -> ProgramViewHolder::class.java
            is RecordingSearchResult -> RecordingViewHolder::class.java
            is AvodSearchResult -> AvodViewHolder::class.java
            is ChannelSearchResult -> ChannelViewHolder::class.java
            is VodMovieSearchResult -> VodMovieViewHolder::class.java
            is VodSeriesSearchResult -> VodSeriesViewHolder::class.java
            is ExternalContentSearchResult -> ExternalContentViewHolder::class.java
        }
    }

    /**
     * Rebuilds from scratch on each call, so categories missing from the new results disappear;
     * the order of the checks below fixes the order of the headers.
     */
    fun updateResults(searchResults: SearchResults) {
        groups.clear()

        // Empty categories get no group, so no header is ever shown without rows.
        if (searchResults.channels.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("search_type_channel",
                    searchResults.channels))
        }

        if (searchResults.live.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("e", searchResults.live))
        }

        if (searchResults.upcoming.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("g", searchResults.upcoming))
        }

        if (searchResults.past.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("le", searchResults.past))
        }

        if (searchResults.externals.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("external", searchResults.externals))
        }

        if (searchResults.avod.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("avod", searchResults.avod))
        }

        if (searchResults.categories.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup(SearchVodResponse.SEARCH_VOD, searchResults.categories))
        }

        if (searchResults.vod.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("search_type_recordings", searchResults.vod))
        }

        // Without this the list keeps showing the previous groups and counts.
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): SearchResult {
        return groups[groupPosition].items[childPosition]
    }

    /**
     * Packs both positions into one id, e.g. group 2, child 5 gives 20005; ids stay distinct only
     * while a group has fewer than 10000 children.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
            (groupPosition * 10000 + childPosition).toLong()

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        val result = groups[groupPosition].items[childPosition]
        val viewHolderClass = getChildViewClass(result)
        var view = convertView
        val tag = view?.tag
        // Reuses convertView only when its tag is the holder class this result needs; for example
        // a recycled channel row shown for a show result is re-inflated. Show and recording rows
        // share a layout but use different holder classes, so they are not reused for each other.
        if (view == null || tag == null || tag.javaClass != viewHolderClass) {
            view = createChildView(result, parent)
        }
        // Dispatches on the holder class and casts the result to the type that holder binds; the
        // casts hold because the class was derived from the result's own type.
        when (viewHolderClass) {
            ProgramViewHolder::class.java -> (view?.tag as ProgramViewHolder).bind(result as ShowSearchResult)
            ChannelViewHolder::class.java -> (view?.tag as ChannelViewHolder).bind(result as ChannelSearchResult)
            AvodViewHolder::class.java -> (view?.tag as AvodViewHolder).bind(result as AvodSearchResult)
            VodMovieViewHolder::class.java -> (view?.tag as VodMovieViewHolder).bind(result as VodMovieSearchResult)
            VodSeriesViewHolder::class.java -> (view?.tag as VodSeriesViewHolder).bind(result as VodSeriesSearchResult)
            RecordingViewHolder::class.java -> (view?.tag as RecordingViewHolder).bind(result as RecordingSearchResult)
            ExternalContentViewHolder::class.java -> (view?.tag as ExternalContentViewHolder)
                    .bind(result as ExternalContentSearchResult)
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].items.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Drives the widget's expanded state from collapsedGroupIds: a group not marked collapsed is
     * expanded if the widget reports it collapsed, and a marked group is collapsed if reported
     * expanded. The local flag is updated so the arrow drawn below matches the state just forced.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var myIsExpanded = isExpanded
        if (parent is ExpandableListView) {
            if (!collapsedGroupIds.contains(groups[groupPosition].titleResId) && !myIsExpanded) {
                parent.expandGroup(groupPosition)
                myIsExpanded = true
            } else if (collapsedGroupIds.contains(groups[groupPosition].titleResId) && myIsExpanded) {
                parent.collapseGroup(groupPosition)
                myIsExpanded = false
            }
        }

        var view = convertView
        val holder: ChannelListAdapter.HeaderViewHolder
        // A new header view gets a HeaderViewHolder with its two text views; a recycled one is
        // assumed to carry that holder as its tag.
        if (view == null) {
            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_header, parent, false)
            holder = ChannelListAdapter.HeaderViewHolder()
            holder.groupName = view!!.findViewById(R.id.list_group_name) as TextView
            holder.ceIndicator = view.findViewById(R.id.list_group_ce_indicator) as TextView

            view.tag = holder
        } else {
            holder = view.tag as ChannelListAdapter.HeaderViewHolder
        }

        // titleResId serves both as the header's string resource and as the key for the collapsed
        // state.
        holder.groupName.text = view.resources.getString(groups[groupPosition].titleResId)

        // The indicator text shows an up arrow for expanded groups and a down arrow for collapsed
        // ones.
        if (myIsExpanded) {
            holder.ceIndicator.setText(R.string.ic_z_arrow_filled_up)
        } else {
            holder.ceIndicator.setText(R.string.ic_z_arrow_filled_down)
        }

        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Returns true only when no group has any items, including when there are no groups at all.
     */
    override fun isEmpty(): Boolean {
        groups.forEach {
            if (it.items.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Recording the collapse by titleResId lets getGroupView keep this group collapsed on later
     * redraws and updates.
     */
    override fun onGroupCollapsed(groupPosition: Int) {
        collapsedGroupIds.add(groups[groupPosition].titleResId)
    }

    /**
     * Removing the id returns the group to the default expanded state.
     */
    override fun onGroupExpanded(groupPosition: Int) {
        collapsedGroupIds.remove(groups[groupPosition].titleResId)
    }

}
