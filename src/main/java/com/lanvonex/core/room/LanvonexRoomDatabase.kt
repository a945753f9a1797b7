/*
 * Room database that exposes the EPG entity DAO, visible only inside the module, and the VOD
 * status DAO.
 */
package com.lanvonex.core.room

import androidx.room.RoomDatabase
import com.lanvonex.core.component.hub.vod.status.VodStatusDao
import com.lanvonex.core.epg.EpgEntityDao

abstract class LanvonexRoomDatabase : RoomDatabase() {
    internal abstract fun epgEntityDao(): EpgEntityDao
    abstract fun vodStatusDao(): VodStatusDao
}
