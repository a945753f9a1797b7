/*
 * A zapping item tied to a channel id whose equality and hash use only the cid, so two items for
 * one channel match even when their program info differs.
 */
package com.lanvonex.mobile.views.zapping.datasources

import com.lanvonex.core.model.ProgramBaseInfo

class ChannelZappingItem(
    val cid: String,
    programBaseInfo: ProgramBaseInfo
) : ZappingItem(programBaseInfo) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChannelZappingItem

        if (cid != other.cid) return false

        return true
    }

    override fun hashCode(): Int {
        return cid.hashCode()
    }
}
