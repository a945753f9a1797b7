package com.lanvonex.core.component.hub.vod.status;

import androidx.room.RoomDatabase;

/**
 * Room implementation of VodStatusDao, built by LanvonexRoomDatabase_Impl with the database.
 */
public final class VodStatusDaoImpl implements VodStatusDao {
  private final RoomDatabase __db;

  public VodStatusDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
