/*
 * Shows one season's episodes in a list and serves as the view for SeriesEpisodesPresenter. It
 * turns the presenter's callbacks into adapter updates, scrolling, toasts, alert dialogs and order
 * dialogs. newInstance packs the episodes, the series view state and an episode id into the
 * arguments bundle, and onViewCreated hands them to the presenter once the view exists. User
 * actions come back from the episode adapter and from the order dialogs, which use this fragment
 * as their listener, and are passed on as presenter calls. Playback, loading state, scrolling and
 * navigation are sent up to the parent fragment through Listener.
 */
package com.lanvonex.mobile.trailer.dagger

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.toast.ToastFactory
import app.base.BaseActivity
import app.base.ViewIds
import app.base.core.fragment.AnalyticsTracker
import app.content.AlertDialogPresenter
import app.di.component.FragmentInjector
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.SeriesEpisodesPresenter
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.VodOrderView
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.vod.order.dialog.VodOrderConfirmationDialog
import com.lanvonex.mobile.vod.order.dialog.VodOrderConfirmationDialog.OrderConfirmationListener
import com.lanvonex.mobile.vod.order.dialog.VodOrderOptionsDialog
import com.lanvonex.mobile.vod.order.dialog.VodOrderOptionsDialog.OrderOptionListener
import com.lanvonex.mobile.vod.order.dialog.content.VodContentOrderOptionsDialog
import com.lanvonex.mobile.vod.order.dialog.content.VodContentOrderOptionsDialog.ContentOptionListener
import com.lanvonex.mobile.seasonepisodes.EpisodeActionListener
import com.lanvonex.mobile.seasonepisodes.EpisodeAdapter
import net.appmodule.osnatelTV.R
import javax.inject.Inject

