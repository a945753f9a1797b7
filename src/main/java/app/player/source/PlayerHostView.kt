/*
 * Contract the presenter uses to drive its host screen: setting autoplay, showing errors, dialogs,
 * messages and playables, and asking whether playback is active.
 */
package app.player.source

import com.lanvonex.network_util.exceptions.ZapiException

interface PlayerHostView {
    fun setAutoPlayEnabled(enable: Boolean)
    fun showConnectivityError()
    fun showZapiError(zapiException: ZapiException)
    fun showWatchError(watchError: RecordingError)
    fun showShopDialog()
    fun dismissDialog()
    fun showTitleMessage(title: String, message: String?)
    fun showPlayable(playable: Playable)
    fun showErrorDialog(title: String, message: String, buttonText: String?)
    fun isPlaybackActive() : Boolean
}
