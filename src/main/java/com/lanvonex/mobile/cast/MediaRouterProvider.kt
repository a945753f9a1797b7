/*
 * Returns the MediaRouter instance for the held context on each call.
 */
package com.lanvonex.mobile.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouter

class MediaRouterProvider(private val context: Context) {

    fun getMediaRouter(): MediaRouter {
        return MediaRouter.getInstance(context)
    }
}
