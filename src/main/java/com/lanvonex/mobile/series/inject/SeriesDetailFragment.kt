/*
 * Shows the details of one VOD series as a passive view for SeriesDetailPresenter: the presenter
 * pushes content through the show/hide methods, and the fragment sends button clicks, season page
 * changes, dialog choices and back navigation back to it. The series comes from the arguments
 * built by create() and is handed over in onCreate. The presenter is attached in onViewCreated
 * only after both pager adapters exist, and it is detached in onDestroyView. Navigation and
 * playback requests go to a Host, which is the attached activity cast in onAttach and cleared in
 * onDetach. While detached, those requests are silently skipped.
 */
package com.lanvonex.mobile.series.inject

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.base.ViewIds
import app.content.AlertDialogPresenter
import app.di.component.FragmentInjector
import app.ui.toast.ToastFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailPresenter
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailView
import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.component.hub.vod.overview.adapter.OverviewAdapter
import com.lanvonex.mobile.vod.order.dialog.VodOrderConfirmationDialog
import com.lanvonex.mobile.vod.order.dialog.VodOrderOptionsDialog
import com.lanvonex.mobile.trailer.dagger.SeasonFragment
import com.lanvonex.mobile.trailer.dagger.SeasonPagerAdapter
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.fragments.HowToStepListener
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import net.appmodule.osnatelTV.R

/**
 * Besides SeriesDetailView, the class is the page listener of the season pager, which is
 * registered in setupSeasonPager. It is also the listener of the season fragments and the listener
 * set on each order dialog it shows.
 */
