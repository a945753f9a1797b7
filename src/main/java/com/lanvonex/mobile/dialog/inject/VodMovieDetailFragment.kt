/*
 * Shows the details of one VOD movie in an overlay and lets a presenter drive it: the presenter
 * calls the VodMovieView methods, and each one changes a fixed set of views looked up by id. The
 * movie arrives as a parcelable argument from newInstance and is handed to the presenter in
 * onCreate. The fragment becomes the presenter's view in onViewCreated, once the pager adapter
 * exists, and stops being its view in onDestroyView. Button clicks go back to the presenter, while
 * movie and trailer playback go to the host activity through WatchIntentListener, which is held
 * from onAttach to onDetach. Buy and rent choices open option and confirmation dialogs, and the
 * fragment passes their results on to the presenter.
 */
package com.lanvonex.mobile.dialog.inject

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.toast.ToastFactory
import app.base.ViewIds
import app.hub.teaser.model.VodExtraInfo
import app.di.component.FragmentInjector
import app.content.AlertDialogPresenter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.action.ActionType
import com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailPresenter
import com.lanvonex.core.component.hub.vod.action.state.VodMovieView
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setImage
import com.lanvonex.mobile.vod.order.dialog.VodOrderConfirmationDialog
import com.lanvonex.mobile.vod.order.dialog.VodOrderOptionsDialog
import com.lanvonex.mobile.component.hub.vod.overview.adapter.OverviewAdapter
import com.lanvonex.mobile.fragments.OverlayFragment
import javax.inject.Inject
import net.appmodule.osnatelTV.R

/**
 * Besides being the presenter's view, the fragment is the listener for both order dialogs, so
 * their callbacks arrive as overrides on this class.
 */
