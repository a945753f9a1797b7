package com.lanvonex.core.component.player

/**
 * Progress mode of live playback; seeking is interactive when the program can be restarted.
 */
class RestartControlMode(canRestart: Boolean) : ProgressMode(canRestart)
