/*
 * Renders one episode card in a RecyclerView list. The constructor inflates the layout, looks up
 * most child views and attaches the time and recording presenters. bind then feeds an
 * EpisodeViewState into the progress, time, thumbnail and recording views, starting their
 * presenters, and wires the card and more-info clicks. Clicks reach EpisodeActionListener through
 * the listener field, which is read at click time. release stops what bind started and drops the
 * recording-state listener.
 */
package episode.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewIds
import app.series.info.episode.ClickAction
import app.series.info.episode.EpisodeActionListener
import app.series.info.episode.EpisodeViewState
import hub.tracking.api.TeaserTrackingFactory
import app.recording.actions.RecordingState
import com.lanvonex.android.common_ui.view.setVisible
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import net.appmodule.osnatelTV.R

/**
 * parent is used only to inflate the item, with attachToRoot false so the RecyclerView attaches it
 * itself. collectionTrackingProvider is kept to build tracking objects when the card is clicked.
 */
class EpisodeViewHolder(
    parent: ViewGroup,
    liveProgressTimeViewPresenter: LiveTimeTextPresenter,
    recordingStatusLiveIconPresenter: RecordingStatePresenter,
    private val collectionTrackingProvider: TeaserTrackingFactory
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_type_episode_item, parent, false)
) {

    /**
     * Every view field is assigned in init, so all are set before the first bind. greyOutView is
     * the exception: it has no field.
     */
    private lateinit var viewRoot: CardView
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var seasonAndEpisodeNumberTextView: TextView
    private lateinit var liveProgressBarView: LiveProgressBarView
    private lateinit var liveProgressTimeTextView: LiveProgressTimeTextView
    private lateinit var liveThumbImageView: LiveThumbImageView
    private lateinit var recordingStatusLiveIconTextView: RecordingStatusLiveIconTextView
    private lateinit var moreInfoTextView: TextView
    private lateinit var backgroundView: View
    private lateinit var selectedOverlay: FrameLayout

    init {
        seasonAndEpisodeNumberTextView = itemView.findViewById(ViewIds.seasonAndEpisodeNumberTextView)
        titleTextView = itemView.findViewById(ViewIds.titleTextView)
        descriptionTextView = itemView.findViewById(ViewIds.descriptionTextView)
        viewRoot = itemView.findViewById(ViewIds.viewRoot)
        liveProgressBarView = itemView.findViewById(ViewIds.liveProgressBarView)
        recordingStatusLiveIconTextView = itemView.findViewById(ViewIds.recordingStatusLiveIconTextView)
        liveProgressTimeTextView = itemView.findViewById(ViewIds.liveProgressTimeTextView)
        liveThumbImageView = itemView.findViewById(ViewIds.liveThumbImageView)
        moreInfoTextView = itemView.findViewById(ViewIds.moreInfoTextView)
        backgroundView = itemView.findViewById(ViewIds.backgroundView)
        selectedOverlay = itemView.findViewById(ViewIds.selectedOverlay)

        // The time view reaches its presenter through a nullable property (bindLiveProgressTime
        // uses ?.), so without this assignment its bind calls would do nothing. The MINI format is
        // set once here, not on each bind.
        liveProgressTimeTextView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        liveProgressTimeViewPresenter.setDisplayFormat(ProgramDateFormatter.DateFormatStyle.MINI)

        // bindRecordingStatus calls this presenter with ?., so without this assignment the
        // recording state and live window would never reach it.
        recordingStatusLiveIconTextView.recordingStatusLiveIconViewPresenter =
            recordingStatusLiveIconPresenter
    }

    /**
     * Null until setListener is called. Every click lambda reads this field when the click
     * happens, so a listener set or replaced after bind is still used, and a null listener makes
     * clicks do nothing.
     */
    private var listener: EpisodeActionListener? = null

    /**
     * Null hides the view with GONE, so it takes no space. Any non-null string, even an empty one,
     * makes it VISIBLE again, which restores a view a previous item hid.
     */
    private fun setSeasonAndEpisodeNumber(seasonAndEpisodeNumber: String?) {
        seasonAndEpisodeNumber?.let {
            seasonAndEpisodeNumberTextView.text = it
            seasonAndEpisodeNumberTextView.visibility = View.VISIBLE
        } ?: run { seasonAndEpisodeNumberTextView.visibility = View.GONE }
    }

    /**
     * Hands the thumbnail presenter the regular image as fallback, the live thumbnail URL and the
     * live window, any of which may be null, and then starts it.
     */
    private fun bindLiveThumb(viewState: EpisodeViewState) {
        liveThumbImageView.liveThumbImageViewPresenter
            .setFallbackImageUrl(viewState.imageUri)
        liveThumbImageView.liveThumbImageViewPresenter
            .setLiveImageUrl(viewState.liveThumbnailUrl)
        liveThumbImageView.liveThumbImageViewPresenter.setLiveWindow(
            viewState.liveInterval)
        liveThumbImageView.startPresenter()
    }

    /**
     * Both the non-live progress fraction and the live window go to the presenter before it
     * starts. Either may be null.
     */
    private fun bindLiveProgress(viewState: EpisodeViewState) {
        liveProgressBarView.liveProgressViewPresenter.setNonLiveProgress(
                viewState.nonLiveProgress)
        liveProgressBarView.liveProgressViewPresenter.setLiveWindow(
                viewState.liveInterval )
        liveProgressBarView.startPresenter()
    }

    /**
     * Pushes the recording data and live window to the icon presenter, then registers a state
     * listener. The listener's callback captures this bind's viewState.
     */
    private fun bindRecordingStatus(viewState: EpisodeViewState) {
        recordingStatusLiveIconTextView.recordingStatusLiveIconViewPresenter?.setRecordingState(
            viewState.recordingViewStateData)
        recordingStatusLiveIconTextView.recordingStatusLiveIconViewPresenter?.setLiveWindow(
            viewState.liveInterval)

        // The "more info" click needs the latest recording state, so it is rebound on each change.
        // Until the first state callback, the "more info" view has no handler.
        moreInfoTextView.setOnClickListener(null)
        recordingStatusLiveIconTextView.setRecordingStateListener(object :
            RecordingStatusLiveIconTextView.RecordingStateListener {
            // recordingViewState is the state the icon view reports. A tap therefore sends this
            // episode's viewState together with the most recent reported state.
            override fun onRecordingViewStateChanged(recordingViewState: RecordingState) {
                moreInfoTextView.setOnClickListener {
                    listener?.onRecordingClicked(viewState, recordingViewState)
                }
            }
        })
    }

    /**
     * Only the live window is passed; the display format was fixed in init.
     */
    private fun bindLiveProgressTime(viewState: EpisodeViewState) {
        liveProgressTimeTextView.liveProgressTimeViewPresenter
            ?.setLiveWindow(viewState.liveInterval)
        liveProgressTimeTextView.startPresenter()
    }

    /**
     * Styles a non-playable episode that lies in the future: nuance20 text on the upcoming
     * background with space_normal horizontal padding only, and the grey-out overlay shown.
     */
    private fun applyUpcomingStyle() {
        val upcomingContentBgHorizontalPadding = viewRoot.resources
            .getDimensionPixelSize(R.dimen.space_normal)
        val context = viewRoot.context
        liveProgressTimeTextView.setTextColor(context.getColorCompat(R.color.nuance20))
        liveProgressTimeTextView.setBackgroundResource(R.drawable.upcoming_content_background)
        liveProgressTimeTextView.setPadding(upcomingContentBgHorizontalPadding, 0, upcomingContentBgHorizontalPadding, 0)
        // The grey-out view is looked up from viewRoot on each call instead of being cached.
        val greyOutView = viewRoot.findViewById<ImageView>(ViewIds.greyOutView)
        greyOutView.visibility = View.VISIBLE
    }

    /**
     * Undoes each change made by applyUpcomingStyle: text colour, background, padding and
     * grey-out. One of the two runs on every bind, so a holder reused for another item never keeps
     * the previous item's upcoming look.
     */
    private fun clearUpcomingStyle() {
        val context = viewRoot.context
        liveProgressTimeTextView.setTextColor(context.getColorCompat(R.color.nuance80))
        liveProgressTimeTextView.setBackgroundResource(0)
        liveProgressTimeTextView.setPadding(0, 0, 0, 0)
        val greyOutView = viewRoot.findViewById<ImageView>(ViewIds.greyOutView)
        greyOutView.visibility = View.GONE
    }

    /**
     * Picks the card click and style from isPlayable and isAfterNow. Playable: the card calls
     * onEpisodeClicked and the upcoming style is cleared, even for a future item. Not playable:
     * the card forwards viewState.clickAction. For example, isPlayable false with isAfterNow true
     * gives the action click plus the grey-out, while isAfterNow false gives the action click with
     * the normal style.
     */
    private fun bindClickAction(viewState: EpisodeViewState, isPlayable: Boolean) {
        if (isPlayable) {
            setEpisodeClickListener(viewState)
            clearUpcomingStyle()
        } else {
            setActionClickListener(viewState.clickAction)
            if (viewState.isAfterNow) {
                applyUpcomingStyle()
            } else {
                clearUpcomingStyle()
            }
        }
    }

    /**
     * Replaces any earlier click listener on viewRoot. The lambda keeps this bind's viewState.
     */
    private fun setEpisodeClickListener(viewState: EpisodeViewState) {
        viewRoot.setOnClickListener {
            listener?.onEpisodeClicked(viewState)
        }
    }

    /**
     * The tracking object is built at click time, not at bind, so it uses the adapter position the
     * holder has at that moment.
     */
    private fun setActionClickListener(clickAction: ClickAction) {
        viewRoot.setOnClickListener {
            listener?.onActionClicked(clickAction, getTrackingObject())
        }
    }

    /**
     * continueWatching items get the nuance40 card colour and the highlighted gradient. Others get
     * the carousel colour and the plain gradient, so both branches overwrite what a reused holder
     * showed before.
     */
    private fun setHighlighted(isHighlighted: Boolean) {
        val context = viewRoot.context
        if (isHighlighted) {
            viewRoot.setCardBackgroundColor(context.getColorCompat(R.color.nuance40))
            backgroundView.setBackgroundResource(R.drawable.teaser_image_linear_gradient_highlighted)
        } else if (!isHighlighted) {
            viewRoot.setCardBackgroundColor(context.getColorCompat(R.color.teaser_carrousel_bg))
            backgroundView.setBackgroundResource(R.drawable.teaser_image_linear_gradient)
        }
    }

    /**
     * A null description leaves the description view empty.
     */
    private fun bindTitleAndDescription(viewState: EpisodeViewState) {
        titleTextView.text = viewState.title
        descriptionTextView.text = viewState.description
    }

    /**
     * Single public bind step; every view update comes from viewState and the two flags. The
     * recording icon is made visible on each call. isPlayable both chooses the click path and is
     * negated for moreInfoTextView.setVisible. isSelected only drives the selected overlay.
     */
    fun bind(viewState: EpisodeViewState, isSelected: Boolean, isPlayable: Boolean) {
        bindLiveProgress(viewState)
        bindLiveProgressTime(viewState)
        bindTitleAndDescription(viewState)
        setSeasonAndEpisodeNumber(viewState.episodeNumberText)
        bindLiveThumb(viewState)
        recordingStatusLiveIconTextView.visibility = View.VISIBLE
        bindRecordingStatus(viewState)
        setHighlighted(viewState.continueWatching)
        bindClickAction(viewState, isPlayable)
        selectedOverlay.setVisible(isSelected)
        moreInfoTextView.setVisible(!isPlayable)
    }

    /**
     * Returns whatever setListener last stored, possibly null.
     */
    fun getListener() = listener
    /**
     * Reads adapterPosition when called; each action click calls it afresh.
     */
    fun getTrackingObject(): Tracking.TrackingObject =
        collectionTrackingProvider.createTrackingObject(adapterPosition)

    /**
     * Counterpart of bind: stops the three presenters bind started and releases the
     * recording-state listener, whose callback holds the last viewState. A later bind starts them
     * all again.
     */
    fun release() {
        liveThumbImageView.stopPresenter()
        liveProgressBarView.stopPresenter()
        liveProgressTimeTextView.stopPresenter()
        recordingStatusLiveIconTextView.releaseListener()
    }

    /**
     * Can be called before or after bind, because the click lambdas read the field only when a
     * click happens.
     */
    fun setListener(listener: EpisodeActionListener?) {
        this.listener = listener
    }
}
