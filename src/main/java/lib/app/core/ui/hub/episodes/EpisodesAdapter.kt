/*
 * RecyclerView adapter that binds EpisodeViewState items to EpisodeViewHolder cards. The two
 * presenter providers and the selection listener are read only when a holder is created, so they
 * must be set before the list is first laid out. Setters that change what a bind shows (episodes,
 * action listener, selected-recording provider, loading flag) call notifyDataSetChanged so that
 * every visible card is bound again.
 */
package lib.app.core.ui.hub.episodes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.series.info.episode.EpisodeActionListener
import app.series.info.episode.EpisodeViewState
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import episode.viewholder.EpisodeViewHolder
import hub.tracking.api.TeaserTrackingFactory
import javax.inject.Provider

/**
 * List of a season's episode cards; while [setLoading] is on (edit mode) a tap selects the episode's recording.
 */
class EpisodesAdapter : RecyclerView.Adapter<EpisodeViewHolder>() {

    private var episodes: List<EpisodeViewState> = emptyList()
    private var liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>? = null
    private var recordingStatusLiveIconPresenterProvider: Provider<RecordingStatePresenter>? = null
    private var episodeActionListener: EpisodeActionListener? = null
    private var selectionListener: TeaserTrackingFactory? = null
    private var selectedRecordingProvider: SelectedRecordingProvider? = null
    private var loading = false

    init {
        // getItemId takes the ids from each episode's stableId, so those ids must not repeat
        // within one list.
        setHasStableIds(true)
    }

    fun setLiveProgressTimeViewPresenterProvider(provider: Provider<LiveTimeTextPresenter>) {
        liveProgressTimeViewPresenterProvider = provider
    }

    fun setRecordingStatusLiveIconPresenterProvider(provider: Provider<RecordingStatePresenter>) {
        recordingStatusLiveIconPresenterProvider = provider
    }

    fun setEpisodeActionListener(listener: EpisodeActionListener?) {
        episodeActionListener = listener
        notifyDataSetChanged()
    }

    fun setSelectionListener(listener: TeaserTrackingFactory?) {
        // No notify here: the listener reaches only holders created after this call.
        selectionListener = listener
    }

    fun setSelectedRecordingProvider(provider: SelectedRecordingProvider) {
        selectedRecordingProvider = provider
        notifyDataSetChanged()
    }

    fun setEpisodes(episodes: List<EpisodeViewState>) {
        this.episodes = episodes
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = episodes.size

    override fun getItemId(position: Int): Long = episodes[position].stableId

    /**
     * Each holder gets its own presenters from the providers; the !! throws if the matching setter
     * has not run yet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(
            parent,
            liveProgressTimeViewPresenterProvider!!.get(),
            recordingStatusLiveIconPresenterProvider!!.get(),
            selectionListener!!
        )

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        holder.setListener(episodeActionListener)
        // An episode counts as not selected when no selected-recording provider is set.
        holder.bind(episode, selectedRecordingProvider?.isSelected(episode.recordingId) ?: false, loading)
    }

    override fun onViewRecycled(holder: EpisodeViewHolder) {
        super.onViewRecycled(holder)
        // release runs on every recycled holder, before that holder can be bound to another
        // position.
        holder.release()
    }
}
