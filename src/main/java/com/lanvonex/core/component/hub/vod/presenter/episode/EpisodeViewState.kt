/*
 * Sealed base for episode list rows, so each row exposes an id.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

sealed class EpisodeViewState(open val id: String)
