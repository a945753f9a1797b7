/*
 * Action carrying a non-null channel cid, unlike the nullable cid in OpenChannelNotAvailable.
 */
package app.search.result

data class PlayLive(val cid: String) : SearchAction()
