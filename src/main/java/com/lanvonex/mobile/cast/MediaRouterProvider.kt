package com.lanvonex.mobile.cast

import android.content.Context
import c.p.j.g_2

class MediaRouterProvider(private val context: Context) {

    fun getMediaRouter(): g_2 {
        // Looks up the router from the given context on every call.
        return g_2.e(context)
    }
}
