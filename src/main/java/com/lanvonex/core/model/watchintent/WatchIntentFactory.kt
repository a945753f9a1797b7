/*
 * Builds the WatchIntent that a player needs for each kind of content: live channels, recordings,
 * replays, timeshift, AVOD, VOD trailers, movies and episodes, local recordings and LPVR
 * timeshift. Requests arrive either through createWatchIntent, which runs the params validator
 * first and wraps the outcome in a WatchIntentResult, or through createFromPlayable, which
 * rebuilds an intent from the params already stored on a Playable. Both paths dispatch on the
 * params or playable subtype to one private builder per kind. Builders tied to a channel look the
 * channel up asynchronously and derive stream type, DRM and HDCP levels and stream config from it
 * inside the Single. The other builders create their intent at once and wrap it in Single.just.
 */
package com.lanvonex.core.model.watchintent

import android.os.Build

import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.lpvr.localrecording.data.ChunkCalculator
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.AvodPlayableData
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.player.types.LocalRecordingPlayableData
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayable
import com.lanvonex.core.player.types.VodEpisodePlayerType
import com.lanvonex.core.player.types.VodMoviePlayerType
import com.lanvonex.core.player.types.VodTrailerStream
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.service.zapi.v3.SessionApi
import com.lanvonex.core.util.ImageUrlBuilder

import app.base.DefaultBrandConfig
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelStore
import app.content.NetworkStatus
import app.download.lookup.DownloadLookup
import app.drm.WatchRequestDrmCapabilitiesFactory
import app.pin.CheckPinUseCase
import app.player.config.ConfigProvider
import app.player.source.Playable
import app.storage.StorageStats
import app.storage.lpvr.LpvrStorageManager

import io.reactivex.Single

/**
 * Every dependency is a constructor-injected val and the class keeps no mutable fields of its own,
 * so builders read connectivity, OS level and DRM capabilities each time they run rather than
 * caching them.
 */
