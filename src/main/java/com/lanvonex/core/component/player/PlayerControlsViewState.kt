package com.lanvonex.core.component.player

/**
 * The defaults describe a loading, title-only state in which every control is idle except the info
 * button. That button defaults to ActiveStatus with no status text.
 */
data class PlayerControlsViewState(
    val rewind: PlayerStatus = IdleStatus,
    val forward: PlayerStatus = IdleStatus,
    // This control is used to show pause or play state
    val playPause: PlayerStatus = IdleStatus,
    val switchToLive: PlayerStatus = IdleStatus,
    val restart: PlayerStatus = IdleStatus,
    val mediaTracks: PlayerStatus = IdleStatus,
    val pip: PlayerStatus = IdleStatus,
    val fullscreen: PlayerStatus = IdleStatus,
    // This control is used to show player audio state
    val volume: PlayerStatus = IdleStatus,
    val progress: PlayerStatus = IdleStatus,
    val controlMode: ProgressMode? = null,
    val paused: Boolean = false,
    val showOnlyTitle: Boolean = true, // when title is visible only title in place of player control
    val loading: Boolean = true,
    val remainingTime: PlayerStatus = IdleStatus,
    val infoButton: PlayerStatus = ActiveStatus()
)
