/*
 * Click action that names the channel to play live, by its cid only.
 */
package app.series.info.episode

data class PlayLive(val cid: String) : ClickAction()