class VodMovieDetailFragment :
    OverlayFragment(), VodMovieView, VodOrderOptionsDialog.OrderOptionListener,
    VodOrderConfirmationDialog.OrderConfirmationListener {

    /**
     * Contract the host activity fulfils to start playback; the fragment only builds the params
     * and never plays anything itself.
     */
    interface WatchIntentListener {
        fun onWatchIntent(params: WatchIntentParams)
    }

    /**
     * The "VOD_MOVIE" key must match the one onCreate reads; with any other key onCreate finds
     * nothing and the presenter is never given a movie.
     */
    companion object Factory {
        fun newInstance(vodMovie: VodMovie): VodMovieDetailFragment = VodMovieDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("VOD_MOVIE", vodMovie)
            }
        }
    }

    /**
     * Filled by inject(); like the other lateinit fields, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Read in onCreate, so injection must already have happened by then.
     */
    @Inject
    lateinit var vodMovieDetailPresenter: VodMovieDetailPresenter

    /**
     * Non-null only between onAttach and onDetach; outside that window the safe calls in
     * showTrailer and showVideoInfo drop the playback request silently.
     */
    private var watchIntentListener: WatchIntentListener? = null
    /**
     * Null until setupPagerAdapter runs in onViewCreated, so the safe-call assignments in
     * showOverview and showCredits do nothing before that.
     */
    private var pagerAdapter: OverviewAdapter? = null
    /**
     * Resolved on first use in showPlayer, which needs the fragment to be attached, because
     * Fragment.resources goes through requireContext.
     */
    private val teaserPadding: Int by lazy { resources.getDimensionPixelSize(R.dimen.vod_teaser_padding) }

    override fun getContentLayoutId(): Int = R.layout.fragment_vod_movie_detail

    override fun getToolbarTitle(): Int = R.string.tvod

    /**
     * The cast is unchecked, so a host that does not implement the interface throws
     * ClassCastException here at attach time instead of failing at the first playback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement WatchIntentListener
        watchIntentListener = context as WatchIntentListener
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments or the movie are missing, the presenter is given nothing to load and
        // the screen keeps its layout defaults.
        arguments?.getParcelable<VodMovie>("VOD_MOVIE")?.let { vodMovieDetailPresenter.loadVodMovie(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ScrollView can take focus in touch mode and is offered focus before its children, so
        // focus requests on it stop at the container itself.
        requireView().findViewById<ScrollView>(ViewIds.scrollView).apply {
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }

        // The adapter is created before attachView, so any overview or credits the presenter
        // pushes right after attaching find an adapter to receive them.
        setupPagerAdapter()
        vodMovieDetailPresenter.attachView(this)

        // Each handler only forwards to the presenter, which decides what the click means and
        // answers through the view methods below.
        requireView().findViewById<TextView>(ViewIds.descriptionButton).setOnClickListener { vodMovieDetailPresenter.onDescriptionClick() }
        requireView().findViewById<TextView>(ViewIds.posterPlayButton).setOnClickListener { vodMovieDetailPresenter.onPosterPlayClick() }
        requireView().findViewById<TextView>(ViewIds.trailerButton).setOnClickListener { vodMovieDetailPresenter.onTrailerClick() }
        requireView().findViewById<Button>(ViewIds.buyButton).setOnClickListener { vodMovieDetailPresenter.onBuyClick() }
        requireView().findViewById<Button>(ViewIds.rentButton).setOnClickListener { vodMovieDetailPresenter.onRentClick() }
        requireView().findViewById<TextView>(ViewIds.playButton).setOnClickListener { vodMovieDetailPresenter.onPlayClick() }
        requireView().findViewById<TextView>(ViewIds.bookmarkButton).setOnClickListener { vodMovieDetailPresenter.onBookmarkClick() }
    }

    private fun setupPagerAdapter() {
        // Throws if the fragment is not attached; in onViewCreated it normally is.
        val context = context ?: throw IllegalArgumentException("Required value was null.")
        pagerAdapter = OverviewAdapter(context).also {
            requireView().findViewById<CustomViewPager>(ViewIds.movieViewPager).adapter = it
        }
    }

    /**
     * Passes the message to the injected factory with the long duration and keeps no reference to
     * the result.
     */
    private fun showToast(message: String) {
        toastProvider.createToast(message, Toast.LENGTH_LONG)
    }

    override fun clearView() {
        requireView().findViewById<TextView>(ViewIds.posterPlayButton).visibility = View.VISIBLE
    }

    override fun showLoading() {
        // Hides both the extra info text and its icon; showPlayer is what makes them visible
        // again.
        requireView().findViewById<TextView>(ViewIds.movieExtraInfoText).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(ViewIds.movieExtraInfoIcon).visibility = View.GONE
    }

    override fun showLoadingError() =
        alertDialogProvider.showMessageResource(R.string.no_operator_billing_warning)

    override fun showPlayer(extraInfo: VodExtraInfo) {
        with(requireView().findViewById<TextView>(ViewIds.movieExtraInfoText)) {
            text = extraInfo.text
            // The else branch resets every property the highlighted branch sets (colour, style,
            // background, padding), so a later non-highlighted call undoes an earlier highlighted
            // one on the same view.
            if (extraInfo.isHighlighted) {
                setTextColor(context.getColorCompat(R.color.nuance20))
                setTypeface(typeface, Typeface.BOLD)
                setBackgroundResource(R.drawable.upcoming_content_background)
                // Horizontal padding only, so the highlighted background gets room on both sides
                // of the text without changing its height.
                setPadding(teaserPadding, 0, teaserPadding, 0)
            } else {
                setTextColor(context.getColorCompat(R.color.nuance80))
                setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                setBackgroundResource(0)
                setPadding(0, 0, 0, 0)
            }
            visibility = View.VISIBLE
        }
        with(requireView().findViewById<AppCompatTextView>(ViewIds.movieExtraInfoIcon)) {
            // INFO and ALERT use the same glyph and differ only in background tint; a null icon
            // hides the icon view while the text stays visible.
            when (extraInfo.icon) {
                VodExtraInfo.VodExtraIcon.PURCHASED -> {
                    setText(R.string.ic_z_success)
                    supportBackgroundTintList = ContextCompat.getColorStateList(context, R.color.b100)
                    visibility = View.VISIBLE
                }
                VodExtraInfo.VodExtraIcon.INFO -> {
                    setText(R.string.ic_z_info)
                    supportBackgroundTintList = ContextCompat.getColorStateList(context, R.color.nuance80)
                    visibility = View.VISIBLE
                }
                VodExtraInfo.VodExtraIcon.ALERT -> {
                    setText(R.string.ic_z_info)
                    supportBackgroundTintList = ContextCompat.getColorStateList(context, R.color.s300)
                    visibility = View.VISIBLE
                }
                null -> visibility = View.GONE
            }
        }
    }

    override fun showMessage(brandStatement: String) {
        requireView().findViewById<TextView>(ViewIds.brandStatementTextView).apply {
            visibility = View.VISIBLE
            text = brandStatement
        }
    }

    override fun showTitle(rentFromPrice: String?) {
        // A null price sets empty text, but the button and its label are still made visible.
        requireView().findViewById<Button>(ViewIds.rentButton).apply {
            text = rentFromPrice
            visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(ViewIds.rentButtonLabel).visibility = View.VISIBLE
    }

    override fun showRetry() {
        requireView().findViewById<Button>(ViewIds.buyButton).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.buyButtonLabel).visibility = View.GONE
    }

    override fun showGenres(title: String) {
        requireView().findViewById<TextView>(ViewIds.movieTitle).text = title
    }

    override fun showNotAvailable() {
        // Switches the bookmark icon and label to the add state; hideContent switches them to the
        // remove state.
        requireView().findViewById<TextView>(ViewIds.bookmarkButton).setText(R.string.ic_z_bookmark)
        requireView().findViewById<TextView>(ViewIds.bookmarkButtonLabel).text = getString(R.string.bookmark)
    }

    override fun hideNotAvailable() {
        // Hides both the stars and their text; setRating only shows the stars again.
        requireView().findViewById<RatingBar>(ViewIds.movieRatingStars).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.movieRatingStarsText).visibility = View.GONE
    }

    override fun hideContent() {
        requireView().findViewById<TextView>(ViewIds.bookmarkButton).setText(R.string.ic_z_bookmark_remove)
        requireView().findViewById<TextView>(ViewIds.bookmarkButtonLabel).text = getString(R.string.remove_bookmark)
    }

    override fun hideActionButtons() {
        requireView().findViewById<ProgressBar>(ViewIds.watchedProgress).visibility = View.GONE
    }

    /**
     * The button is always made visible with the price. Only when reoccurringOperator is false are
     * the secondary text colour and background applied; when it is true, whatever styling the
     * button already has stays.
     */
    override fun setFavorite(buyFromPrice: String, reoccurringOperator: Boolean) {
        requireView().findViewById<Button>(ViewIds.buyButton).apply {
            visibility = View.VISIBLE
            text = buyFromPrice
            if (!reoccurringOperator) {
                // Uses the fragment's context, not the button's, and skips the colour change when
                // the fragment is detached.
                this@VodMovieDetailFragment.context?.let {
                    setTextColor(ContextCompat.getColorStateList(it, R.color.mobile_button_text_color_secondary))
                }
                setBackgroundResource(R.drawable.button_s100_background)
            }
        }
        requireView().findViewById<TextView>(ViewIds.buyButtonLabel).visibility = View.VISIBLE
    }

    override fun hideBookmarkButton() {
        requireView().findViewById<TextView>(ViewIds.playButton).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.playButtonLabel).visibility = View.GONE
    }

    override fun setProgress(progress: Float) {
        with(requireView().findViewById<ProgressBar>(ViewIds.watchedProgress)) {
            // The value is scaled to the bar's max and truncated, so with max 100, 0.25 gives 25
            // and 0.999 gives 99.
            this.progress = (progress * max).toInt()
            visibility = View.VISIBLE
        }
    }

    override fun showDescription(imageUrl: String) {
        requireView().findViewById<SimpleDraweeView>(ViewIds.moviePosterLandscape).setImageURI(imageUrl)
        // Looks up the same id as an ImageView, which works because the drawee view is an
        // ImageView subclass, then reveals it and its gradient.
        requireView().findViewById<ImageView>(ViewIds.moviePosterLandscape).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.moviePosterLandscapeGradient).visibility = View.VISIBLE
    }

    override fun showOverview(overview: Overview) {
        // Binds the tabs to the pager on every call, so either showOverview or showCredits may run
        // first; the adapter then gets its section.
        requireView().findViewById<TabLayout>(ViewIds.detailsTabLayout).setupWithViewPager(
            requireView().findViewById<CustomViewPager>(
                ViewIds.movieViewPager
            )
        )
        // Only the adapter property changes here; how the pages refresh is up to OverviewAdapter.
        pagerAdapter?.overview = overview
    }

    override fun showCredits(credits: Credits) {
        requireView().findViewById<TabLayout>(ViewIds.detailsTabLayout).setupWithViewPager(
            requireView().findViewById<CustomViewPager>(
                ViewIds.movieViewPager
            )
        )
        pagerAdapter?.credits = credits
    }

    override fun showSubtitle(brandLogo: String) {
        requireView().findViewById<SimpleDraweeView>(ViewIds.brandLogo).setImageURI(brandLogo)
    }

    override fun openUrl(imageUrl: String) {
        // Loads the portrait poster and also a second copy into the blur container behind it, with
        // the gradient over that copy.
        with(requireView().findViewById<SimpleDraweeView>(ViewIds.moviePosterPortrait)) {
            setImageURI(imageUrl)
        }
        requireView().findViewById<ImageView>(ViewIds.moviePosterPortrait).visibility = View.VISIBLE

        with(requireView().findViewById<SimpleDraweeView>(ViewIds.posterBlurContainer)) {
            setImage(imageUrl, 30)
        }
        requireView().findViewById<View>(ViewIds.posterBlurGradient).visibility = View.VISIBLE
    }

    override fun setRating(rating: Float) {
        with(requireView().findViewById<RatingBar>(ViewIds.movieRatingStars)) {
            this.rating = rating
            visibility = View.VISIBLE
        }
    }

    override fun showTrailer(vodTrailerInfo: VodTrailerInfo) {
        // Playback of the trailer is handed to the host; if the fragment is detached the call does
        // nothing.
        watchIntentListener?.onWatchIntent(
            VodTrailerWatchIntentParams(
                vodTrailerInfo,
                Tracking.TrackingObject(""),
                -1
            )
        )
        // Sets the same buy and rent handlers as onViewCreated, replacing the ones already there.
        requireView().findViewById<Button>(ViewIds.buyButton).setOnClickListener { vodMovieDetailPresenter.onBuyClick() }
        requireView().findViewById<Button>(ViewIds.rentButton).setOnClickListener { vodMovieDetailPresenter.onRentClick() }
    }

    override fun showOrderOptions(
        orderOptionsViewStates: OrderOptionsViewState,
        vodType: VodType
    ) {
        // Shown in the parent fragment manager under the dialog's own tag; the choice comes back
        // through onOptionSelected.
        VodOrderOptionsDialog.newInstance(orderOptionsViewStates.options, vodType).apply {
            listener = this@VodMovieDetailFragment
            show(parentFragmentManager, VodOrderOptionsDialog.logTag)
        }
    }

    override fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState) {
        VodOrderConfirmationDialog.newInstance(orderConfirmationViewState).apply {
            listener = this@VodMovieDetailFragment
            show(parentFragmentManager, VodOrderConfirmationDialog.logTag)
        }
    }

    /**
     * Forwards the chosen option from the options dialog to the presenter unchanged.
     */
    override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) =
        vodMovieDetailPresenter.selectOrderOption(orderOptionViewState)

    /**
     * The first listener dismisses the dialog and then tells the presenter the removal was
     * confirmed; the second only dismisses it.
     */
    override fun hideMetadata() =
        alertDialogProvider.showUpgradeError({ dialog, _ ->
            dialog.dismiss()
            vodMovieDetailPresenter.onRemoveConfirmed()
        }, DismissListener)

    override fun showVideoInfo(vodMovie: VodMovie, status: VodStatus?, term: Term?) {
        // Passes the movie and its nullable status and term straight to the host, which starts
        // playback; nothing on this screen changes.
        watchIntentListener?.onWatchIntent(
            VodMovieWatchIntentParams(
                vodMovie,
                status,
                term,
                Tracking.TrackingObject(""),
                -1
            )
        )
    }

    override fun showOrderButton() {
        requireView().findViewById<Button>(ViewIds.rentButton).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.rentButtonLabel).visibility = View.GONE
    }

    override fun hideOrderButton() {
        requireView().findViewById<TextView>(ViewIds.playButton).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.playButtonLabel).visibility = View.VISIBLE
    }

    override fun showMetadata(title: String, quality: String, price: String) {
        // The format string is filled with title, quality and price in that order.
        val mobileMessage = getString(R.string.vod_purchase_success_message, title, quality, price)
        showToast(mobileMessage)
    }

    override fun showRentalSuccessMessage(title: String, quality: String, price: String, availableHours: Int) {
        // Same as the purchase message plus the hours argument, so availableHours 48 fills a
        // fourth placeholder with 48.
        val mobileMessage = getString(R.string.vod_rental_success_message, title, quality, price, availableHours)
        showToast(mobileMessage)
    }

    /**
     * Forwards the option confirmed in the confirmation dialog; the presenter carries out the
     * order.
     */
    override fun onOrderOptionSelected(orderOptionViewState: OrderOptionViewState) {
        vodMovieDetailPresenter.confirmOrderOption(orderOptionViewState)
    }

    /**
     * Closes the whole overlay through the base class, not a single dialog.
     */
    override fun dismissDialog() {
        onCloseRequested()
    }

    override fun showEmptyState() {
        requireView().findViewById<TextView>(ViewIds.trailerButton).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.trailerButtonLabel).visibility = View.GONE
    }

    /**
     * Builds a new tracking object on every call.
     */
    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.TrackingObject("")
    }

    override fun showActionButtons(lastFocus: ActionType) {}

    override fun inject(fragmentComponent: FragmentInjector) {
        fragmentComponent.injectPresenter(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity after detaching.
        watchIntentListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached after super so no presenter callback reaches a fragment whose view is gone;
        // view methods call requireView and would throw without one.
        vodMovieDetailPresenter.detachView()
    }

    /**
     * Singleton listener that only closes the dialog; used as the second button handler in
     * hideMetadata.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