class SeasonFragment : AnalyticsTracker(), VodOrderView,
	ContentOptionListener, OrderOptionListener, OrderConfirmationListener, EpisodeActionListener {


	/**
	 * Callbacks the parent fragment must implement, since onAttach casts the parent to this type.
	 */
	interface Listener {

		/**
		 * Open the player to start playing the clicked episode
		 */
		fun openPlayer(watchIntentParams: WatchIntentParams)

		/**
		 * Receives the presenter's loading flag unchanged through showLoading.
		 */
		fun setLoading(show: Boolean)

		/**
		 * Called after each scroll request made by scrollToEpisode.
		 */
		fun onScrolled()

		/**
		 * Invoked when the presenter asks this view to dismiss.
		 */
		fun onNavigateBack()
	}


	/**
	 * Attached in onViewCreated and detached in onDestroyView.
	 */
	@Inject
	lateinit var presenter: SeriesEpisodesPresenter
	@Inject
	lateinit var util: RecallTimer
	@Inject
	lateinit var alertDialogProvider: AlertDialogPresenter
	@Inject
	lateinit var toastProvider: ToastFactory

	/**
	 * Created with the fragment, so it outlives each view; onDestroyView clears its listener and
	 * its RecyclerView binding.
	 */
	private val episodesAdapter: EpisodeAdapter =EpisodeAdapter()

	/**
	 * Set in onAttach; before that, the safe calls on it below do nothing.
	 */
	private var listener: Listener? = null

	/**
	 * Shared click handler that only closes the dialog; selectOrderOption uses it as the second
	 * action of the upgrade error.
	 */
	private object DismissListener : DialogInterface.OnClickListener {

		override fun onClick(dialog: DialogInterface, which: Int) {
			dialog.dismiss()
		}
	}

	companion object Factory {

		private const val VOD_EPISODES = "VOD_EPISODES"
		private const val VOD_SERIES_VIEW_STATE = "VOD_SERIES_VIEW_STATE"
		private const val VOD_EPISODE_ID = "VOD_EPISODE_ID"

		/**
		 * A null episode list is stored as a null entry; otherwise the list is copied into an
		 * ArrayList, as putParcelableArrayList requires.
		 */
		fun newInstance(episodes: List<VodEpisode>?, seriesViewState: VodSeriesDetailsViewState, episodeId: String?): SeasonFragment {

			return SeasonFragment().apply {
				arguments = Bundle().apply {
					putParcelableArrayList(VOD_EPISODES, episodes?.let { ArrayList(it) })
					putParcelable(VOD_SERIES_VIEW_STATE, seriesViewState)
					putString(VOD_EPISODE_ID, episodeId)
				}
			}
		}
	}

	override fun inject(fragmentComponent: FragmentInjector) {
		fragmentComponent.injectSeason(this)
	}

	/**
	 * The adapter and its listener are wired before the presenter is attached, so any list
	 * submitted while episodes load goes to an adapter that is already bound.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<RecyclerView>(ViewIds.VOD_SERIES_SEASON_FRAGMENT_RECYCLER_VIEW).apply {
			layoutManager = LinearLayoutManager(this@SeasonFragment.context)
			adapter = episodesAdapter
		}
		episodesAdapter.setListener(this)
		presenter.attachView(this)
		arguments?.let {
			val episodes: List<VodEpisode>? = it.getParcelableArrayList(VOD_EPISODES)
			val episodeId: String? = it.getString(VOD_EPISODE_ID)
			val vodSeriesDetailsViewState: VodSeriesDetailsViewState? = it.getParcelable(VOD_SERIES_VIEW_STATE)
			// Nothing loads without a series view state; episodes and episodeId may still be null
			// and are passed on as they are.
			if(vodSeriesDetailsViewState != null) presenter.loadEpisodes(episodes, vodSeriesDetailsViewState, episodeId)
		}
	}

	/**
	 * Clearing the adapter's listener and its RecyclerView link stops the longer-lived adapter
	 * from keeping this view or the old list.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		presenter.detachView()
		episodesAdapter.setListener(null)
		view!!.findViewById<RecyclerView>(ViewIds.VOD_SERIES_SEASON_FRAGMENT_RECYCLER_VIEW).adapter = null
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws if the parent fragment is missing or does not implement Listener, so this
		// fragment must be hosted by such a parent.
		listener = parentFragment as Listener
	}

	override fun getLayoutResId(): Int = R.layout.fragment_vod_series_season_fragment

	override fun showEpisodeList(vodEpisodeViewStates : List<EpisodeViewState>) {
			episodesAdapter.submitList(vodEpisodeViewStates)
	}

	/**
	 * getTrackingObject always returns null here, so the watch intent carries no tracking object;
	 * the last argument is always -1.
	 */
	override fun playEpisode( vodEpisodePlayableData: VodEpisodePlayableData,  status: VodStatus?){
		listener?.openPlayer(
			VodEpisodeWatchIntentParams(
				vodEpisodePlayableData,
				status,
				getTrackingObject(),
				-1
			)
		)
	}

	/**
	 * Shows no text: it looks up the episode's adapter position and scrolls there, and ignores ids
	 * not in the current list, for which the lookup returns -1.
	 */
	override fun showMessage(vodEpisodeId: String) {
		val position = episodesAdapter.findPositionById(vodEpisodeId)
		if (position != -1) {
			scrollToEpisode(position)
		}
	}

	override fun onSubscribeClicked(viewState: EpisodeViewState) {
		presenter.onEpisodeClicked(viewState)
	}

	override fun dismiss() {
		listener?.onNavigateBack()
	}

	/**
	 * The first button closes the dialog and retries the same failed option through the presenter;
	 * the second only closes it.
	 */
	override fun selectOrderOption(failedOrderOption: OrderOptionViewState) {
		alertDialogProvider.showUpgradeError(
			object : DialogInterface.OnClickListener {
				override fun onClick(dialog: DialogInterface, which: Int) {
					dialog.dismiss()
					presenter.retryOrder(failedOrderOption)
				}
			},
			DismissListener)
	}

	override fun hideOrderView() {
		alertDialogProvider.showMessageResource(
			R.string.no_operator_billing_warning
		)
	}

	override fun showPurchaseDetails(title: String, quality: String, price: String) {
		// The format arguments come in the order title, quality, price, and the text goes to
		// toastProvider with LENGTH_LONG.
		val message = getString(R.string.vod_purchase_success_message, title, quality, price)
		toastProvider.createToast(message, Toast.LENGTH_LONG)
	}

	/**
	 * Each order dialog is shown on the parent fragment manager with this fragment as its
	 * listener, so choices come back through the listener methods below.
	 */
	override fun showContentOrder(createOrderViewState: ContentOrderViewState) {
		VodContentOrderOptionsDialog.newInstance(createOrderViewState).run {
			listener = this@SeasonFragment
			show(parentFragmentManager, VodContentOrderOptionsDialog.logTag)
		}

	}

	override fun onOptionClicked(contentOption: ContentOrderOptionViewState) {
		presenter.onContentOptionSelected(contentOption)
	}

	override fun showLoading(isLoading: Boolean) {
		listener?.setLoading(isLoading)
	}

	override fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState) {
		VodOrderConfirmationDialog.newInstance(orderConfirmationViewState).run {
			listener = this@SeasonFragment
			show(parentFragmentManager, VodOrderConfirmationDialog.logTag)
		}
	}

	/**
	 * Ends in presenter.purchaseOption, while onOptionSelected only asks the presenter for the
	 * confirmation step.
	 */
	override fun onOrderOptionSelected(orderOption: OrderOptionViewState) {
		presenter.purchaseOption(orderOption)
	}

	override fun onOptionSelected(orderOption: OrderOptionViewState) {
		presenter.showOrderConfirmation(orderOption)
	}

	override fun showOrderOptions(orderOptions: OrderOptionsViewState, vodType: VodType) {
		VodOrderOptionsDialog.newInstance(orderOptions.options, VodType.EST).run {
			listener = this@SeasonFragment
			show(parentFragmentManager, VodOrderOptionsDialog.logTag)
		}
	}

	/**
	 * Uses view!!, so it may only be called while the view exists.
	 */
	fun scrollToEpisode(position: Int) {
		view!!.findViewById<RecyclerView>(ViewIds.VOD_SERIES_SEASON_FRAGMENT_RECYCLER_VIEW).scrollToPosition(position)
		listener?.onScrolled()
	}

	override fun onEpisodeInfoClicked(viewState: VodEpisodeViewState) {
		presenter.showEpisode(viewState)
	}

	override fun getTrackingObject(): Tracking.TrackingObject? = null
}
