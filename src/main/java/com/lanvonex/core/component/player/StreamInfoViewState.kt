package com.lanvonex.core.component.player

/** The player header's stream info (title, subtitle, logo, background): the state StreamInfoViewStateFactory builds. */
typealias StreamInfoViewState = PlayerControlStreamInfoViewState
