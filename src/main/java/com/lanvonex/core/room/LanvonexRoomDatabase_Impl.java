/*
 * Implements the Room database holding the epg_table and vod_status tables. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, opens and validates these two tables plus
 * Room's master row, then passes it to the configured SQLite helper factory.
 * createInvalidationTracker names the same two tables so observers of them are refreshed after
 * writes, and clearAllTables empties both in one transaction before checkpointing and vacuuming.
 * The two DAO accessors each build their DAO once, on first use, under the database's own lock.
 */
package com.lanvonex.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.epg.EpgRoomDao;
import com.lanvonex.core.component.hub.vod.status.VodStatusDao;
import com.lanvonex.core.component.hub.vod.status.VodStatusDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LanvonexRoomDatabase_Impl extends LanvonexRoomDatabase {
  /**
   * Both DAO fields are volatile because their accessors read them outside the lock; without it a
   * thread could get a reference to a DAO not yet fully constructed.
   */
  private volatile EpgEntityDao _epgEntityDao;

  private volatile VodStatusDao _vodStatusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 21 is the schema version. The first hash passed at the end must equal the one stored in
    // room_master_table. The CREATE statements, the column checks in onValidateSchema and both hashes must change
    // together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column's type and nullability here must agree with its entry in onValidateSchema,
        // e.g. title is plain TEXT so it is listed with false, while id carries PRIMARY KEY and is
        // listed at position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `epg_table` (`id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `title` TEXT, `episode_title` TEXT NOT NULL, `cid` TEXT NOT NULL, `category_list` TEXT NOT NULL, `category_ids` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `description` TEXT, `year` INTEGER NOT NULL, `country` TEXT, `credits` TEXT, `is_blackout` INTEGER NOT NULL, `image_token` TEXT, `genres` TEXT NOT NULL, `is_series_recording_eligible` INTEGER NOT NULL, `is_recording_eligible` INTEGER NOT NULL, `series_id` INTEGER NOT NULL, `fsk` TEXT, `episode` INTEGER, `season` INTEGER, `hide_unless_recording` INTEGER NOT NULL, `continue_watching` INTEGER NOT NULL, `cast` TEXT NOT NULL, `crew` TEXT NOT NULL, `replay_until` INTEGER NOT NULL, `recording_until` INTEGER NOT NULL, `youth_protection_required` INTEGER NOT NULL, `connected_content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The nineteen vod_status columns match the capacity and entries built for this table in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vod_status` (`_id` TEXT NOT NULL, `caption_language_code` TEXT, `ordered` INTEGER, `order_id` INTEGER, `price` TEXT, `vod_type` INTEGER NOT NULL, `video_token` TEXT, `rental_period_in_seconds` INTEGER, `ordered_at` INTEGER, `quality` INTEGER NOT NULL, `audio_language_code` TEXT, `ordered_until` INTEGER, `title` TEXT NOT NULL, `expired` INTEGER, `teasable_id` TEXT NOT NULL, `term_token` TEXT, `teasable_type` TEXT NOT NULL, `position` INTEGER, `drm_required` INTEGER, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that Room compares with the expected hashes on every
        // open; INSERT OR REPLACE keeps a single row when this runs again after dropAllTables.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9950239c6189c3b3bf750db83427bdc8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables can
        // rerun afterwards because it uses IF NOT EXISTS and INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `epg_table`");
        _db.execSQL("DROP TABLE IF EXISTS `vod_status`");
        // mCallbacks is null when no callbacks were added, so each loop is guarded; listeners run
        // in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after the tables were first created, not on later opens.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before any onOpen callback
        // runs, so callbacks that query or observe see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing to rebuild after migrations: the schema has no FTS tables or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers ahead of migrations; the matching post-migrate step is
        // empty here because no FTS table exists.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 30 equals the number of epg columns. In each entry the third argument marks
        // NOT NULL, and the fourth is the primary key position, 1 for id and 0 otherwise.
        final HashMap<String, TableInfo.Column> _columnsEpg = new HashMap<String, TableInfo.Column>(30);
        // The null fifth argument means no DEFAULT clause is expected, matching the CREATE
        // statement.
        _columnsEpg.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEpg.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEpg.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, 1));
        _columnsEpg.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_list", new TableInfo.Column("category_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_ids", new TableInfo.Column("category_ids", "TEXT", true, 0, null, 1));
        _columnsEpg.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEpg.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsEpg.put("credits", new TableInfo.Column("credits", "TEXT", false, 0, null, 1));
        _columnsEpg.put("is_blackout", new TableInfo.Column("is_blackout", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("image_token", new TableInfo.Column("image_token", "TEXT", false, 0, null, 1));
        _columnsEpg.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
        _columnsEpg.put("is_series_recording_eligible", new TableInfo.Column("is_series_recording_eligible", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("is_recording_eligible", new TableInfo.Column("is_recording_eligible", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("fsk", new TableInfo.Column("fsk", "TEXT", false, 0, null, 1));
        _columnsEpg.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("hide_unless_recording", new TableInfo.Column("hide_unless_recording", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("continue_watching", new TableInfo.Column("continue_watching", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cast", new TableInfo.Column("cast", "TEXT", true, 0, null, 1));
        _columnsEpg.put("crew", new TableInfo.Column("crew", "TEXT", true, 0, null, 1));
        _columnsEpg.put("replay_until", new TableInfo.Column("replay_until", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("recording_until", new TableInfo.Column("recording_until", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("youth_protection_required", new TableInfo.Column("youth_protection_required", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("connected_content", new TableInfo.Column("connected_content", "TEXT", true, 0, null, 1));
        // Empty key and index sets: the expected epg_table declares neither foreign keys nor
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpg = new TableInfo("epg_table", _columnsEpg, _foreignKeysEpg, _indicesEpg);
        // Reads the columns, foreign keys and indices of the table as it exists in the opened
        // file.
        final TableInfo _existingEpg = TableInfo.read(_db, "epg_table");
        // Any difference fails validation with both descriptions, and Room then refuses to open
        // the database; e.g. an on-disk title declared NOT NULL shows notNull=true under Found.
        // Returning here leaves vod_status unchecked.
        if (! _infoEpg.equals(_existingEpg)) {
          return new RoomOpenHelper.ValidationResult(false, "epg_table(com.lanvonex.core.epg.EpgEntity).\n"
                  + " Expected:\n" + _infoEpg + "\n"
                  + " Found:\n" + _existingEpg);
        }
        // Nineteen columns, with _id at primary key position 1 and vod_type, quality, title,
        // teasable_id and teasable_type the only other NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsVodStatus = new HashMap<String, TableInfo.Column>(19);
        _columnsVodStatus.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsVodStatus.put("caption_language_code", new TableInfo.Column("caption_language_code", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("ordered", new TableInfo.Column("ordered", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("vod_type", new TableInfo.Column("vod_type", "INTEGER", true, 0, null, 1));
        _columnsVodStatus.put("video_token", new TableInfo.Column("video_token", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("rental_period_in_seconds", new TableInfo.Column("rental_period_in_seconds", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("ordered_at", new TableInfo.Column("ordered_at", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        _columnsVodStatus.put("audio_language_code", new TableInfo.Column("audio_language_code", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("ordered_until", new TableInfo.Column("ordered_until", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsVodStatus.put("expired", new TableInfo.Column("expired", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("teasable_id", new TableInfo.Column("teasable_id", "TEXT", true, 0, null, 1));
        _columnsVodStatus.put("term_token", new TableInfo.Column("term_token", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("teasable_type", new TableInfo.Column("teasable_type", "TEXT", true, 0, null, 1));
        _columnsVodStatus.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("drm_required", new TableInfo.Column("drm_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodStatus = new TableInfo("vod_status", _columnsVodStatus, _foreignKeysVodStatus, _indicesVodStatus);
        final TableInfo _existingVodStatus = TableInfo.read(_db, "vod_status");
        if (! _infoVodStatus.equals(_existingVodStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "vod_status(com.lanvonex.core.component.hub.vod.status.VodStatusEntity).\n"
                  + " Expected:\n" + _infoVodStatus + "\n"
                  + " Found:\n" + _existingVodStatus);
        }
        // Reached only when both tables match the entities exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9950239c6189c3b3bf750db83427bdc8", "474bef6b24484a2d2a49b5e48abea650");
    // The configuration name selects the database file, and the callback routes create, upgrade
    // and open through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder configuration, so the actual SQLite helper
    // implementation is chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty shadow-table and view maps because the schema has no FTS tables or views; only the two
    // named tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are invalidated only for writes to these two table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "epg_table","vod_status");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws when this runs on the main thread unless main-thread queries were
    // allowed in the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `epg_table`");
      _db.execSQL("DELETE FROM `vod_status`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally whether or not the deletes succeeded; the full checkpoint copies the
      // write-ahead log into the main file, and the cursor is closed at once since only that side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one; when it runs it shrinks the file to the remaining data.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EpgEntityDao epgEntityDao$osnateltv() {
    // Unlocked fast path once built; the lock is this database instance, shared with vodStatusDao.
    // If two threads call first at once, one builds EpgRoomDao and the other, entering the lock
    // after it, finds the field set and returns the same object.
    if (_epgEntityDao != null) {
      return _epgEntityDao;
    } else {
      synchronized(this) {
        if(_epgEntityDao == null) {
          _epgEntityDao = new EpgRoomDao(this);
        }
        return _epgEntityDao;
      }
    }
  }

  @Override
  public VodStatusDao vodStatusDao() {
    // Same lazy, single-instance pattern as epgEntityDao.
    if (_vodStatusDao != null) {
      return _vodStatusDao;
    } else {
      synchronized(this) {
        if(_vodStatusDao == null) {
          _vodStatusDao = new VodStatusDaoImpl(this);
        }
        return _vodStatusDao;
      }
    }
  }
}
