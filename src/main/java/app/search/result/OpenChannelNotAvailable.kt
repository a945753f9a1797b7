/*
 * Action holding a channel's title and cid, either of which may be null.
 */
package app.search.result

data class OpenChannelNotAvailable(val title: String?, val cid: String?) : SearchAction()
