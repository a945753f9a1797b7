package app.channel

import android.content.Context

/**
 * Base of the channel list repositories; written from its caller ChannelListRepository
 * (constructor (context, type) and refresh()).
 */
abstract class BaseChannelListModel<T>(protected val context: Context, protected val type: Int) {

    abstract fun refresh()
}