class SeriesDetailFragment : DrawerFragment(), SeriesDetailView, ViewPager.OnPageChangeListener, SeasonFragment.Listener,
    VodOrderOptionsDialog.OrderOptionListener, VodOrderConfirmationDialog.OrderConfirmationListener {
    /**
     * Used as early as onCreate, so injection through inject() must have happened by then, or the
     * lateinit access throws.
     */
    @Inject
    lateinit var presenter: SeriesDetailPresenter

    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Stays null until onViewCreated; showOverview and showCredits use safe calls, so any content
     * sent before that is dropped.
     */
    private var overviewAdapter: OverviewAdapter? = null
    /**
     * Same lifecycle as overviewAdapter; also the source of the season list and series id read in
     * onPageSelected.
     */
    private var seasonPagerAdapter: SeasonPagerAdapter? = null
    /**
     * Non-null only between onAttach and onDetach, which is why every use goes through a safe
     * call.
     */
    private var host: Host? = null

    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.TrackingObject("")
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_vod_series_detail
    }

    override fun getDrawerPosition(): Int {
        return -1
    }

    override fun getDrawerItem(): DrawerItem? {
        return DrawerItem.NONE
    }

    override fun inject(fragmentComponent: FragmentInjector) {
        fragmentComponent.injectSeriesDetail(this)
    }

    override fun hasBackNavigation(): Boolean {
        return true
    }

    /**
     * Pages are child fragments, so the adapter uses childFragmentManager. The season TabLayout
     * takes its tabs from this same pager.
     */
    private fun setupSeasonPager() {
        // requireNotNull throws IllegalArgumentException if the fragment has no context at this
        // point.
        seasonPagerAdapter = SeasonPagerAdapter(childFragmentManager, requireNotNull(context))
        requireView().findViewById<ViewPager>(ViewIds.vodSeasonViewPager).addOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(ViewIds.vodSeasonViewPager).adapter = seasonPagerAdapter
        requireView().findViewById<TabLayout>(ViewIds.vodSeasonTabLayout).setupWithViewPager(requireView().findViewById(ViewIds.vodSeasonViewPager))
    }

    /**
     * Unlike setupSeasonPager, this tolerates a missing view: the adapter is still created, but it
     * is not attached to any pager.
     */
    private fun setupOverviewAdapter() {
        overviewAdapter = OverviewAdapter(requireNotNull(context))
        view?.findViewById<ViewPager>(ViewIds.detailsViewPager)?.let { overviewViewPager -> overviewViewPager.adapter = overviewAdapter }
    }

    override fun hideExtraInfo() {
        requireView().findViewById<TextView>(ViewIds.extraInfoIcon).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.extraInfoText).visibility = View.GONE
    }

    /**
     * Does not touch any view; the flag goes straight back to the presenter.
     */
    override fun setLoading(isLoading: Boolean) {
        presenter.setLoading(isLoading)
    }

    override fun showBuyButton(buyFromPrice: String, seasonNumber: Int?) {
        requireView().findViewById<Button>(ViewIds.buyButton).text = buyFromPrice
        requireView().findViewById<Button>(ViewIds.buyButton).visibility = View.VISIBLE
        // seasonNumber is nullable and is passed unchanged as the format argument of the label.
        requireView().findViewById<TextView>(ViewIds.buyButtonLabel).text =
            getString(R.string.vod_series_detail_buy_season_label, seasonNumber)
        requireView().findViewById<TextView>(ViewIds.buyButtonLabel).visibility = View.VISIBLE
    }

    /**
     * showOverview and showCredits both relink the details tabs to their pager, so whichever
     * arrives first sets up the tab strip.
     */
    override fun showOverview(overview: Overview) {
        requireView().findViewById<TabLayout>(ViewIds.detailsTabLayout).setupWithViewPager(requireView().findViewById(ViewIds.detailsViewPager))
        overviewAdapter?.overview = overview
    }

    override fun showAddBookmark() {
        requireView().findViewById<TextView>(ViewIds.bookmarkButton).setText(R.string.ic_z_bookmark)
        requireView().findViewById<TextView>(ViewIds.bookmarkButtonLabel).text = getString(R.string.bookmark)
    }

    override fun showSeasons(
        seasons: List<VodSeasonViewState>, vodSeriesDetailsViewState: VodSeriesDetailsViewState,
        hasMultipleVodRights: Boolean, trackingObjectId: String?
    ) {
        // The series id and the series view state are given to the adapter before the season list.
        // onPageSelected later reads that id back.
        seasonPagerAdapter?.setSeriesId(trackingObjectId)
        seasonPagerAdapter?.setSeriesViewState(vodSeriesDetailsViewState)
        seasonPagerAdapter?.setSeasons(seasons)
        // Focus moves to the season pager after each update.
        requireView().findViewById<ViewPager>(ViewIds.vodSeasonViewPager).requestFocus()
    }

    override fun hideTrailerButton() {
        requireView().findViewById<TextView>(ViewIds.trailerButton).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.trailerButtonLabel).visibility = View.GONE
    }

    override fun hideBuyButton() {
        requireView().findViewById<Button>(ViewIds.buyButton).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.buyButtonLabel).visibility = View.GONE
    }

    override fun showPosterLandscape(imageUrl: String) {
        requireView().findViewById<SimpleDraweeView>(ViewIds.seriesPosterLandscape).setImageURI(imageUrl)
        requireView().findViewById<ImageView>(ViewIds.seriesPosterLandscape).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.seriesPosterLandscapeGradient).visibility = View.VISIBLE
    }

    override fun openTrailer(vodTrailerInfo: VodTrailerInfo) {
        // Trailers use a fresh tracking object and go to the same host player entry as openPlayer.
        host?.openPlayer(VodTrailerWatchIntentParams(vodTrailerInfo, Tracking.TrackingObject(""), -1))
    }

    override fun openSeries(vodSeries: VodSeries, selectedSeasonId: String?) {
        host?.openSeriesDetail(vodSeries, selectedSeasonId)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    // Reports the season shown on the newly selected page to the presenter.
    override fun onPageSelected(position: Int) {
        // getOrNull skips positions outside the list. For example, with 2 seasons, position 2
        // reports nothing. The season id and the adapter's series id are passed to
        // onEpisodeSelected.
        seasonPagerAdapter?.getSeasons()?.getOrNull(position)?.let {
            presenter.onEpisodeSelected(it.seasonViewState.seasonId, seasonPagerAdapter?.getSeriesId())
        }
    }

    /**
     * Both order dialog callbacks, this one and onOrderOptionSelected, forward the chosen option
     * to the presenter unchanged.
     */
    override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {
        presenter.onOptionSelected(orderOptionViewState)
    }

    /**
     * Called by season pages when they scroll; setExpanded(false) collapses the app bar, animated
     * once it is laid out.
     */
    override fun onScrolled() {
        requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(false)
    }

    override fun showExtraInfo() {
        requireView().findViewById<TextView>(ViewIds.extraInfoIcon).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.extraInfoText).visibility = View.VISIBLE
    }

    override fun openPlayer(watchIntentParams: WatchIntentParams) {
        host?.openPlayer(watchIntentParams)
    }

    override fun showBrandLogo(brandLogo: String) {
        requireView().findViewById<SimpleDraweeView>(ViewIds.brandLogo).setImageURI(brandLogo)
    }

    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(ViewIds.seriesTitle).text = title
        // Besides setting the title view, passes the title to the host as a how-to step.
        host?.onStepSelected(title)
    }

    override fun showOrderConfirmation(confirmationViewState: OrderConfirmationViewState) {
        // The dialog goes into the parent fragment manager, and this fragment is set as its
        // listener on the new instance.
        VodOrderConfirmationDialog.newInstance(confirmationViewState).apply { listener = this@SeriesDetailFragment }
            .show(parentFragmentManager, VodOrderConfirmationDialog.logTag)
    }

    override fun showRating(rating: Float) {
        requireView().findViewById<RatingBar>(ViewIds.seriesRatingStars).rating = rating
        requireView().findViewById<RatingBar>(ViewIds.seriesRatingStars).visibility = View.VISIBLE
    }

    override fun showCurrentSeason(season: Int) {
        // The season number fills the format argument of the current season string.
        requireView().findViewById<TextView>(ViewIds.currentSeasonNumberText).text = resources.getString(R.string.vod_series_current_season, season)
    }

    override fun showOrderOptions(orderOptionsViewStates: OrderOptionsViewState, vodType: VodType) {
        // Only the options list is passed on; the rest of the options view state is not used here.
        VodOrderOptionsDialog.newInstance(orderOptionsViewStates.options, vodType).apply { listener = this@SeriesDetailFragment }
            .show(parentFragmentManager, VodOrderOptionsDialog.logTag)
    }

    override fun showPurchaseSuccess(title: String, quality: String, price: String) {
        // The message is formatted from title, quality and price, in that order, and shown as a
        // long toast.
        toastProvider.createToast(getString(R.string.vod_purchase_success_message, title, quality, price), Toast.LENGTH_LONG)
    }

    override fun onOrderOptionSelected(orderOptionViewState: OrderOptionViewState) {
        presenter.onOrderOptionSelected(orderOptionViewState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement Host.
        host = context as Host
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The presenter is only told that the configuration changed. The portrait flag itself is
        // set only in onViewCreated.
        presenter.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, whereas onViewCreated can run again when the
        // view is recreated. If the argument is missing, no series is set.
        arguments?.getParcelable<VodSeries>(KEY_SERIES)?.let { presenter.setVodSeries(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attach in onViewCreated, so the presenter stops calling view methods, many of
        // which use requireView and would throw without a view.
        presenter.detach()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    /**
     * The order matters: the adapters are created before attach and initialize, because presenter
     * callbacks such as showSeasons write into them through safe calls and would lose their data
     * if the adapters were still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOverviewAdapter()
        setupSeasonPager()
        presenter.attach(this)
        // The season and episode ids may be null when create() was given null.
        presenter.initialize(arguments?.getString(KEY_SEASON_ID), arguments?.getString(KEY_EPISODE_ID))
        // Computed from the current orientation each time the view is created; for example,
        // ORIENTATION_LANDSCAPE gives false.
        presenter.setPortrait(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        // Hides the host's own buy button, separate from this fragment's buyButton.
        host?.hideBuyButton()
        requireView().findViewById<View>(ViewIds.trailerButton).setOnClickListener { presenter.onPrimaryAction() }
        requireView().findViewById<View>(ViewIds.bookmarkButton).setOnClickListener { presenter.onBookmarkClicked() }
        // The buy button and onNavigateBack both trigger onSecondaryAction.
        requireView().findViewById<View>(ViewIds.buyButton).setOnClickListener { presenter.onSecondaryAction() }
    }

    override fun showNoBillingWarning() {
        alertDialogProvider.showMessageResource(R.string.no_operator_billing_warning)
    }

    override fun showBrandStatement(brandStatement: String) {
        requireView().findViewById<TextView>(ViewIds.brandStatementTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.brandStatementTextView).text = brandStatement
    }

    override fun showFailedOrder(failedOrderOption: OrderOptionViewState) {
        // The first listener dismisses the dialog and retries the same failed option; the second
        // only dismisses the dialog.
        alertDialogProvider.showUpgradeError(
            { dialog, _ ->
                dialog.dismiss()
                presenter.onRetryOrder(failedOrderOption)
            }, DismissClickListener
        )
    }

    override fun onNavigateBack() {
        presenter.onSecondaryAction()
    }

    override fun showCredits(credits: Credits) {
        requireView().findViewById<TabLayout>(ViewIds.detailsTabLayout).setupWithViewPager(requireView().findViewById(ViewIds.detailsViewPager))
        overviewAdapter?.credits = credits
    }

    override fun hideErrorMessage() {
        // INVISIBLE keeps the button's layout space, unlike the GONE used elsewhere in this class.
        view?.findViewById<TextView>(ViewIds.primaryActionButton)?.visibility = View.INVISIBLE
    }

    override fun showErrorMessage() {
        view?.findViewById<TextView>(ViewIds.primaryActionButton)?.visibility = View.VISIBLE
        // The click listener is set again on each call, replacing the previous one.
        requireView().findViewById<TextView>(ViewIds.primaryActionButton).setOnClickListener { presenter.onPrimaryAction() }
    }

    override fun showRemoveBookmark() {
        requireView().findViewById<TextView>(ViewIds.bookmarkButton).setText(R.string.ic_z_bookmark_remove)
        requireView().findViewById<TextView>(ViewIds.bookmarkButtonLabel).text = getString(R.string.remove_bookmark)
    }

    override fun hideRating() {
        requireView().findViewById<RatingBar>(ViewIds.seriesRatingStars).visibility = View.GONE
    }

    override fun scrollToSeason(viewState: VodSeasonViewState?, position: Int) {
        // The tab indicator jumps to the position at once and updates the tab selection.
        requireView().findViewById<TabLayout>(ViewIds.vodSeasonTabLayout).setScrollPosition(position, 0f, true)
        // No smooth scroll. If the position differs from the current page, ViewPager calls
        // onPageSelected, which reports that season to the presenter.
        requireView().findViewById<ViewPager>(ViewIds.vodSeasonViewPager).setCurrentItem(position, false)
    }

    /**
     * Must be implemented by the context the fragment attaches to; onAttach casts to it directly.
     */
    interface Host : HowToStepListener {
        fun openSeriesDetail(vodSeries: VodSeries, selectedSeasonId: String?)
        fun hideBuyButton()
        fun openPlayer(watchIntentParams: WatchIntentParams)
    }

    companion object {
        private const val KEY_SERIES = "VOD_SERIES"
        private const val KEY_SEASON_ID = "VOD_SEASON_ID"
        private const val KEY_EPISODE_ID = "VOD_EPISODE_ID"

        @JvmStatic
        fun create(vodSeries: VodSeries, selectedSeasonId: String?, selectedEpisodeId: String?): SeriesDetailFragment {
            val fragment = SeriesDetailFragment()
            val args = Bundle()
            args.putParcelable(KEY_SERIES, vodSeries)
            args.putString(KEY_SEASON_ID, selectedSeasonId)
            args.putString(KEY_EPISODE_ID, selectedEpisodeId)
            fragment.arguments = args
            return fragment
        }
    }
}