class WatchIntentFactory(
    private val channelsDataSource: ChannelStore,
    private val connectivityProvider: NetworkStatus,
    private val streamTypeResolver: StreamTypeResolver,
    private val watchIntentParamsValidator: WatchIntentParamsValidator,
    private val zapiInterface: ZapiService2,
    private val zapiV3Interface: SessionApi,
    private val livePlayableFactory: LivePlayableData.LivePlayableFactory,
    private val recordingPlayableFactory: RecordingPlayable.RecordingPlayableFactory,
    private val replayPlayableFactory: ReplayPlayable.ReplayPlayableFactory,
    private val timeshiftPlayableFactory: TimeshiftPlayerType.TimeshiftFactory,
    private val avodPlayableFactory: AvodPlayableData.AvodPlayableFactory,
    private val vodTrailerPlayableFactory: VodTrailerStream.VodTrailerStreamFactory,
    private val vodMoviePlayableFactory: VodMoviePlayerType.VodMovieFactory,
    private val vodEpisodePlayableFactory: VodEpisodePlayerType.VodEpisodeFactory,
    private val localRecordingPlayableFactory: LocalRecordingPlayableData.LocalRecordingPlayableFactory,
    private val watchRequestDrmCapabilitiesProvider: WatchRequestDrmCapabilitiesFactory,
    private val streamParamsFactory: ConfigProvider,
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val channelFieldProvider: ChannelAvailability,
    private val downloadDataSource: DownloadLookup,
    private val androidOSProvider: AndroidOsProvider,
    private val variant: DefaultBrandConfig,
    private val lpvrStorageManager: LpvrStorageManager,
    private val lpvrTimeshiftPlayableFactory: TimeshiftPlayable.TimeshiftPlayableFactory,
    private val diskInfoProvider: StorageStats,
    private val memoryDurationProvider: ChunkCalculator,
    private val checkPinUseCase: CheckPinUseCase
) {

    // Rebuilds an intent from a playable that already exists, for example when playback restarts
    // or switches device. Each cast is unchecked, so a playable whose params belong to another
    // kind throws ClassCastException. Trailer, movie and episode playables reach the else branch.
    // Both failures are thrown synchronously while this method runs, not emitted as a Single
    // error. Local recordings ignore isCastDeviceSelected.
    fun createFromPlayable(playable: Playable, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        when (playable) {
            is LivePlayableData -> createLiveWatchIntent(playable.watchIntentParams as LiveWatchIntentParams, isCastDeviceSelected)
            is RecordingPlayable -> createRecordingWatchIntent(playable.watchIntentParams as RecordingWatchIntentParams, isCastDeviceSelected)
            is AvodPlayableData -> createAvodWatchIntent(playable.watchIntentParams as AvodWatchIntentParams, isCastDeviceSelected)
            is ReplayPlayable -> createReplayWatchIntent(playable.watchIntentParams as ReplayWatchIntentParams, isCastDeviceSelected)
            is TimeshiftPlayerType -> createTimeshiftWatchIntent(playable.watchIntentParams as TimeshiftWatchIntentParams, isCastDeviceSelected)
            is TimeshiftPlayable -> createLpvrTimeshiftWatchIntent(playable.watchIntentParams as LpvrTimeshiftWatchIntentParam, isCastDeviceSelected)
            is LocalRecordingPlayableData -> createLocalRecordingWatchIntent(playable.watchIntentParams as LocalRecordingWatchIntentParams)
            else -> throw Exception("WatchIntent for $playable not implemented yet")
        }

    // Validation runs before any building. Only the exact Successful instance, compared by
    // identity, lets building go ahead. A failed channel lookup inside a builder still reaches the
    // caller as a Single error, not as a ValidationError.
    fun createWatchIntent(watchIntentParams: WatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntentResult> =
        watchIntentParamsValidator.validate(watchIntentParams).flatMap { result ->
            if (result === Successful) {
                // This when is used as an expression and has no else branch, so the compiler
                // accepts it only while these ten cases cover every WatchIntentParams subtype.
                // Adding a subtype stops compilation until a branch for it is added here.
                when (watchIntentParams) {
                    is LiveWatchIntentParams -> createLiveWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is RecordingWatchIntentParams -> createRecordingWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is AvodWatchIntentParams -> createAvodWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is ReplayWatchIntentParams -> createReplayWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is TimeshiftWatchIntentParams -> createTimeshiftWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is VodTrailerWatchIntentParams -> createVodTrailerWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is VodMovieWatchIntentParams -> createVodMovieWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is VodEpisodeWatchIntentParams -> createVodSeasonEpisodeWatchIntent(watchIntentParams, isCastDeviceSelected)
                    is LocalRecordingWatchIntentParams -> createLocalRecordingWatchIntent(watchIntentParams)
                    is LpvrTimeshiftWatchIntentParam -> createLpvrTimeshiftWatchIntent(watchIntentParams, isCastDeviceSelected)
                }.map { watchIntent ->
                    WatchIntentCreated(watchIntent)
                }
            } else {
                // The validator's non-success result is passed through unchanged, so callers can
                // tell which check failed.
                Single.just(ValidationError(result))
            }
        }

    // with() lets cid, enforceClearStream, trackingObject, isPreview and isCastConnect resolve
    // against the params. This is the only builder that passes variant, lpvrStorageManager and
    // isPreview.
    private fun createLiveWatchIntent(watchIntentParams: LiveWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        with(watchIntentParams) {
            // Everything in this map runs when the channel is emitted, so connectivity and
            // capabilities reflect that moment rather than the moment this method was called.
            channelsDataSource.getChannelById(cid).map { channel ->
                val connected = if (connectivityProvider.isConnectedOrTv()) FLAG_TRUE else FLAG_FALSE
                // The stream type depends on whether the channel is DRM-protected and on the
                // caller's enforceClearStream request. getStreamType decides how the two combine.
                val streamType = streamTypeResolver.getStreamType(channelFieldProvider.isDrmProtected(channel), enforceClearStream)
                // The cast stream type is resolved independently of the channel and is passed
                // alongside the local one, so the intent can serve either target.
                val socStreamType = streamTypeResolver.getCastStreamType()
                // Capabilities are created once and split into local and cast halves, each
                // carrying a DRM level and a maximum HDCP level. That gives the four consecutive
                // arguments below.
                val watchRequestCapabilities = watchRequestDrmCapabilitiesProvider.createWatchRequestCapabilities()
                // Arguments are positional. Their order differs between intent classes: here
                // connected comes before socStreamType, while the recording builder passes them
                // the other way round. Match each constructor's own order when editing.
                LiveWatchIntent(
                    zapiInterface,
                    channel,
                    streamType,
                    connected,
                    socStreamType,
                    null,
                    isCastDeviceSelected,
                    trackingObject,
                    livePlayableFactory,
                    watchRequestCapabilities.local.drmLevel,
                    watchRequestCapabilities.local.maxHdcpLevel,
                    watchRequestCapabilities.cast.drmLevel,
                    watchRequestCapabilities.cast.maxHdcpLevel,
                    streamParamsFactory.createConfig(channel),
                    isHttpsCapable(),
                    variant,
                    lpvrStorageManager,
                    isPreview,
                    isCastConnect
                )
            }
        }

    // Same derivation as the live builder, except that the channel id comes from recordingInfo,
    // and the start position and playWhenReady are forwarded for resuming playback.
    private fun createRecordingWatchIntent(watchIntentParams: RecordingWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        watchIntentParams.let { params ->
            channelsDataSource.getChannelById(params.recordingInfo.cid).map { channel ->
                val connected = if (connectivityProvider.isConnectedOrTv()) FLAG_TRUE else FLAG_FALSE
                // enforceClearStream is taken from the params here because this builder uses let
                // rather than with.
                val streamType = streamTypeResolver.getStreamType(channelFieldProvider.isDrmProtected(channel), params.enforceClearStream)
                val socStreamType = streamTypeResolver.getCastStreamType()
                val watchRequestCapabilities = watchRequestDrmCapabilitiesProvider.createWatchRequestCapabilities()
                // Here socStreamType precedes connected, the reverse of the live builder.
                RecordingWatchIntent(
                    zapiInterface,
                    channel,
                    params.recordingInfo,
                    streamType,
                    socStreamType,
                    connected,
                    null,
                    params.startPositionAfterPadding,
                    params.playWhenReady,
                    isCastDeviceSelected,
                    params.trackingObject,
                    recordingPlayableFactory,
                    watchRequestCapabilities.local.drmLevel,
                    watchRequestCapabilities.local.maxHdcpLevel,
                    watchRequestCapabilities.cast.drmLevel,
                    watchRequestCapabilities.cast.maxHdcpLevel,
                    streamParamsFactory.createConfig(channel),
                    isHttpsCapable(),
                    params.isCastConnect
                )
            }
        }

    // Unlike the other channel builders, this one hands the intent zapiV3Interface (SessionApi)
    // instead of zapiInterface and computes no connected flag.
    private fun createReplayWatchIntent(watchIntentParams: ReplayWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        watchIntentParams.let { params ->
            channelsDataSource.getChannelById(params.programInfo.cid).map { channel ->
                val streamType = streamTypeResolver.getStreamType(channelFieldProvider.isDrmProtected(channel), params.enforceClearStream)
                // Computed even when no cast device is selected, so the intent always has a cast
                // type ready.
                val socStreamType = streamTypeResolver.getCastStreamType()
                // Fresh capabilities per emission, as in the other channel-based builders.
                val watchRequestCapabilities = watchRequestDrmCapabilitiesProvider.createWatchRequestCapabilities()
                // playWhenReady comes before startPositionAfterPadding here, the reverse of the
                // recording builder's order.
                ReplayWatchIntent(
                    zapiV3Interface,
                    params.programInfo,
                    channel,
                    streamType,
                    socStreamType,
                    null,
                    params.playWhenReady,
                    params.startPositionAfterPadding,
                    isCastDeviceSelected,
                    params.trackingObject,
                    replayPlayableFactory,
                    watchRequestCapabilities.local.drmLevel,
                    watchRequestCapabilities.local.maxHdcpLevel,
                    watchRequestCapabilities.cast.drmLevel,
                    watchRequestCapabilities.cast.maxHdcpLevel,
                    streamParamsFactory.createConfig(channel),
                    isHttpsCapable(),
                    params.isCastConnect
                )
            }
        }

    // The channel is the first constructor argument here, and zapiInterface sits in fifth place,
    // so this order cannot be copied from the other builders.
    private fun createTimeshiftWatchIntent(watchIntentParams: TimeshiftWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        watchIntentParams.let { params ->
            channelsDataSource.getChannelById(params.cid).map { channel ->
                val connected = if (connectivityProvider.isConnectedOrTv()) FLAG_TRUE else FLAG_FALSE
                // Same DRM-and-clear-stream rule as the other channel-based builders.
                val streamType = streamTypeResolver.getStreamType(channelFieldProvider.isDrmProtected(channel), params.enforceClearStream)
                val socStreamType = streamTypeResolver.getCastStreamType()
                val watchRequestCapabilities = watchRequestDrmCapabilitiesProvider.createWatchRequestCapabilities()
                // timeshiftRegisteredAtTimeInSecs is in seconds while startPositionInMs is in
                // milliseconds. Mixing them up shifts the position by a factor of 1000, for
                // example 90 seconds read as 90 ms.
                TimeshiftWatchIntent(
                    channel,
                    streamType,
                    null,
                    connected,
                    zapiInterface,
                    socStreamType,
                    params.timeshiftRegisteredAtTimeInSecs,
                    params.startPositionInMs,
                    params.playWhenReady,
                    isCastDeviceSelected,
                    params.trackingObject,
                    timeshiftPlayableFactory,
                    watchRequestCapabilities.local.drmLevel,
                    watchRequestCapabilities.local.maxHdcpLevel,
                    watchRequestCapabilities.cast.drmLevel,
                    watchRequestCapabilities.cast.maxHdcpLevel,
                    streamParamsFactory.createConfig(channel),
                    isHttpsCapable(),
                    params.isCastConnect
                )
            }
        }

    // Needs no channel, network flag, stream type or cast flag. The intent is built immediately
    // from the offline recording and gets the download lookup, OS provider and PIN check use case
    // instead.
    private fun createLocalRecordingWatchIntent(watchIntentParams: LocalRecordingWatchIntentParams): Single<WatchIntent> =
        watchIntentParams.let { params ->
            Single.just(
                LocalRecordingWatchIntent(
                    params.offlineLocalRecording,
                    params.trackingObject,
                    params.startPositionAfterPadding,
                    null,
                    localRecordingPlayableFactory,
                    downloadDataSource,
                    androidOSProvider,
                    checkPinUseCase
                )
            )
        }

    // AVOD content has no channel, so the DRM flag comes from the video itself and no asynchronous
    // lookup is needed.
    private fun createAvodWatchIntent(watchIntentParams: AvodWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        watchIntentParams.let { params ->
            val streamType = streamTypeResolver.getStreamType(params.avodVideo.isDrmRequired, params.enforceClearStream)
            // The cast stream type is resolved here from the resolver alone, as in every other
            // builder that supports casting.
            val castStreamType = streamTypeResolver.getCastStreamType()
            // Single.just receives an already-built value, so capabilities and stream types are
            // read when this method is called, not when the Single is subscribed.
            val watchRequestCapabilities = watchRequestDrmCapabilitiesProvider.createWatchRequestCapabilities()
            // No channel exists to derive stream config from, so an empty config is passed, and
            // the image URL builder is handed over in its place.
            Single.just(
                AvodWatchIntent(
                    zapiInterface,
                    params.avodVideo,
                    streamType,
                    castStreamType,
                    null,
                    params.playWhenReady,
                    params.startPositionAfterPadding,
                    isCastDeviceSelected,
                    params.trackingObject,
                    avodPlayableFactory,
                    watchRequestCapabilities.local.drmLevel,
                    watchRequestCapabilities.local.maxHdcpLevel,
                    watchRequestCapabilities.cast.drmLevel,
                    watchRequestCapabilities.cast.maxHdcpLevel,
                    zapiImageUrlFactory,
                    isHttpsCapable(),
                    streamParamsFactory.createEmptyConfig(),
                    params.isCastConnect
                )
            )
        }

    // The local stream type is always StreamType.DASH here. DRM status and enforceClearStream play
    // no part, and no DRM capabilities are passed.
    private fun createVodTrailerWatchIntent(watchIntentParams: VodTrailerWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        watchIntentParams.let { params ->
            val socStreamType = streamTypeResolver.getCastStreamType()
            // Built eagerly like the other channel-free builders, so no channel or network lookup
            // can fail this Single.
            Single.just(
                VodTrailerWatchIntent(
                    params.vodTrailerInfo,
                    zapiInterface,
                    StreamType.DASH,
                    socStreamType,
                    isCastDeviceSelected,
                    params.trackingObject,
                    params.startPositionAfterPadding,
                    vodTrailerPlayableFactory,
                    isHttpsCapable(),
                    streamParamsFactory.createEmptyConfig(),
                    params.isCastConnect
                )
            )
        }

    // vodStatus may be null. The safe call compared with true treats a null status, or a null
    // drmRequired, as not requiring DRM. For example, vodStatus = null gives false, so only
    // enforceClearStream influences the stream type.
    private fun createVodMovieWatchIntent(watchIntentParams: VodMovieWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        watchIntentParams.let { params ->
            val streamType = streamTypeResolver.getStreamType(params.vodStatus?.drmRequired == true, params.enforceClearStream)
            // Cast type is resolved even though the movie intent receives no DRM capability
            // levels.
            val castStreamType = streamTypeResolver.getCastStreamType()
            // The movie intent also receives svodTerm, which the episode builder does not pass.
            Single.just(
                VodMovieWatchIntent(
                    params.vodMovie,
                    params.vodStatus,
                    params.svodTerm,
                    zapiInterface,
                    streamType,
                    castStreamType,
                    null,
                    isCastDeviceSelected,
                    params.trackingObject,
                    params.startPositionAfterPadding,
                    vodMoviePlayableFactory,
                    isHttpsCapable(),
                    streamParamsFactory.createEmptyConfig(),
                    params.isCastConnect
                )
            )
        }

    // Mirrors the movie builder, but uses with() so the params' properties resolve directly, and
    // it passes vodEpisodePlayableData instead of a movie and term.
    private fun createVodSeasonEpisodeWatchIntent(watchIntentParams: VodEpisodeWatchIntentParams, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        with(watchIntentParams) {
            // Same null handling as the movie case: a missing status or flag counts as not
            // DRM-protected.
            val streamType = streamTypeResolver.getStreamType(vodStatus?.drmRequired == true, enforceClearStream)
            val castStreamType = streamTypeResolver.getCastStreamType()
            // Built eagerly with an empty stream config, since episodes have no channel.
            Single.just(
                VodEpisodeWatchIntent(
                    vodEpisodePlayableData,
                    vodStatus,
                    zapiInterface,
                    streamType,
                    castStreamType,
                    null,
                    isCastDeviceSelected,
                    trackingObject,
                    startPositionAfterPadding,
                    vodEpisodePlayableFactory,
                    isHttpsCapable(),
                    streamParamsFactory.createEmptyConfig(),
                    isCastConnect,
                )
            )
        }

    // Uses named arguments, so the order below need not follow the constructor. No connected flag
    // or DRM capability levels are passed. The cast stream type is resolved inside the map, at
    // emission time. pinRequiredAtTimestampInSeconds and the disk and memory-duration providers
    // are specific to this intent.
    private fun createLpvrTimeshiftWatchIntent(watchIntentParams: LpvrTimeshiftWatchIntentParam, isCastDeviceSelected: Boolean): Single<WatchIntent> =
        watchIntentParams.let { params ->
            channelsDataSource.getChannelById(params.cid).map { channel ->
                val streamType = streamTypeResolver.getStreamType(channelFieldProvider.isDrmProtected(channel), params.enforceClearStream)
                // The sixth constructor parameter keeps its default value
                LpvrTimeshiftWatchIntent(
                    params.streamInfo,
                    channel,
                    streamType,
                    isCastDeviceSelected,
                    params.trackingObject,
                    lpvrTimeshiftPlayableFactory = lpvrTimeshiftPlayableFactory,
                    streamParams = streamParamsFactory.createConfig(channel),
                    castStreamType = streamTypeResolver.getCastStreamType(),
                    startPositionInMs = params.startPositionInMs,
                    pinRequiredAtTimestampInSeconds = params.pinRequiredAtTimestampInSeconds,
                    memoryDurationProvider = memoryDurationProvider,
                    diskInfoProvider = diskInfoProvider
                )
            }
        }

    // Returns a string flag, not a Boolean. Devices at API 21 or above get FLAG_TRUE; for example,
    // SDK_INT 19 yields FLAG_FALSE.
    private fun isHttpsCapable() = if (Build.VERSION.SDK_INT >= 21) FLAG_TRUE else FLAG_FALSE

    // String forms of the flags passed to intents for connectivity and HTTPS capability.
    companion object {
        /**
         * Capitalised exactly as "True"; intents receive this text, not a Boolean.
         */
        const val FLAG_TRUE = "True"
        /**
         * Counterpart string used when connectivity is absent or the OS level is below 21.
         */
        const val FLAG_FALSE = "False"
    }
}
