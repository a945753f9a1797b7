package com.lanvonex.core.lpvr.offline.metadata

import android.content.Context

class OfflineMetadataStore(private val context: Context) {

    companion object { }
}
