/*
 * Shows search results in an expandable list and sends each selected result to the hosting
 * context. The presenter is attached in onStart and detached in onStop. On start the fragment
 * replays the query or TV series id kept in its arguments, and typing schedules a delayed search
 * on a main-thread handler. The presenter then answers through the SearchView2 methods to show
 * loading, results or the chosen item. Navigation goes through the host and is skipped when the
 * attaching context is not a SearchListener.
 */
package com.lanvonex.mobile.search

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ConfigListener
import app.base.DefaultBrandConfig
import app.base.ViewIds
import app.channel.data.ChannelAvailability
import app.content.AlertDialogPresenter
import app.content.LocaleHelper
import app.di.component.FragmentInjector as FragmentComponent
import app.search.SearchPresenter
import app.search.SearchResult
import app.search.SearchView2
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.component.hub.vod.action.VodActionListener
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesTrackingListener
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.AvodVideoClickListener
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment
import net.appmodule.osnatelTV.R

class SearchFragment : DrawerFragment(), SearchView2 {
    lateinit var searchPresenter: SearchPresenter

    lateinit var uiHelper: LocaleHelper

    lateinit var configProvider: DefaultBrandConfig

    lateinit var alertDialogProvider: AlertDialogPresenter

    lateinit var searchResultsListAdapter: SearchResultsAdapter

    lateinit var resourceProvider: ChannelAvailability

    private var headerView: View? = null

