package app.player.api

import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * listen to what the player returns when something HTTP like happens
 */
interface HttpErrorListener : PlayerListener {

    /**
     * Implementers must also handle every PlayerListener callback without a default.
     */
    fun onHttpError(exception: HttpDataSource.HttpDataSourceException)

}
