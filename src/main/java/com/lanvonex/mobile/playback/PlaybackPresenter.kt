package com.lanvonex.mobile.playback

import androidx.fragment.app.FragmentManager
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.mobile.fragments.MobilePlayerFragment
import net.appmodule.osnatelTV.R

/**
 * Starts playback for the main activity: shows the player fragment in the top pane (once) and hands
 * it the watch intent.
 */
class PlaybackPresenter(private val fragmentManager: FragmentManager) {

    fun play(params: WatchIntentParams) {
        val current = fragmentManager.findFragmentById(R.id.main_container_top) as? MobilePlayerFragment
        if (current != null) {
            current.playWatchIntent(params)
            return
        }
        val fragment = MobilePlayerFragment.create()
        fragmentManager.beginTransaction().replace(R.id.main_container_top, fragment).commitNow()
        fragment.playWatchIntent(params)
    }
}