    /**
     * Set only while attached, and only if the context implements SearchListener; otherwise null,
     * so every show* navigation call does nothing.
     */
    private var host: SearchListener? = null
    /**
     * Bound to the main looper, so delayed searches run on the UI thread; all pending searches
     * share this handler, so removeCallbacksAndMessages(null) cancels every one of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search_results
    }

    override fun inject(component: FragmentComponent) {
        component.injectSearchFragment(this)
    }

    override fun getDrawerPosition(): Int
        = R.string.search
    override fun getTrackingObject(): Tracking.TrackingObject
        = Tracking.Screen.SEARCH

    override fun getDrawerItem(): com.lanvonex.mobile.models.DrawerItem? {
        return null
    }

    override fun hasBackNavigation(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.host = context as? SearchListener
    }

    override fun onDetach() {
        super.onDetach()
        this.host = null
    }

    override fun onPause() {
        // Drops any pending delayed search so it cannot fire while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Attached before any search starts so the presenter has a view to report loading and
        // results to.
        searchPresenter.attach(this)

        val arguments: Bundle? = getArguments()
        // A stored query wins over a TV series id when both are present; with neither, nothing is
        // searched.
        if (arguments != null && arguments.containsKey(BUNDLE_ARGS_QUERY)) {
            submitQuery(arguments.getString(BUNDLE_ARGS_QUERY)!!)
        } else if (arguments != null && arguments.containsKey(BUNDLE_ARGS_TV_SERIES_ID)) {
            submitTvSeriesId(arguments.getString(BUNDLE_ARGS_TV_SERIES_ID)!!)
        }
    }

    override fun onStop() {
        searchPresenter.detach()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = requireView().findViewById<ExpandableListView>(ViewIds.search_results_list)
        // Inflated against the list for its layout params but not attached; showLoading and
        // hideLoading add and remove this same instance as a list header.
        headerView =
            getLayoutInflater().inflate(R.layout.list_item_progress, listView, false) as LinearLayout
        listView.setAdapter(searchResultsListAdapter)
        listView.setGroupIndicator(null)
        // A child tap is handed to selectChild, which sends the adapter's item at that group and
        // child position to the presenter.
        listView.setOnChildClickListener { parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long ->
            selectChild(groupPosition, childPosition)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showResults(results: SearchResult) {
        searchResultsListAdapter.updateResults(results)
        // The empty view is set only once a result set is empty, so before that an empty list
        // stays blank instead of showing the empty text.
        if (results.isEmpty) {
            val list = requireView().findViewById<ExpandableListView>(ViewIds.search_results_list)
            list.setEmptyView(requireView().findViewById<TextView?>(ViewIds.emptyResultsView))
        }
    }

    override fun showVodMovie(movie: VodMovie) {
        host?.trackAction(movie, Tracking.Screen.SEARCH)
    }

    override fun showVodSeries(series: VodSeries) {
        host?.trackSeriesSelection(series, null, null, Tracking.Screen.SEARCH)
    }

    override fun showAvodVideo(video: AvodVideo) {
        host?.onVideoClicked(video, emptyList(), Tracking.Screen.SEARCH)
    }

    override fun showProgram(programInfo: ProgramInfo) {
        host?.onProgramClicked(programInfo.cid, programInfo.programId, Tracking.Screen.SEARCH)
    }

    override fun showRecording(recordingInfo: RecordingInfo) {
        host?.onProgramClicked(recordingInfo.cid, recordingInfo.programId, Tracking.Screen.SEARCH)
    }

    override fun showChannel(cid: String) {
        host?.onChannelSelected(cid, Tracking.Screen.SEARCH)
    }

    override fun showLoading() {
        val list = requireView().findViewById<ExpandableListView>(ViewIds.search_results_list)
        // Paired with hideLoading, which removes this same headerView instance.
        list.addHeaderView(headerView)
    }

    override fun showError() {
    }

    override fun hideLoading() {
        val list = requireView().findViewById<ExpandableListView>(ViewIds.search_results_list)
        list.removeHeaderView(headerView)
    }

    override fun showExternal(externalAppDialogData: ExternalAppData) {
        ExternalAppDialogFragment.newInstance(externalAppDialogData)
            .show(getParentFragmentManager(), null)
    }

    override fun showGroup(deepLink: String) {
        // Opens the deep link with whatever activity handles ACTION_VIEW for that URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
    }

    override fun showExternalLink(channelTitle: String?, link: String?) {
        // The dialog's config-changed callback is forwarded to the host, if one is attached.
        alertDialogProvider.showUpgradeDialog(object : ConfigListener {
            override fun onConfigChanged() {
                host?.onConfigChanged()
            }
        })
    }

    private fun selectChild(groupPosition: Int, childPosition: Int): Boolean {
        searchPresenter.dispatchResult(
            searchResultsListAdapter.getChild(
                groupPosition,
                childPosition
            )
        )
        // Returning true marks the child click as handled.
        return true
    }

    // Searches one second after the last change of the query.
    fun onQueryChanged(newQuery: String): Boolean {
        // The query in the field is the one that runs again when the fragment comes back (onStart).
        arguments?.putString(BUNDLE_ARGS_QUERY, newQuery)
        // Example: typing "a" and then "ab" 400 ms later cancels the pending search for "a", so
        // only "ab" is searched, 1000 ms after the second change.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(Runnable { searchPresenter.search(newQuery) }, 1000L)
        return false
    }

    private fun submitQuery(query: String): Boolean {
        // Cancels any pending delayed search from typing so it cannot run after this direct one.
        handler.removeCallbacksAndMessages(null)
        return searchPresenter.search(query)
    }

    private fun submitTvSeriesId(tvSeriesId: String): Boolean {
        handler.removeCallbacksAndMessages(null)
        return searchPresenter.searchTvSeries(tvSeriesId)
    }

    /**
     * Hosting contexts implement this to receive navigation and tracking calls; onAttach checks
     * the context for it.
     */
    interface SearchListener : AvodVideoClickListener, VodActionListener, VodSeriesTrackingListener,
        ConfigListener {
        fun onChannelSelected(cid: String, screen: Tracking.TrackingObject)
    }

    companion object {
        private const val BUNDLE_ARGS_QUERY: String = "query_string"
        private const val BUNDLE_ARGS_TV_SERIES_ID: String = "tv_series_id"

        @JvmStatic
        fun newInstance(query: String): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putString(BUNDLE_ARGS_QUERY, query)
            fragment.setArguments(args)
            return fragment
        }
    }
}
