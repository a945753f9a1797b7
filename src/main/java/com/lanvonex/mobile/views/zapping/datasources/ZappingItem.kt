package com.lanvonex.mobile.views.zapping.datasources

import com.lanvonex.core.model.ProgramBaseInfo

/**
 * The base item keeps identity equality. Only ChannelZappingItem defines value equality, by cid.
 */
open class ZappingItem(
    val programBaseInfo: ProgramBaseInfo
) {
    companion object {
        // A non-empty cid yields a channel item, anything else a plain item
        @JvmStatic
        fun create(cid: String?, programBaseInfo: ProgramBaseInfo): ZappingItem =
            if (!cid.isNullOrEmpty()) ChannelZappingItem(
                cid,
                programBaseInfo
            ) else ZappingItem(programBaseInfo)
    }
}
