package com.lanvonex.core.component.hub.vod.status

import androidx.room.Dao

/**
 * DAO of the Room table vod_status; written from its callers (LanvonexRoomDatabase.vodStatusDao and
 * LanvonexRoomDatabase_Impl), which use no member of it.
 */
@Dao
interface VodStatusDao
