/*
 * Requests a live channel stream and combines the response with whether local LPVR storage is
 * enabled, producing a Playable from the live factory. execute zips the network watch call with
 * the first value of the storage-enabled stream. The server response supplies stream info, PIN
 * timing, usage, tracking and HbbTV data, while the channel, timeshift flag and preview state come
 * from the intent's own fields. copyWithPin produces the same intent with a PIN. equals and
 * hashCode compare most constructor values, channelId is the channel's cid, and the content is
 * zappable.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import app.base.DefaultBrandConfig
import app.channel.data.ChannelData
import app.player.config.StreamConfig.FlaggedStreamConfig
import app.player.source.Playable
import app.storage.lpvr.LpvrStorageManager
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * isPreview is used twice: it is sent to the server as the preview flag and passed to the factory
 * as catchUp. isCasting, trackingObject and isCastConnect are stored by WatchIntent with
 * Tracking.Event.LIVE.
 */
class LiveWatchIntent(
    private val zapiInterface: ZapiService2,
    val channelData: ChannelData,
    val streamType: StreamType,
    private val wifiOrBetterString: String,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val livePlayableFactory: LivePlayableData.LivePlayableFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: FlaggedStreamConfig,
    private val useHttps: String,
    private val variant: DefaultBrandConfig,
    private val lpvrStorageManager: LpvrStorageManager,
    private val isPreview: Boolean,
    isCastConnect: Boolean = false
) : WatchIntent(
    isCasting, Tracking.Event.LIVE, trackingObject, isCastConnect
) {
    /**
     * Subscribing starts both the network call and the storage check. If the storage stream
     * completes without emitting, firstOrError fails the whole zip. Unlike the AVOD intent, a null
     * castStreamType is passed through unchanged, and streamParams.flag becomes
     * isTimeshiftEnabled. For example, a PIN timestamp of 1800 seconds reaches the factory as
     * 1800000.
     */
    override fun execute(): Single<Playable> {
        // Emits only after both the watch request and lpvrStorageManager.observeEnabled.firstOrError() have
        // each produced a value, and fails if either fails. Timeshift registration is allowed when
        // the server permits it or when a local storage device is available, so true from either
        // one is enough.
        return Single.zip(
            zapiInterface.watchLive(
                channelData.cid,
                streamType.serialized,
                youthProtectionPin,
                wifiOrBetterString,
                castStreamType?.serialized,
                maxDrmLevel,
                maxHdcpType,
                castMaxDrmLevel,
                castMaxHdcpType,
                streamParams.label,
                useHttps,
                streamParams.primary,
                streamParams.secondary,
                // the preview flag is only sent when set
                isPreview.takeIf { it }?.let { "True" }
            ),
            lpvrStorageManager.observeEnabled().firstOrError(),
            BiFunction<WatchResponse, Boolean, Playable> { response, isLocalStorageDeviceAvailable ->
                livePlayableFactory.create(
                    response.streamInfo,
                    streamType,
                    castStreamType,
                    // seconds to milliseconds
                    response.pinRequiredAtTimestampInSeconds * 1000,
                    isCasting,
                    trackingObject,
                    response.usageLeft,
                    playWhenReady = response.isRegisterTimeshiftAllowed ||
                            isLocalStorageDeviceAvailable,
                    adEnabled = response.isDrmLimitApplied,
                    channel = channelData.channel,
                    isTimeshiftEnabled = streamParams.flag,
                    watchTrackingInfo = response.watchTrackingInfo,
                    hbbTvApps = response.hbbTvAppsInfo,
                    appToken = response.csid,
                    catchUp = isPreview
                )
            }
        )
    }

    /**
     * Every argument, including isPreview, variant and isCastConnect, is carried over unchanged
     * and only the PIN is replaced. isCasting and trackingObject are read from the base class.
     */
    override fun copyWithPin(pin: String): LiveWatchIntent =
        LiveWatchIntent(
            zapiInterface = zapiInterface,
            channelData = channelData,
            streamType = streamType,
            wifiOrBetterString = wifiOrBetterString,
            castStreamType = castStreamType,
            youthProtectionPin = pin,
            isCasting = isCasting,
            trackingObject = trackingObject,
            livePlayableFactory = livePlayableFactory,
            maxDrmLevel = maxDrmLevel,
            maxHdcpType = maxHdcpType,
            castMaxDrmLevel = castMaxDrmLevel,
            castMaxHdcpType = castMaxHdcpType,
            streamParams = streamParams,
            useHttps = useHttps,
            variant = variant,
            lpvrStorageManager = lpvrStorageManager,
            isPreview = isPreview,
            isCastConnect = isCastConnect
        )


    /**
     * Requires the exact same class, so a subclass instance is never equal. Fields are compared
     * one by one, but isCasting and trackingObject are not among them. Two intents that differ
     * only in those two values therefore compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveWatchIntent

        if (zapiInterface != other.zapiInterface) return false
        if (channelData != other.channelData) return false
        if (streamType != other.streamType) return false
        if (wifiOrBetterString != other.wifiOrBetterString) return false
        if (castStreamType != other.castStreamType) return false
        if (youthProtectionPin != other.youthProtectionPin) return false
        if (livePlayableFactory != other.livePlayableFactory) return false
        if (maxDrmLevel != other.maxDrmLevel) return false
        if (maxHdcpType != other.maxHdcpType) return false
        if (castMaxDrmLevel != other.castMaxDrmLevel) return false
        if (castMaxHdcpType != other.castMaxHdcpType) return false
        if (streamParams != other.streamParams) return false
        if (useHttps != other.useHttps) return false
        if (variant != other.variant) return false
        if (lpvrStorageManager != other.lpvrStorageManager) return false
        if (isPreview != other.isPreview) return false
        if (isCastConnect != other.isCastConnect) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, in the same order, with a multiplier of 31. Null
     * cast type or PIN contributes 0. Any field added to equals must also be added here, or equal
     * intents could hash differently.
     */
    override fun hashCode(): Int {
        var result = zapiInterface.hashCode()
        result = 31 * result + channelData.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + wifiOrBetterString.hashCode()
        result = 31 * result + (castStreamType?.hashCode() ?: 0)
        result = 31 * result + (youthProtectionPin?.hashCode() ?: 0)
        result = 31 * result + livePlayableFactory.hashCode()
        result = 31 * result + maxDrmLevel.hashCode()
        result = 31 * result + maxHdcpType.hashCode()
        result = 31 * result + castMaxDrmLevel.hashCode()
        result = 31 * result + castMaxHdcpType.hashCode()
        result = 31 * result + streamParams.hashCode()
        result = 31 * result + useHttps.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + lpvrStorageManager.hashCode()
        result = 31 * result + isPreview.hashCode()
        result = 31 * result + isCastConnect.hashCode()
        return result
    }

    /**
     * The same cid is sent as the first argument of watchLive.
     */
    override val channelId: String
        get() = channelData.cid

    /**
     * Unlike the AVOD intent, live content reports itself as zappable.
     */
    override val isContentZappable: Boolean
        get() = true
}
