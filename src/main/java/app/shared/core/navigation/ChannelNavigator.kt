package app.shared.core.navigation

import android.content.Context
import app.content.ChannelCursorMapper
import app.content.NetworkStatus
import app.storage2.SessionManager

/**
 * The channel navigator that AppModule2.provideNavigator builds from its four inputs; no caller reads a member of it.
 */
class ChannelNavigator(
    val context: Context,
    val channelCursorMapper: ChannelCursorMapper,
    val sessionManager: SessionManager,
    val networkStatus: NetworkStatus
)
