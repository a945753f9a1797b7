/*
 * Plays a Playable through an ExoPlayer SimpleExoPlayer, with optional IMA ads, DRM, a latency
 * measurer and a buffer duration chosen per stream. loadPlayable releases any earlier player,
 * builds the content source and, unless ads are skipped, an ads source that wraps it. It then
 * creates a new player and track selector in createPlayer and prepares the source in
 * setPlayerSource, in that order. The ExoPlayer callbacks rebuild the mediaTracks and
 * rendererIndices tables, apply pending audio and text choices and pass each event to the
 * PlayerListener and StreamingListener sets. releasePlayer saves the start time, audio index and
 * text language before clearing the player. Errors, and bitrate changes from settings or the
 * network, reload the current playable from its buffered position.
 */
package app.player.source

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.net.NetworkInfo
import android.os.Handler
import android.util.SparseIntArray
import d.e.coroutines.Logger
import app.ui.toast.ToastFactory
import app.base.AppPreferences
import app.base.BrandConfig
import app.base.StreamSettingsCache
import app.ads.AdReporter
import app.content.NetworkStatus
import app.content.UrlBuilderProvider
import app.player.api.HttpErrorListener
import app.player.api.MediaSource2
import app.player.api.Player2
import app.player.api.PlayerListener
import app.player.api.PlayerViewProvider
import app.player.api.StreamingListener
import app.player.buffer.BufferConfig
import app.player.buffer.SmartBufferManager
import app.storage2.SettingsManager
import app.store.di.ContextStore
import androidx.core.view.isVisible
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.base.Optional
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.model.MediaTrack
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.telemetry.TelemetryReporter
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Registers itself as the ExoPlayer event listener in createPlayer, so the override callbacks
 * below run for whichever player is current. One instance serves many loads. Each loadPlayable
 * replaces the player, selector, ads loader and source, while the listener sets, the track lists
 * and the init-block subscriptions stay for the life of the object.
 */
