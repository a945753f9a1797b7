package app.store.di

import android.content.Context

/** Built per Context by ContextStoreFactory; holds the host of the stream the player last loaded (ExoStreamPlayer.setHost). */
class ContextStore(private val context: Context) {
    private var currentHost: String? = null

    fun setHost(host: String) {
        currentHost = host
    }
}
