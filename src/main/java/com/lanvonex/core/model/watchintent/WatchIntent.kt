package com.lanvonex.core.model.watchintent

import app.player.source.Playable
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

/**
 * Base for a playback request, where execute() resolves it to a Playable. Subclasses may return
 * null from copyWithPin when they don't support a PIN copy.
 */
abstract class WatchIntent(
    val isCasting: Boolean,
    val trackingAction: Tracking.TrackingObject?,
    val trackingObject: Tracking.TrackingObject?,
    val isCastConnect: Boolean = false
) {
    abstract val isContentZappable: Boolean
    abstract val channelId: String?
    abstract fun execute(): Single<Playable>
    abstract fun copyWithPin(pin: String): WatchIntent?

    /**
     * If we are on the connected state, we need to take into consideration the padding begin time at the startPosition.
     * If we are not in the connected states, we take the startPosition as it is.
     * */
    open fun getFixedStartPositionIfCastConnect(
        isCastConnect: Boolean,
        startPosition: Long,
        paddingBeginTime: Long
    ): Long = if (isCastConnect) startPosition - paddingBeginTime else startPosition
}