class ExoStreamPlayer(
    private val streamSettingsCache: StreamSettingsCache,
    private val trackingHelper: TrackingDispatcher,
    private val streamStartupTimeReporter: StreamStartupTimeReporter,
    private val settingsPrefs: SettingsManager,
    private val appPrefs: AppPreferences,
    private val connectivityProvider: NetworkStatus,
    private val exoPlayerFactory: PlayerFactory,
    private val mediaSourceFactory: MediaSourceFactory,
    private val imaAdsLoaderFactory: AdsLoaderFactory,
    private val pingTimeCalculator: ContextStore,
    private val uriProvider: UrlBuilderProvider,
    private val variant: BrandConfig,
    private val adsCompletionUseCase: AdReporter,
    private val toastProvider: ToastFactory,
    private val drmSessionManagerFactory: DrmSessionManagerFactory,
    private val latencyMeasurerFactory: LatencyMeasurerFactory,
    private val bandwidthEstimateListener: BandwidthEstimateListener,
    private val telemetryReporter: TelemetryReporter,
    private val smartBufferManager: SmartBufferManager
) : Player.EventListener, AdPlayer, Player2, app.playback.StreamPlayer {

    /**
     * Created in init with no looper argument, so it is bound to the constructing thread's looper.
     * setPlayerSource passes it to addEventListener, so media source events arrive on that thread.
     */
    private val handler: Handler
    /**
     * A copy-on-write set: each iteration below walks a snapshot, so a listener may add or remove
     * listeners while it is being notified.
     */
    private val playerListeners: CopyOnWriteArraySet<PlayerListener>
    /**
     * Run only by runCallback, which onPlayerError calls for two specific crypto error codes.
     */
    private var callback: Callback? = null

    /**
     * Null before the first createPlayer and after releasePlayer. Every getter below falls back to
     * a default when it is null.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * The BaseChannelListModel added in createPlayer. It is kept so that releasePlayer can remove
     * it from the player.
     */
    private var analyticsListener: AnalyticsListener? = null
    /**
     * Set from loadPlayable's language argument and set to null after the first
     * clearPendingAudioSelection pass, whether or not a track matched.
     */
    private var pendingAudioLanguage: String? = null
    /**
     * Set by setUrl. It stays set across track changes until a text track with that language is
     * selected.
     */
    private var pendingTextLanguage: String? = null
    /**
     * The text language captured by releasePlayer. getUrl reports it while nothing is playing.
     */
    private var selectedTextLanguage: String? = null
    /**
     * Makes the first onTracksChanged with mapped track info call notifyPlayerChanged once per
     * player. releasePlayer resets it.
     */
    private var tracksInitialized: Boolean = false
    /**
     * Kept with mediaSource so that releasePlayer can detach the same listener instance from the
     * same source.
     */
    private var mediaSourceEventListener: MediaSourceEventListener? = null
    private var mediaSource: MediaSource? = null

    /**
     * Set when the IMA loader delivers a manager, and set back to null in releasePlayer.
     */
    private var adsManager: AdsManager? = null
    /**
     * Created per load by createAdsMediaSource. setPlayerSource binds it to the player, and
     * releasePlayer removes its listener and releases it.
     */
    private var adsLoader: ImaAdsLoader? = null
    /**
     * A new selector for each player. onTracksChanged and applyTrackSelection read its
     * currentMappedTrackInfo, and both do nothing useful while it is null.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * The item being played. release sets it to null, and the reload helpers pass this field back
     * into loadPlayable.
     */
    private var playable: Playable? = null
    /**
     * Replaced by setAdListener. It supplies the surface, text output, debug output and ad view
     * group, and createPlayer does nothing while it is null.
     */
    private var viewProvider: PlayerViewProvider? = null

    private var cachedPosition = -1L

    /**
     * A plain HashSet filled by addListener and setAdListener. The notify helpers iterate it
     * directly.
     */
    private val streamingListeners: MutableSet<StreamingListener>
    /**
     * Incremented on every ad STARTED event and not reset by release, so names continue as CS1,
     * CS2, CS3 across loads. COMPLETED and SKIPPED reuse the current value.
     */
    private var adIndex = 0
    /**
     * Starts as HIGH and is replaced by updatePreferredBitrate. loadPlayable passes it to
     * selectWatchUrl to choose the stream URL.
     */
    private var bitrate = Bitrate.HIGH
    /**
     * Stays -1 until updateStartTime sees a buffered position. After that it keeps the last value
     * computed.
     */
    private var startTime = -1L

    /**
     * Set to true on ad STARTED. Set to false on CONTENT_RESUME_REQUESTED and in releasePlayer. It
     * separates ad playback from content in the state getters and in onPlayerStateChanged.
     */
    private var adActive: Boolean = false

    /**
     * Maps a C.TRACK_TYPE_* value to the renderer whose groups produced its tracks. When several
     * renderers produce tracks of the same type, the last one processed is kept.
     */
    private val rendererIndices = SparseIntArray()
    @SuppressLint("UseSparseArrays")
    private val mediaTracks = HashMap<Int, MutableList<MediaTrack>>()
    /**
     * Set by setRetryCount and applied in clearPendingAudioSelection. It stays set until an audio
     * track with that index exists.
     */
    private var pendingAudioTrackIndex = -1
    /**
     * The audio index captured by releasePlayer. getRetryCount returns it while nothing is
     * playing, and it is -1 before the first release.
     */
    private var savedAudioTrackIndex = -1

    /**
     * Content only: true when the player is READY with playWhenReady, or in BUFFERING, while no ad
     * is active.
     */
    override fun isBuffering(): Boolean {
        return (isPlaying() || isBufferingState) && !adActive && !isPausedState
    }

    /**
     * The ad counterpart of isBuffering. resumeAd uses it as its guard.
     */
    override fun isAdPaused(): Boolean {
        return (isPlaying() || isBufferingState) && adActive && !isPausedState
    }

    override val isLivePlaying: Boolean get() = isPlaying() && playable is LivePlayableData

    override val isReplayPlaying: Boolean get() = isPlaying() && playable is com.lanvonex.core.player.types.ReplayPlayable

    /**
     * An active ad counts as prepared in any player state.
     */
    override fun isPrepared(): Boolean {
        return isPlaying() || isBufferingState || adActive
    }

    override fun isReady(): Boolean {
        return duration != -9223372036854775807L
    }

    /**
     * For example, an index of 2 gives "CS2". The name labels the ad tracking events.
     */
    private fun createAdName(i: Int): String {
        return "CS$i"
    }

    /**
     * Builds a new ads loader from the playable's adInfo, which may be null, and stores it in
     * adsLoader. It registers adsLoadedListener and telemetryReporter for manager-loaded events,
     * then asks the factory to wrap the content source with the VAST URL.
     */
    private fun createAdsMediaSource(source: MediaSource?): MediaSource? {
        val adInfo = playable?.streamInfo?.adInfo
        adsLoader = this.imaAdsLoaderFactory.createAdsLoader(adInfo)
        adsLoader?.getAdsLoader()?.addAdsLoadedListener(adsLoadedListener)
        this.adsLoader?.run {
            getAdsLoader()?.addAdsLoadedListener(telemetryReporter)
        }
        return this.mediaSourceFactory.createAdsMediaSource(source, viewProvider, adsLoader, adInfo?.vastUrl)
    }

    /**
     * The track is enabled only when the current selection refers to this exact group object,
     * compared by reference, and its indexOf for track i differs from C.LENGTH_UNSET. A null
     * selection gives a disabled track.
     */
    private fun createTrack(group: TrackGroup, i: Int, selection: TrackSelection?): MediaTrack {
        val track = MediaTrack(group.getFormat(i))
        track.setEnabled(selection != null && selection.getTrackGroup() === group && selection.indexOf(i) != C.LENGTH_UNSET)
        return track
    }

    /**
     * Runs after each tracks change. An index match is checked before a language match for each
     * track, but the pass does not stop after a match. With index 0 pending and language "de" on
     * track 2, track 0 is selected and then track 2, and the last call sets the parameters that
     * remain. A pending index that matches no track survives, while the language is always
     * cleared.
     */
    private fun clearPendingAudioSelection() {
        if (!pendingAudioLanguage.isNullOrEmpty() || pendingAudioTrackIndex >= 0) {
            getTracks(C.TRACK_TYPE_AUDIO).forEachIndexed { i, track ->
                when {
                    pendingAudioTrackIndex == i -> {
                        selectTrack(C.TRACK_TYPE_AUDIO, i)
                        pendingAudioTrackIndex = -1
                    }
                    !pendingAudioLanguage.isNullOrEmpty() && track.getLanguageIso() == pendingAudioLanguage -> {
                        selectTrack(C.TRACK_TYPE_AUDIO, i)
                        pendingAudioTrackIndex = -1
                    }
                }
            }
            pendingAudioLanguage = null
        }
    }

    /**
     * Selects the first text track whose language equals the pending one, then clears the pending
     * value. With no match, the value waits for a later tracks change.
     */
    private fun clearPendingTextSelection() {
        if (pendingTextLanguage != null) {
            getTracks(C.TRACK_TYPE_TEXT).forEachIndexed { i, track ->
                if (pendingTextLanguage == track.getLanguageIso()) {
                    selectTrack(C.TRACK_TYPE_TEXT, i)
                    pendingTextLanguage = null
                }
            }
        }
    }

    /**
     * Lists returned earlier by getTracks are these same objects, so callers holding them see them
     * emptied here.
     */
    private fun clearTracks() {
        rendererIndices.clear()
        mediaTracks.keys.forEach {
            mediaTracks[it]?.clear()
        }
    }

    /**
     * Uses wifiBitrate when connectivityProvider.isConnectedOrTv() is true, otherwise
     * mobileBitrate, both from the current settings.
     */
    private val preferredBitrate: Bitrate
        get() {
            val settings = settingsPrefs.settings
            return if (connectivityProvider.isConnectedOrTv()) settings.wifiBitrate else settings.mobileBitrate
        }

    /**
     * Only player listeners that also implement HttpErrorListener are called. The return value
     * tells onPlayerError whether anyone handled the error, which decides whether the player is
     * kept.
     */
    private fun notifyHttpError(e: HttpDataSource.HttpDataSourceException): Boolean {
        val listeners = ArrayList<HttpErrorListener>()
        for (listener in playerListeners) {
            if (listener is HttpErrorListener) {
                listeners.add(listener)
            }
        }
        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                listener.onHttpError(e)
            }
            return true
        }
        return false
    }

    /**
     * Both a stream type and a view provider are required. Without them it only logs, leaving
     * simpleExoPlayer as release left it, so setPlayerSource then logs too and nothing plays.
     */
    private fun createPlayer(
        type: StreamType?,
        control: LoadControl,
        playWhenReady: Boolean
    ) {
        val provider = viewProvider
        if (type != null && provider != null) {
            // A new adaptive selector for each player. Overrides set through applyTrackSelection
            // therefore do not carry over to a reloaded player.
            val selector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
            trackSelector = selector
            val player = exoPlayerFactory.createPlayer(selector, control)
            simpleExoPlayer = player
            // A SurfaceView is preferred when the provider has one. Otherwise its raw Surface is
            // used.
            if (provider.getSurfaceView() != null) {
                player.setVideoSurfaceView(provider.getSurfaceView())
            } else {
                player.setVideoSurface(provider.getSurface())
            }
            player.addListener(this)
            // Built from the selector, stream type and debug output, and kept in analyticsListener
            // so releasePlayer can remove it.
            val listener = BaseChannelListModel(selector, type, provider.getVideoFormatDebugOutput())
            analyticsListener = listener
            player.addAnalyticsListener(listener)
            player.addAnalyticsListener(bandwidthEstimateListener)
            val textOutput = provider.getTextOutput()
            textOutput?.let {
                player.addTextOutput(it)
            }
            // Set before prepare, so a true value starts playback as soon as the source is ready.
            player.setPlayWhenReady(playWhenReady)
            return
        }
        Logger.warn(LogTag.getTag(), "Invalid initialization of ExoPlayer")
    }

    /**
     * Returns false with no player, because a null state never equals STATE_BUFFERING.
     */
    private val isBufferingState: Boolean
        get() = simpleExoPlayer?.getPlaybackState() == Player.STATE_BUFFERING

    /**
     * A READY player that is not set to play when ready counts as paused.
     */
    private val isPausedState: Boolean
        get() {
            val player = simpleExoPlayer
            return player != null &&
                    player.getPlaybackState() == Player.STATE_READY &&
                    !player.getPlayWhenReady()
        }

    /**
     * While playing, it reads the enabled text track live. Otherwise it returns the language saved
     * by the last releasePlayer.
     */
    private val selectedTextLanguageTrack: String?
        get() {
            if (isPlaying()) {
                return enabledTextLanguage
            }
            return selectedTextLanguage
        }

    /**
     * Returns null when no text track is enabled, including before any tracks change and after
     * releasePlayer has cleared the lists.
     */
    val enabledTextLanguage: String?
        get() {
            val track = getSelectedTrack(C.TRACK_TYPE_TEXT)
            return if (track != null && track.isEnabled()) {
                track.getLanguageIso()
            } else {
                null
            }
        }

    fun getCallback(): Callback? {
        return callback
    }

    /**
     * Returns the selected audio track index while playing, otherwise the index saved at the last
     * release. setRetryCount feeds a value back as the pending index for the next load.
     */
    override fun getRetryCount(): Int {
        return if (isPlaying())
            getSelectedTrackIndex(C.TRACK_TYPE_AUDIO)
        else
            savedAudioTrackIndex
    }

    /**
     * Called once for each loaded ads manager. It passes the manager's cue points to every
     * streaming listener's onBitrateSamples.
     */
    private fun notifyCuePoints(manager: AdsManager) {
        val iterator = streamingListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as StreamingListener
            listener.onBitrateSamples(manager.getAdCuePoints())
        }
    }

    /**
     * Called on each ad STARTED event, right after notifySeekCompleted.
     */
    private fun notifyFinished() {
        val iterator = streamingListeners.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as StreamingListener).onFinished()
        }
    }

    private fun notifySeekCompleted() {
        val iterator = streamingListeners.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as StreamingListener).onSeekCompleted()
        }
    }

    /**
     * Runs on STATE_ENDED. It marks the playable's progress with updateZapiProgress(true), then
     * calls onStarted on each streaming listener.
     */
    private fun playbackEnded() {
        if (playable != null) {
            playable?.updateZapiProgress(true)
        }
        val iterator2 = streamingListeners.iterator()
        while (iterator2.hasNext()) {
            (iterator2.next() as StreamingListener).onStarted()
        }
    }

    /**
     * Reports content start to the startup reporter and calls onBuffering on each streaming
     * listener. It runs on READY with playWhenReady outside an ad, and on
     * CONTENT_RESUME_REQUESTED.
     */
    private fun notifyContentStarted() {
        streamStartupTimeReporter.onContentStarted()
        val streamingSet = streamingListeners.iterator()
        while (streamingSet.hasNext()) {
            (streamingSet.next() as StreamingListener).onBuffering()
        }
    }

    private fun notifyStopped() {
        val iterator = streamingListeners.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as StreamingListener).onStopped()
        }
    }

    /**
     * Called from setPlayerSource after each prepare, and from the first onTracksChanged with
     * mapped info for each player.
     */
    private fun notifyPlayerChanged() {
        val iterator = streamingListeners.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as StreamingListener).onPlayerChanged(this)
        }
    }

    /**
     * The pending selections only change selector parameters. The enabled flags in mediaTracks
     * still show the selection that led to this call until the next onTracksChanged rebuilds them.
     */
    private fun onTracksResolved() {
        clearPendingAudioSelection()
        clearPendingTextSelection()
        notifyStopped()
    }

    /**
     * Recomputes the value from the buffered position first, so each call can return a newer
     * value.
     */
    override fun getStartTime(): Long {
        updateStartTime()
        return startTime
    }

    /**
     * Returns a text language code, live while playing, otherwise the one saved at release.
     */
    override fun getUrl(): String? {
        return selectedTextLanguageTrack
    }

    /**
     * startTime becomes the buffered position minus the pre-roll length. For example, 95000
     * buffered with a 30000 pre-roll gives 65000. With no playable, or a buffered position of -1,
     * the previous value is kept.
     */
    private fun updateStartTime() {
        var position: Long
        var streamTimeOffset: Long
        position = getBufferedPosition()
        playable?.let {
            streamTimeOffset = it.preRollDuration
            if (position != -1L) {
                startTime = position - streamTimeOffset
            }
        }
    }

    /**
     * The steps run in this order: attach the format listener, prepare, bind the ads loader to the
     * player, seek if a start position was given, notify a player change, then call onEnded on
     * each player listener. A null start position means no seek.
     */
    private fun setPlayerSource(source: MediaSource?, startPosition: Long?) {
        val player = simpleExoPlayer
        if (source != null && player != null) {
            mediaSource = source
            val listener = object : NoOpMediaSourceEventListener() {
                override fun onDownstreamFormatChanged(
                    windowIndex: Int,
                    mediaPeriodId: MediaSource.MediaPeriodId?,
                    mediaLoadData: MediaLoadData
                ) {
                    // On each downstream format change, the surface view is shown only while
                    // player.hasVideoStream() is true.
                    viewProvider?.getSurfaceView()?.let { surfaceView ->
                        surfaceView.isVisible = player.hasVideoStream()
                    }
                }
            }
            mediaSourceEventListener = listener
            source.addEventListener(handler, listener)
            player.prepare(source)
            adsLoader?.setPlayer(player)
            startPosition?.let { this@ExoStreamPlayer.seekTo(it) }
            notifyPlayerChanged()
            val iterator = playerListeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as PlayerListener).onEnded()
            }
            return
        }
        Logger.warn(LogTag.getTag(), "Player was not initialized")
    }

    /**
     * READY together with isEnded(), which in the code returns playWhenReady. Both are needed, so
     * a paused READY player is not playing.
     */
    override fun isPlaying(): Boolean {
        return simpleExoPlayer?.getPlaybackState() == Player.STATE_READY
                && isEnded()
    }

    /**
     * Returns the player's playWhenReady flag, or true when no player exists.
     */
    override fun isEnded(): Boolean {
        return simpleExoPlayer?.getPlayWhenReady() ?: true
    }

    override val duration: Long get() {
        return simpleExoPlayer?.getDuration() ?: C.TIME_UNSET
    }

    /**
     * Returns the position of the first enabled track in the type's list, or C.INDEX_UNSET when
     * none is enabled or the type has no list.
     */
    fun getSelectedTrackIndex(i: Int): Int {
        mediaTracks[i]?.forEachIndexed { index, mediaTrack ->
            if (mediaTrack.isEnabled()) {
                return index
            }
        }
        return C.INDEX_UNSET
    }

    /**
     * Goes through getTracks and checks the bounds and the enabled flag again, so any miss gives
     * null rather than an exception.
     */
    fun getSelectedTrack(i: Int): MediaTrack? {
        val selectedTrackIndex = getSelectedTrackIndex(i)
        if (selectedTrackIndex <= -1) {
            return null
        }
        val tracks = getTracks(i)
        if (selectedTrackIndex >= tracks.size) {
            return null
        }
        val track = tracks[selectedTrackIndex]
        return if (track.isEnabled) {
            track
        } else {
            null
        }
    }

    /**
     * For the three types put in init it returns the live internal list. Any other type gets a new
     * empty list.
     */
    override fun getTracks(i: Int): List<MediaTrack> {
        return mediaTracks[i] ?: ArrayList()
    }

    /**
     * Sets playWhenReady to true, which plays or resumes, and reports play to telemetry. resumeAd
     * relies on this.
     */
    override fun stop2() {
        simpleExoPlayer?.setPlayWhenReady(true)
        telemetryReporter.reportPlay()
    }

    override fun pause() {
        simpleExoPlayer?.setPlayWhenReady(false)
        telemetryReporter.reportPause()
    }

    override fun setVolume(f: Float) {
        simpleExoPlayer?.setVolume(f)
    }

    /**
     * Works only after onTracksChanged has recorded a renderer for the type and while the selector
     * has mapped info. Otherwise it returns false. A null track disables that renderer. Otherwise
     * the first format in the renderer's groups whose id equals the track's id becomes a
     * SelectionOverride and the renderer is enabled again. A match at group 1, position 0 gives an
     * override of (1, 0).
     */
    fun applyTrackSelection(i: Int, track: MediaTrack?): Boolean {
        val defaultTrackSelector = trackSelector ?: return false
        val mappedTrackInfo = defaultTrackSelector.currentMappedTrackInfo ?: return false
        if (this.mediaTracks[i] != null) {
            val rendererIndex = rendererIndices.get(i, C.INDEX_UNSET)
            if (rendererIndex != C.INDEX_UNSET && rendererIndex < mappedTrackInfo.getRendererCount()) {
                val builder = defaultTrackSelector.buildUponParameters()
                if (track == null) {
                    builder.setRendererDisabled(rendererIndex, true)
                    defaultTrackSelector.setParameters(builder)
                    return true
                }
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                var groupIndex = -1
                var tracksIndex = -1
                // The labelled break leaves both loops at the first id match. Later groups with
                // the same id are not reached.
                search@ for (groupPosition in 0 until trackGroups.length) {
                    val group = trackGroups.get(groupPosition)
                    for (trackPosition in 0 until group.length) {
                        if (track.getId() == group.getFormat(trackPosition).id) {
                            groupIndex = groupPosition
                            tracksIndex = trackPosition
                            break@search
                        }
                    }
                }

                if (tracksIndex != -1 && groupIndex != -1) {
                    val override = DefaultTrackSelector.SelectionOverride(groupIndex, tracksIndex)
                    builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override)
                    builder.setRendererDisabled(rendererIndex, false)
                    defaultTrackSelector.setParameters(builder)
                    return true
                }
                // No format with that id exists in this renderer's groups, so the parameters stay
                // unchanged.
                return false
            }

        }
        return false
    }

    override fun setEventListener(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Returns -1 when there is no player or the duration is unset. updateStartTime and
     * reloadPosition treat -1 as no position.
     */
    override fun getBufferedPosition(): Long {
        var bufferedTask: Long
        val player: SimpleExoPlayer? = simpleExoPlayer
        bufferedTask = -1L
        if (player != null) {
            if (duration == C.TIME_UNSET)
                bufferedTask = -1L
            else
                bufferedTask = player.getBufferedPosition()
            return bufferedTask
        }
        return bufferedTask
    }

    /**
     * A live playable flagged catchUp. loadPlayable builds no ads source for it.
     */
    fun isLivePreview(playable: Playable): Boolean {
        return playable is LivePlayableData && playable.catchUp
    }

    /**
     * A null playable is ignored, and nothing is released. When login is disabled in the brand
     * config, it returns before release, so the earlier player keeps running.
     */
    fun loadPlayable(
        newPlayable: Playable?,
        skipAds: Boolean,
        playWhenReady: Boolean,
        startOffset: Long,
        language: String?
    ) {
        if (newPlayable != null) {
            if (!variant.isLoginEnabled) {
                return
            }
            // Releasing first saves the old player's start time, audio index and text language
            // before the new source is built.
            release()
            playable = newPlayable

            // The pre-roll length is added to the requested offset, so the player seeks past any
            // pre-roll. An offset of -1 means no offset. For example, a 30000 ms pre-roll with
            // startOffset = 5000 gives 35000, and with startOffset = -1 gives 30000.
            var startPosition: Long? = newPlayable.preRollDuration + if (startOffset == -1L) 0L else startOffset

            // A live stream whose computed start is 0 gets no seek at all, so it starts at the
            // player's default position.
            val isLive = newPlayable is LivePlayableData
            if (isLive && startPosition == 0L) {
                startPosition = null
            }

            // The URL depends on the current bitrate. With no URL the host is "", and that host is
            // still passed to setHost.
            val selectWatchUrl = newPlayable.selectWatchUrl(bitrate)
            val host: String =
                selectWatchUrl?.url?.let { uriProvider.createBuilderFrom(it).build().host } ?: ""
            pingTimeCalculator.setHost(host)

            // A latency measurer exists only when the playable has trackingInfo. It gets the
            // player once that player exists.
            val latencyMeasurer: LatencyMeasurer? = newPlayable.trackingInfo?.let { latencyMeasurerFactory.create(it) }

            // One buffer duration feeds the load control, the media source and telemetry, so all
            // three use the same value.
            val bufferDuration = smartBufferManager.getBufferDuration(isLive)
            Logger.debug(LogTag.getTag(), "Setting stream using buffer $bufferDuration")

            val manager =
                drmSessionManagerFactory.createDrmSessionManagerForPlayable(newPlayable, selectWatchUrl)
            val contentMediaSource = mediaSourceFactory
                .createMediaSource(newPlayable, selectWatchUrl, latencyMeasurer, bufferDuration.toLong(), manager)

            // Ads are skipped when skipAds is set or for a catch-up live playable. Reloads after
            // errors pass skipAds = true, so a reloaded stream never replays ads.
            val adsMediaSource =
                if (skipAds || isLivePreview(newPlayable))
                    null
                else
                    createAdsMediaSource(contentMediaSource)
            if (adsMediaSource != null) {
                streamStartupTimeReporter.onAdsExpected()
            }
            // This replaces any earlier pending language, including with null.
            pendingAudioLanguage = language
            createPlayer(newPlayable.streamType, BufferConfig.createLoadControl(bufferDuration), playWhenReady)
            val player = simpleExoPlayer
            // createPlayer may leave the player null, in which case the measurer, telemetry and
            // buffer manager are not attached.
            if (player != null) {
                latencyMeasurer?.setPlayer(player)
                // Telemetry is attached unless it is force-disabled in the app preferences.
                if (!appPrefs.isPlaybackTelemetryForceDisabled) {
                    telemetryReporter.setPlayer(
                        player,
                        viewProvider?.getSurfaceView(),
                        appPrefs.isPlaybackTelemetryForceEnabled,
                        bufferDuration
                    )
                }
                smartBufferManager.attachPlayer(player)
            }

            setPlayerSource(
                if (adsMediaSource != null)
                    adsMediaSource
                else
                    contentMediaSource,
                startPosition
            )
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    override fun getCurrentPosition(): Long {
        val simpleExoPlayer = this.simpleExoPlayer
        return if (simpleExoPlayer != null) simpleExoPlayer.getCurrentPosition() else 0
    }

    /**
     * Returns isPausedState alone: a READY player that is not set to play when ready, whether or
     * not an ad is active.
     */
    override fun isAdPlaying(): Boolean {
        return isPausedState
    }

    fun setAdActive(z: Boolean) {
        adActive = z
    }

    /**
     * Runs on every settings change and every network emission. It compares by reference, stores
     * the new value even when not playing so the next load uses it, and reloads only when the
     * value changed and isPlaying() is true.
     */
    protected fun updatePreferredBitrate() {
        val preferredBitrate = this.preferredBitrate
        if (bitrate === preferredBitrate) {
            return
        }
        Logger.debug(LogTag.getTag(), "updatePreferredBitrate: " + preferredBitrate.name)
        bitrate = preferredBitrate
        this.reloadIfPlaying()
    }

    private fun releaseAdView() {
        this.viewProvider?.adViewGroup?.removeAllViews()
    }

    /**
     * The player is stopped before releasePlayer. The position is saved only when no ad is active,
     * so an ad position never replaces the content position. Player listeners get onReady only
     * when a player existed, but playable is set to null in every case.
     */
    override fun release() {
        val player = simpleExoPlayer
        if (player is BasePlayer) {
            player.stop()
            if (!this.adActive) {
                playable?.updateZapiProgress(newPosition = getStartTime())
                streamSettingsCache.lastStreamPosition = this.getStartTime()
            }
            releasePlayer()
            for (listener in playerListeners) {
                listener.onReady()
            }
        }
        playable = null
    }

    /**
     * Rebuilds the track tables from scratch on every change, then applies pending selections and
     * notifies listeners.
     */
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        clearTracks()
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
        // With no mapped info, the lists stay empty but the pending selections and notifyStopped
        // still run.
        if (mappedTrackInfo == null) {
            onTracksResolved()
        } else {
            val rendererCount = mappedTrackInfo.getRendererCount()
            for (rendererIndex in 0 until rendererCount) {
                val rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                val selection = trackSelections.get(rendererIndex)
                val groupCount = rendererTrackGroups.length
                if (groupCount > 0) {
                    for (groupIndex in 0 until groupCount) {
                        val group = rendererTrackGroups.get(groupIndex)
                        if (group.length > 0) {
                            val trackType: Int
                            // The type comes from the first format's MIME type. Only TTML counts
                            // as text, so other subtitle formats are left out of the lists.
                            val str = group.getFormat(0).sampleMimeType
                            trackType = when {
                                MimeTypes.isVideo(str) -> C.TRACK_TYPE_VIDEO
                                MimeTypes.isAudio(str) -> C.TRACK_TYPE_AUDIO
                                MimeTypes.APPLICATION_TTML == str -> C.TRACK_TYPE_TEXT
                                else -> -1
                            }
                            if (trackType != -1) {
                                val adaptiveSupport =
                                    mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false)
                                val list = mediaTracks[trackType]
                                val trackCount = group.length
                                // An adaptive group is listed as a single track
                                if (trackCount < 2 ||
                                    !(RendererCapabilities.ADAPTIVE_SEAMLESS == adaptiveSupport ||
                                        RendererCapabilities.ADAPTIVE_NOT_SEAMLESS == adaptiveSupport)
                                ) {
                                    for (trackIndex in 0 until trackCount) {
                                        // Only tracks the renderer reports as handled are listed,
                                        // and only then is the renderer recorded for the type.
                                        if (C.FORMAT_HANDLED ==
                                            mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                                        ) {
                                            list?.add(createTrack(group, trackIndex, selection))
                                            rendererIndices.put(trackType, rendererIndex)
                                        }
                                    }
                                } else {
                                    list?.add(createTrack(group, 0, selection))
                                    rendererIndices.put(trackType, rendererIndex)
                                }
                            }
                        }
                    }
                }
            }
            // This runs once per player. releasePlayer resets the flag, so the next player
            // notifies again.
            if (!tracksInitialized) {
                notifyPlayerChanged()
                tracksInitialized = true
            }
            onTracksResolved()
        }
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}

    /**
     * Maps each ExoPlayer state to PlayerListener calls as written: IDLE calls onVolumeChanged(0),
     * BUFFERING calls onPlay, READY calls onSeekCompleted or onPrepared depending on
     * playWhenReady, and ENDED calls onPaused after playbackEnded.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                Logger.debug(LogTag.getTag(), "onPlayerStateChanged -> onPlayerIdle")
                val iterator = playerListeners.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as PlayerListener).onVolumeChanged(0)
                }
            }

            Player.STATE_BUFFERING -> {
                Logger.debug(LogTag.getTag(), "onPlayerStateChanged -> onPlayerBuffering")
                val iterator = playerListeners.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as PlayerListener).onPlay()
                }
            }

            Player.STATE_READY -> {
                Logger.debug(
                    LogTag.getTag(),
                    if (playWhenReady) "onPlayerStateChanged -> onPlayerIsPlaying" else "onPlayerStateChanged -> onPlayerPaused"
                )
                // This runs on every READY callback outside an ad, not only the first. It reports
                // the video bitrate, or -1 when there is no video format, and the buffered
                // duration.
                if (!adActive) {
                    simpleExoPlayer?.let {
                        streamStartupTimeReporter.onContentReady(
                            it.getVideoFormat()?.bitrate ?: -1,
                            it.getTotalBufferedDuration()
                        )
                    }
                }
                if (playWhenReady) {
                    val iterator = playerListeners.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as PlayerListener).onSeekCompleted()
                    }
                    // While an ad plays, content start is reported later, on
                    // CONTENT_RESUME_REQUESTED.
                    if (!adActive) {
                        notifyContentStarted()
                    }
                } else {
                    val iterator = playerListeners.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as PlayerListener).onPrepared()
                    }
                }
            }

            Player.STATE_ENDED -> {
                Logger.debug(LogTag.getTag(), "onPlayerStateChanged -> onPlayerFinished")
                playbackEnded()
                val iterator = playerListeners.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as PlayerListener).onPaused()
                }
            }
        }
    }

    fun e(z1: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    fun f(i: Int) {}

    override fun onSeekProcessed() {}

    @SuppressLint("ObsoleteSdkInt")
    override fun onPlayerError(exoPlaybackException: ExoPlaybackException) {
        Logger.error(LogTag.getTag(), "onPlayError", exoPlaybackException)
        var errorTracked = false
        var keepPlayer = true
        val cause = exoPlaybackException.cause
        // A behind-live-window error reloads without ads. errorTracked stays false, so the generic
        // hit below is sent with "BehindLiveWindowException" as its label.
        if (cause is BehindLiveWindowException) {
            reloadIfNotPlaying(true)
        } else if (cause is MediaCodec.CryptoException) {
            // The crypto label is the exception's simple class name, an underscore, then its
            // numeric error code.
            trackingHelper.dispatchTrackingHit(
                null,
                null,
                Tracking.Feature.ERROR,
                Tracking.Event.EXO_PLAYER,
                cause.javaClass.simpleName + "_" + cause.errorCode,
                null,
                null
            )
            // Insufficient output protection and an unsupported operation hand control to the
            // callback. Every other code reloads the stream, which then plays without ads.
            when (cause.errorCode) {
                MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION,
                MediaCodec.CryptoException.ERROR_UNSUPPORTED_OPERATION -> runCallback()

                else -> reloadIfNotPlaying(true)
            }
            errorTracked = true
        } else {
            // Only an HttpDataSourceException that reached at least one HttpErrorListener keeps
            // keepPlayer true. Every other cause in this branch ends in release and onError below.
            keepPlayer = cause is HttpDataSource.HttpDataSourceException && notifyHttpError(cause)
        }
        // The label is the cause's simple class name, or "ExoPlaybackException" when there is no
        // cause.
        if (!errorTracked) {
            trackingHelper.dispatchTrackingHit(
                null,
                null,
                Tracking.Feature.ERROR,
                Tracking.Event.EXO_PLAYER,
                exoPlaybackException.cause?.javaClass?.simpleName
                    ?: ExoPlaybackException::class.java.simpleName,
                null,
                emptyMap()
            )
        }
        // The behind-live-window and crypto branches leave keepPlayer true, so the player is not
        // released there; those paths either reload or run the callback instead.
        if (!keepPlayer) {
            // The playable is kept, so a later reload can still find it. Player listeners then get
            // onBuffering.
            releasePlayer()
            val iterator = playerListeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as PlayerListener).onBuffering()
            }
        }
    }

    /**
     * The start time, audio index and text language are read first, because they need the live
     * player and the still-filled track lists that are cleared further down. It does not touch
     * playable. release handles that.
     */
    private fun releasePlayer() {
        updateStartTime()
        savedAudioTrackIndex = getSelectedTrackIndex(C.TRACK_TYPE_AUDIO)
        selectedTextLanguage = enabledTextLanguage
        telemetryReporter.release()
        smartBufferManager.detachPlayer()
        val player = simpleExoPlayer
        if (player != null) {
            player.release()
            analyticsListener?.let { player.removeAnalyticsListener(it) }
            player.removeAnalyticsListener(bandwidthEstimateListener)
            simpleExoPlayer = null
        }
        analyticsListener = null
        val source = mediaSource
        if (source != null) {
            mediaSourceEventListener?.let { source.removeEventListener(it) }
            mediaSource = null
        }
        mediaSourceEventListener = null
        setAdActive(false)
        releaseAdView()
        tracksInitialized = false
        trackSelector = null
        clearTracks()
        val ads = adsLoader
        if (ads != null) {
            ads.getAdsLoader().removeAdsLoadedListener(adsLoadedListener)
            adsLoader = null
            ads.release()
        }
        adsManager = null
        cachedPosition = -1L
    }

    /**
     * Does nothing when no callback was set.
     */
    private fun runCallback() {
        getCallback()?.run()
    }

    /**
     * Called with force = true by onPlayerError, and with the muted flag by setMuted. Without
     * force, it reloads only when nothing is playing.
     */
    private fun reloadIfNotPlaying(force: Boolean) {
        if (force || !isPlaying()) {
            // force = true reloads even while playing. The stream resumes from the buffered position
            // without ads.
            this.loadPlayable(playable, true, true, reloadPosition(), pendingAudioLanguage)
        }
    }

    private fun reloadIfPlaying() {
        if (isPlaying()) {
            // The bitrate reload keeps ads (skipAds = false) and happens only while playing.
            this.loadPlayable(playable, false, true, reloadPosition(), pendingAudioLanguage)
        }
    }

    /**
     * Removes the pre-roll from the buffered position because loadPlayable adds it back. For
     * example, 95000 buffered with a 30000 pre-roll gives 65000, which loadPlayable turns back
     * into 95000. With no buffered position, -1 is returned and the reload starts right after the
     * pre-roll.
     */
    private fun reloadPosition(): Long {
        val position = getBufferedPosition()
        return if (position == -1L) -1L else position - (playable?.preRollDuration ?: 0L)
    }

    /**
     * The value is stored only. It is applied the next time tracks are resolved.
     */
    override fun setUrl(lang: String?) {
        pendingTextLanguage = lang
    }

    /**
     * Moves the streaming listener registration from the old provider to the new one. The surface
     * and text output are read only in createPlayer, so a running player keeps the old ones.
     */
    override fun setAdListener(videoRenderer: PlayerViewProvider) {
        viewProvider?.let { it.getStreamingListener()?.let { iStreamingListener -> removeListener(iStreamingListener) } }
        viewProvider = videoRenderer
        viewProvider?.getStreamingListener()?.let { addListener(it) }
    }

    override val type: MediaSource2.SourceType get() {
        return MediaSource2.SourceType.LOCAL
    }

    /**
     * Does nothing when there is no player.
     */
    override fun seekTo(l: Long) {
        simpleExoPlayer?.seekTo(l)
    }

    /**
     * Duplicates collapse because the backing set is a HashSet.
     */
    override fun addListener(streamingListener: StreamingListener) {
        if (streamingListener != null) {
            streamingListeners.add(streamingListener)
        }
    }

    override fun removeListener(streamingListener: StreamingListener) {
        streamingListeners.remove(streamingListener)
    }

    /**
     * Reports false whatever the playable is. isLivePlaying checks the playable type instead.
     */
    override fun isLive(): Boolean {
        return false
    }

    /**
     * true forces a reload without ads from the buffered position, even while playing. false
     * reloads only when nothing is playing.
     */
    override fun setMuted(z: Boolean) {
        reloadIfNotPlaying(z)
    }

    /**
     * The index waits in pendingAudioTrackIndex and is applied after the next tracks change. An
     * index that no track reaches stays pending.
     */
    override fun setRetryCount(v: Int) {
        pendingAudioTrackIndex = v
    }

    /**
     * An index outside the list, such as -1, becomes a null track, which disables the renderer for
     * that type. For example, text with -1 turns text tracks off. A type with no list returns
     * false.
     */
    override fun selectTrack(i: Int, i2: Int): Boolean {
        Logger.debug(LogTag.getTag(), "setSelectedTrack: $i, $i2")
        val list = mediaTracks[i]
        list?.let {
            val mediaTrack = when (i2) {
                in 0 until it.size -> it[i2]
                else -> null
            }
            return applyTrackSelection(i, mediaTrack)
        }
        return false
    }

    override fun addListener(playerStateListener: PlayerListener) {
        playerListeners.add(playerStateListener)
    }

    override fun removeListener(playerStateListener: PlayerListener) {
        playerListeners.remove(playerStateListener)
    }

    /**
     * Delegates to loadPlayable with the same arguments.
     */
    override fun prepare(
        playable: Playable,
        skipAds: Boolean,
        playWhenReady: Boolean,
        startOffset: Long,
        language: String?
    ) {
        loadPlayable(playable, skipAds, playWhenReady, startOffset, language)
    }

    /**
     * stop2 runs only while isAdPaused() holds: an ad is active and the player is BUFFERING, or
     * READY with playWhenReady.
     */
    override fun resumeAd() {
        if (isAdPaused()) {
            stop2()
        }
    }

    /**
     * Runs for each loaded ads manager. It sends the cue points, attaches the event handler and
     * stores the manager. The handler drives adActive, the startup reporter, the ad tracking names
     * and the live ad report fetch.
     */
    private val adsLoadedListener: AdsLoader.AdsLoadedListener =
        AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
            val adEventListener = AdEvent.AdEventListener { adEvent ->
                when (adEvent.getType()) {
                    // Marks the ad as active before notifying listeners, then increments adIndex
                    // so the START event carries the new name.
                    AdEvent.AdEventType.STARTED -> {
                        Logger.debug(LogTag.getTag(), "AdEvent: STARTED")
                        setAdActive(true)
                        notifySeekCompleted()
                        notifyFinished()
                        streamStartupTimeReporter.onAdsStarted()
                        adIndex += 1
                        trackingHelper.trackEvent(
                            null,
                            null,
                            Tracking.Feature.ADVERTISING,
                            Tracking.Event.START,
                            createAdName(adIndex)
                        )
                    }

                    AdEvent.AdEventType.COMPLETED -> {
                        Logger.debug(LogTag.getTag(), "AdEvent: COMPLETED")
                        trackingHelper.trackEvent(
                            null,
                            null,
                            Tracking.Feature.ADVERTISING,
                            Tracking.Event.COMPLETE,
                            createAdName(adIndex)
                        )
                    }

                    AdEvent.AdEventType.SKIPPED -> {
                        Logger.debug(LogTag.getTag(), "AdEvent: SKIPPED")
                        trackingHelper.trackEvent(
                            null,
                            null,
                            Tracking.Feature.ADVERTISING,
                            Tracking.Event.SKIP,
                            createAdName(adIndex)
                        )
                        // For live playables only, as subscribeAdCompletion checks. THIRD_QUARTILE
                        // triggers the same call.
                        subscribeAdCompletion()
                    }

                    AdEvent.AdEventType.CLICKED -> Logger.debug(LogTag.getTag(), "AdEvent: CLICKED")
                    AdEvent.AdEventType.FIRST_QUARTILE,
                    AdEvent.AdEventType.MIDPOINT,
                    AdEvent.AdEventType.THIRD_QUARTILE -> {
                        run {
                            Logger.debug(LogTag.getTag(), "AdEvent: ${adEvent.getType().name}")
                            if (adEvent.getType() == AdEvent.AdEventType.THIRD_QUARTILE) {
                                subscribeAdCompletion()
                            }
                        }
                    }

                    AdEvent.AdEventType.LOG -> {
                        // Missing errorCode or errorMessage entries appear as "null" in the logged
                        // text.
                        val adData = adEvent.getAdData()
                        val s1 =
                            "Ads: Code: ${adData["errorCode"]}, message: ${adData["errorMessage"]}"
                        Logger.debug(LogTag.getTag(), s1)
                    }

                    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> Logger.debug(
                        LogTag.getTag(),
                        "AdEvent: CONTENT_PAUSE_REQUESTED"
                    )
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                        Logger.debug(LogTag.getTag(), "AdEvent: CONTENT_RESUME_REQUESTED")
                        // Clears the ad flag first, so the state getters treat playback as content
                        // again before the content-start notifications go out.
                        setAdActive(false)
                        notifyContentStarted()
                    }
                    else -> {}
                }
            }
            val adsManager = adsManagerLoadedEvent.getAdsManager()
            notifyCuePoints(adsManager)
            adsManager.addAdEventListener(adEventListener)
            this.adsManager = adsManager
        }

    /**
     * Fetches the ad report only when the current playable is live, and subscribes through
     * subscribeWithErrorLog.
     */
    private fun subscribeAdCompletion() {
        if (playable is LivePlayableData) {
            adsCompletionUseCase.fetchAdReport().subscribeWithErrorLog()
        }
    }

    /**
     * Passed as the error handler of the network subscription in init, so an error from that
     * stream is accepted without further action.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }

    init {
        this.handler = Handler()
        this.playerListeners = CopyOnWriteArraySet()
        this.streamingListeners = HashSet()

        // These three keys are the only ones mediaTracks ever has. getTracks for any other type
        // returns a new empty list.
        mediaTracks.put(C.TRACK_TYPE_AUDIO, ArrayList())
        mediaTracks.put(C.TRACK_TYPE_TEXT, ArrayList())
        mediaTracks.put(C.TRACK_TYPE_VIDEO, ArrayList())
        // Each settings change checks the preferred bitrate again, which may reload a playing
        // stream.
        settingsPrefs.addListener(object : SettingsManager.SettingsChangeListener {
            override fun onSettingsChanged() {
                updatePreferredBitrate()
            }
        })
        // Every network emission, including an empty Optional, checks the bitrate again. The
        // emitted value itself is not read.
        connectivityProvider.observeNetworkInfo().subscribe(object : Consumer<Optional<NetworkInfo>> {
            override fun accept(networkInfo: Optional<NetworkInfo>) {
                updatePreferredBitrate()
            }

        }, NoOpErrorConsumer)
    }


}
