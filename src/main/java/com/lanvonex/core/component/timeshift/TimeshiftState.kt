package com.lanvonex.core.component.timeshift

import app.content.Clock
import com.lanvonex.core.model.QualityLevel
import java.util.concurrent.TimeUnit

/**
 * Timeshift registration of the current live playback: its settings, whether it is in use, and the
 * time window a timeshift position may lie in.
 */
class TimeshiftState(private val clock: Clock) {

    /**
     * Registration time in seconds, handed on when a timeshift stream is restarted.
     */
    class StartInfo(val offset: Int)

    /**
     * Settings of the last registration; the defaults (no time window) when there is none.
     */
    var settings: TimeshiftSettings = TimeshiftSettings()
        private set

    private var inUse = false

    /**
     * Absolute time (ms) of the timeshift stream's start, the registration time; now when nothing
     * is registered. Player positions of a timeshift stream count from it.
     */
    val positionMillis: Long
        get() = if (settings.registeredAtInSec != -1) {
            TimeUnit.SECONDS.toMillis(settings.registeredAtInSec.toLong())
        } else {
            clock.currentTimeMillis
        }

    /**
     * A relative position is one the player's position must be added to, to give the show time.
     */
    val isRelativePosition: Boolean
        get() = isSeekable()

    /**
     * Show time (ms) the player position counts from; the live time when the position is not relative.
     */
    val offset: Long
        get() = if (isRelativePosition) positionMillis else clock.currentTimeMillis

    val startInfo: StartInfo
        get() = StartInfo(settings.registeredAtInSec)

    val qualityLevel: QualityLevel
        get() = settings.allowedQuality

    /**
     * Takes over a registration answer: the window starts at the registration time and is the
     * allowed offset long.
     */
    fun applyRegistration(response: RegisterTimeshiftResponse) {
        settings = TimeshiftSettings(
            timeWindowSizeInMs = TimeUnit.SECONDS.toMillis(response.allowedOffsetInSec.toLong()),
            registeredAtInSec = response.registeredAtInSec,
            timeWindowLeftEdgeInMs = TimeUnit.SECONDS.toMillis(response.registeredAtInSec.toLong()),
            allowedQuality = response.allowedQuality ?: QualityLevel.UNKNOWN,
            isForwardSeekingAllowed = response.isForwardSeeking
        )
    }

    fun setActive(active: Boolean) {
        inUse = active
    }

    fun isActive(): Boolean = inUse

    fun setTimeshiftSettings(settings: TimeshiftSettings) { this.settings = settings }

    /**
     * Seekable while the registration is in use and its time window is known.
     */
    fun isSeekable(): Boolean = inUse && settings.isTimeWindowDefined()

    /**
     * Whether a player position (ms from the timeshift start) still lies in the time window.
     */
    fun isSeekable(positionInMs: Long): Boolean =
        isSeekable() && positionMillis + positionInMs >= settings.timeWindowLeftEdgeInMs

    fun isSeekAllowed(): Boolean = isSeekable() && settings.isForwardSeekingAllowed

    fun isRewindAllowed(): Boolean = isSeekable()

    /**
     * A registered window is enough: a paused live stream resumes from its registration, before
     * the timeshift stream is in use.
     */
    fun isPlayPauseAllowed(positionInMs: Long): Boolean =
        settings.isTimeWindowDefined() && positionMillis + positionInMs >= settings.timeWindowLeftEdgeInMs

    /**
     * Moves the window's left edge to where the window starts now, its size back from the current
     * time.
     */
    fun reset() {
        settings = settings.copy(timeWindowLeftEdgeInMs = clock.currentTimeMillis - settings.timeWindowSizeInMs)
    }

    /**
     * Stops using the registration; its settings stay known.
     */
    fun release() {
        inUse = false
    }

    /**
     * Forgets the registration.
     */
    fun clear() {
        settings = TimeshiftSettings()
        inUse = false
    }
}
