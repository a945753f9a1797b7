package app.playback

import app.player.api.Player2
import app.player.source.AdPlayer

/** The local stream player as the app provides it (AppModule.createChannelPlayer): an ad-capable media source that is also a Player2. */
interface StreamPlayer : AdPlayer, Player2
