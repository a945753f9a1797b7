/*
 * Receives audio and subtitle track lists, plus a callback that returns the chosen audio and
 * subtitle values as Ints.
 */
package com.lanvonex.mobile.components.bottomsheet

import com.lanvonex.core.model.MediaTrack

interface TrackSelectionListener {
    fun onTracksSelected(
        audioTracks: List<MediaTrack>,
        subTracks: List<MediaTrack>,
        selectedTracks: (audioTrack: Int, subtitleTrack: Int) -> Unit
    )
}
