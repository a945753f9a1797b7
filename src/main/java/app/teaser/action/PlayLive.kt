/*
 * Action that starts live playback for cid, with its channel favorite flag attached.
 */
package app.teaser.action

internal data class PlayLive(val cid:String,val isChannelFavorite:Boolean):
Action()
