/*
 * Persists and queries timed rows of the `epg_table` SQLite table through Room, each row carrying
 * a string id, a show id, a cid, `start` and `end` values and descriptive fields. Writes go
 * through an INSERT OR REPLACE binder and two reusable DELETE statements, and every write runs
 * between beginTransaction, setTransactionSuccessful and endTransaction on the same RoomDatabase.
 * Reads bind their arguments once, then either query on the calling thread or defer the query into
 * an RxJava Maybe, Single or Flowable that runs it on subscription. Every read turns cursor rows
 * into EpgEntity objects the same way, sharing one TypeConverters instance with the writers so
 * list columns round-trip through one text format.
 */
package com.lanvonex.core.epg;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvonex.core.model.programinfo.CastPerson;
import com.lanvonex.core.model.programinfo.ConnectedContent;
import com.lanvonex.core.model.programinfo.CrewPerson;
import com.lanvonex.core.room.TypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `epg_table` table. Writes bind entity fields by position against the column
 * lists in the SQL strings, and reads look columns up by name. The column names (`fsk`,
 * `series_id`, `image_token`, `connected_content` and the rest) must therefore stay identical in
 * the insert list, the update list and every cursor lookup.
 */
public final class EpgRoomDao extends EpgEntityDao {
  /**
   * The database behind every method: writes open and close their transactions on it, and each
   * read opens its cursor on it through DBUtil.query. The helpers built in the constructor receive
   * the same instance, so helper statements and method transactions act on one database.
   */
  private final RoomDatabase database;

  /**
   * Writes whole entities with INSERT OR REPLACE. Both insertAll and insert go through it, so a
   * change to its binder or its column list affects both entry points at once.
   */
  private final androidx.room.EntityInsertionAdapter<EpgEntity> insertionAdapter;

  /**
   * One TypeConverters instance shared by the three binders and every row reader. Lists of
   * strings, integers, cast, crew and connected content are each stored as a single text column,
   * so whatever a serialize method writes must be what the matching deserialize method accepts
   * when the row is read back.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Removes rows matched by `id`; its binder fills only position 1 and ignores every other field
   * of the entity.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<EpgEntity> deletionAdapter;

  /**
   * Overwrites every column of the row whose `id` equals the entity's id. Its binder fills 31
   * positions: the 30 SET values in the same order as the insert column list, then the id again
   * for the WHERE clause.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<EpgEntity> updateAdapter;

  /**
   * Compiled DELETE with one placeholder for the cutoff. SharedSQLiteStatement hands out a reused
   * compiled statement through acquire(), so repeated calls to deleteBefore$osnateltv need not
   * recompile the SQL.
   */
  private final SharedSQLiteStatement deleteOldStatement;

  /**
   * Same reuse for the unconditional DELETE behind deleteAll$osnateltv; it has no placeholders, so
   * nothing is bound before it runs.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Creates the insert, delete and update helpers and the two shared DELETE statements for the
   * given database. Each one only holds its SQL text and binding code; the SQL is compiled when a
   * helper is first acquired, not here.
   */
  public EpgRoomDao(RoomDatabase __db) {
    // Kept for the methods below; the helpers created next receive __db directly, so helpers and
    // methods work on the same database object.
    this.database = __db;
    // Binds one entity into the INSERT returned by createQuery() below. Position N must be the Nth column in
    // that list, so a new column needs an entry in the list, a placeholder and a binding, all at
    // the same position.
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<EpgEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EpgEntity value) {
        // Reference-typed values go through this null check because the Android bindString rejects
        // a null argument with an exception; a null id or text field is stored as SQL NULL
        // instead. Positions 1, 3, 4, 5, 10, 12, 13, 15 and 20 all follow this pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Primitive getters need no null check and are bound straight with bindLong: show_id here,
        // and later start, end, year, series_id, replay_until and recording_until. An int value
        // such as the year is widened to long without change.
        stmt.bindLong(2, value.getShowId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getEpisodeTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEpisodeTitle());
        }
        if (value.getCid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCid());
        }
        final String _tmp;
        // A list field is first turned into one string by the converter. When the converter
        // returns null the column gets NULL, otherwise the text. category_list here and genres at
        // position 16 both use serializeStrings, so both columns hold the same string-list format
        // and are read back with deserializeStrings.
        _tmp = converters.serializeStrings(value.getCategoryList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        // category_ids holds an integer list in its own text form; the readers decode this column
        // with deserializeIntegers, so the two converter methods must stay paired for rows already
        // in the table to read back.
        _tmp_1 = converters.serializeIntegers(value.getCategoryIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // start and end are stored as raw numbers and every time filter in this class compares
        // them numerically, so values written here must use the same unit and clock as the
        // timestamps later passed to the queries.
        stmt.bindLong(8, value.getStart());
        stmt.bindLong(9, value.getEnd());
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        stmt.bindLong(11, value.getYear());
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getCredits() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCredits());
        }
        final int _tmp_2;
        // Flags are stored as 1 for true and 0 for false. The readers test for nonzero, so a
        // stored 1 comes back true; for example isBlackout true binds 1 at position 14. The same
        // encoding is used at positions 17, 18, 23, 24 and 29.
        _tmp_2 = value.isBlackout() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getImageToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageToken());
        }
        final String _tmp_3;
        _tmp_3 = converters.serializeStrings(value.getGenresList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isSeriesRecordingEligible() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isRecordingEligible() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        // series_id comes from a primitive getter, so a row written through this binder never has
        // NULL in that column; the readers take it back with getInt.
        stmt.bindLong(19, value.getSeriesId());
        if (value.getFsk() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFsk());
        }
        if (value.getEpisode() == null) {
          // episode and season are nullable Integers. A null binds SQL NULL rather than 0, which
          // the readers preserve by testing isNull before getInt; a non-null value is unboxed and
          // stored as a number.
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getEpisode());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSeason());
        }
        final int _tmp_6;
        _tmp_6 = value.getHideUnlessRecording() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getContinueWatching() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final String _tmp_8;
        // cast and crew each have their own converter; as with the other lists, a null result from
        // the converter becomes SQL NULL. Position 25 is `cast` and 26 is `crew`, matching the
        // order of the column list.
        _tmp_8 = converters.serializeCastPersons(value.getCast());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = converters.serializeCrewPersons(value.getCrew());
        if (_tmp_9 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_9);
        }
        // replay_until and recording_until come from primitive getters, so rows written here
        // always hold numbers in these columns, never NULL.
        stmt.bindLong(27, value.getReplayUntilInMillis());
        stmt.bindLong(28, value.getRecordingUntilInMillis());
        final int _tmp_10;
        _tmp_10 = value.getYouthProtectionRequired() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final String _tmp_11;
        // connected_content is the last of the 30 columns, so position 30 equals the count of ?
        // marks in VALUES. A new column appended after it would take position 31, in the update
        // binder too, where the WHERE key would then move to 32.
        _tmp_11 = converters.serializeConnectedContents(value.getConnectedContent());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
      }

      @Override
      public String createQuery() {
        // On a conflict with a stored row over a unique or primary-key constraint, OR REPLACE
        // deletes the stored row and inserts this one, so the result holds the new entity's values
        // in every column, not a merge of old and new. A stored field the entity leaves null is
        // overwritten with NULL.
        return "INSERT OR REPLACE INTO `epg_table` (`id`,`show_id`,`title`,`episode_title`,`cid`,`category_list`,`category_ids`,`start`,`end`,`description`,`year`,`country`,`credits`,`is_blackout`,`image_token`,`genres`,`is_series_recording_eligible`,`is_recording_eligible`,`series_id`,`fsk`,`episode`,`season`,`hide_unless_recording`,`continue_watching`,`cast`,`crew`,`replay_until`,`recording_until`,`youth_protection_required`,`connected_content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Matches by `id` only; the entity's other fields play no part in the delete.
    this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<EpgEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EpgEntity value) {
        // With a null id the clause becomes `id` = NULL, which is never true in SQL, so nothing
        // is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }

      @Override
      public String createQuery() {
        // Every row whose `id` equals the bound value is removed by one execution.
        return "DELETE FROM `epg_table` WHERE `id` = ?";
      }
    };
    // Rewrites all 30 columns of the row matched by id. Its binder repeats the insertion binder
    // position for position and then binds the id once more at 31 for the WHERE clause.
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<EpgEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EpgEntity value) {
        // Positions 1 to 30 here must stay identical to the insertion binder: the same converters,
        // the same 1/0 flags and the same NULL handling, or a row written by update would read
        // back differently from one written by insert.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getShowId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getEpisodeTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEpisodeTitle());
        }
        if (value.getCid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCid());
        }
        final String _tmp;
        // Same serialize call as on the insert side, so an updated row stores its lists in the
        // same text form the readers expect.
        _tmp = converters.serializeStrings(value.getCategoryList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converters.serializeIntegers(value.getCategoryIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getStart());
        stmt.bindLong(9, value.getEnd());
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        stmt.bindLong(11, value.getYear());
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getCredits() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCredits());
        }
        final int _tmp_2;
        _tmp_2 = value.isBlackout() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getImageToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageToken());
        }
        final String _tmp_3;
        _tmp_3 = converters.serializeStrings(value.getGenresList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isSeriesRecordingEligible() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isRecordingEligible() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        stmt.bindLong(19, value.getSeriesId());
        if (value.getFsk() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFsk());
        }
        if (value.getEpisode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getEpisode());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSeason());
        }
        final int _tmp_6;
        _tmp_6 = value.getHideUnlessRecording() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getContinueWatching() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final String _tmp_8;
        _tmp_8 = converters.serializeCastPersons(value.getCast());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = converters.serializeCrewPersons(value.getCrew());
        if (_tmp_9 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_9);
        }
        stmt.bindLong(27, value.getReplayUntilInMillis());
        stmt.bindLong(28, value.getRecordingUntilInMillis());
        final int _tmp_10;
        _tmp_10 = value.getYouthProtectionRequired() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final String _tmp_11;
        _tmp_11 = converters.serializeConnectedContents(value.getConnectedContent());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        // Key for the WHERE clause
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getId());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict undo this statement and fail the call. Because
        // `id` is set to the same value it is matched by, this update never changes a row's key.
        // A null id matches no row.
        return "UPDATE OR ABORT `epg_table` SET `id` = ?,`show_id` = ?,`title` = ?,`episode_title` = ?,`cid` = ?,`category_list` = ?,`category_ids` = ?,`start` = ?,`end` = ?,`description` = ?,`year` = ?,`country` = ?,`credits` = ?,`is_blackout` = ?,`image_token` = ?,`genres` = ?,`is_series_recording_eligible` = ?,`is_recording_eligible` = ?,`series_id` = ?,`fsk` = ?,`episode` = ?,`season` = ?,`hide_unless_recording` = ?,`continue_watching` = ?,`cast` = ?,`crew` = ?,`replay_until` = ?,`recording_until` = ?,`youth_protection_required` = ?,`connected_content` = ? WHERE `id` = ?";
      }
    };
    this.deleteOldStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: with a cutoff of 1000, a row ending at 999 is deleted, while a row
        // ending at 1000 and a row 900–1100 that is still running both stay.
        final String query = "DELETE FROM epg_table WHERE `end` < ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no placeholders: every row of the table is deleted, whatever its cid
        // or times.
        final String query = "DELETE FROM epg_table";
        return query;
      }
    };
  }

  /**
   * Returns one row id per entity, in the list's order, from insertAndReturnIdsArrayBox. Because
   * everything runs in one transaction, an exception on any entity rolls back the ones already
   * inserted in this call; an empty list writes nothing and returns an empty array.
   */
  @Override
  public Long[] insertAll(final List<? extends EpgEntity> epg) {
    // setTransactionSuccessful() is the last step inside the try, so it is reached only when every insert returned
    // normally. endTransaction() in the finally runs on both the success and the exception path.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The insert statement is acquired once and executed for each entity in turn, collecting
      // SQLite rowids. An entity later in the list with the same id as an earlier one replaces the
      // row written earlier in the same call.
      Long[] _result = this.insertionAdapter.insertAndReturnIdsArrayBox(epg);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll$osnateltv() {
    this.database.assertNotSuspendingTransaction();
    // The statement obtained from acquire() is handed back through release() in the finally, even when
    // execution throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int deleteBefore$osnateltv(final long endInMillis) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteOldStatement.acquire();
    // The cutoff goes into the only placeholder. It is bound before the transaction begins because
    // binding does not touch the table; only executeUpdateDelete does.
    _stmt.bindLong(1, endInMillis);
    this.database.beginTransaction();
    try {
      // The count of removed rows is captured inside the transaction and returned only after
      // endTransaction in the finally has run, so an exception during execution or commit reaches
      // the caller instead of a count.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs before release, so the statement goes back only after the transaction
      // is closed. Both sit in finally, so a failed delete still rolls back and still frees the
      // statement.
      this.database.endTransaction();
      this.deleteOldStatement.release(_stmt);
    }
  }

  /**
   * Deletes rows whose cid is in cids and whose end lies between startInMillis and endInMillis,
   * both bounds included.
   */
  @Override
  public void deleteByCidsInRange$osnateltv(final List<String> cids, final long startInMillis,
      final long endInMillis) {
    this.database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM epg_table WHERE cid IN (");
    // An empty list produces `cid IN ()`, which SQLite accepts and which matches no row, so the
    // call deletes nothing. With 3 cids, appendPlaceholders writes `?,?,?`.
    final int _inputSize = cids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A row goes when its end lies inside the bounds, both included. With bounds 1000 and 2000,
    // rows 500–1500 and 1000–2000 are removed. Rows 1500–2500 and 500–2500 stay.
    _stringBuilder.append(") AND `end` BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the number of cids, so it is compiled on each call rather than held
    // in a SharedSQLiteStatement like the two fixed deletes.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : cids) {
      // A null entry binds NULL; `cid IN (NULL)` is never true for any row, so that entry removes
      // nothing while the other entries still apply. Duplicate cids just repeat a placeholder and
      // delete nothing extra.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The range bounds follow the cids. With 3 cids, positions 1–3 hold the cids, then 4 = start
    // and 5 = end, matching the two ? in the SQL in order.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, startInMillis);
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, endInMillis);
    // Only the execution sits inside the transaction; a failure while executing rolls it back, and
    // nothing is returned to say how many rows went.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Maybe<EpgEntity> findByIdAndCid$osnateltv(final long showId, final String cid) {
    final String _sql = "SELECT * FROM epg_table WHERE show_id == ? AND cid == ?";
    // Taken from Room's statement pool with room for two arguments. The values bound next stay on
    // it for every later run of the callable, so each subscription queries with the same show id
    // and cid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    _argIndex = 2;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    // Maybe.fromCallable runs call() on the subscribing thread, once per subscription; nothing
    // here picks a scheduler. A null return makes the Maybe complete without a value, which is how
    // the no-match case reaches the caller.
    return Maybe.fromCallable(new Callable<EpgEntity>() {
      @Override
      public EpgEntity call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory, and the null argument
        // means no cancellation signal, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before rows are read.
          // getColumnIndexOrThrow throws when a name is not in the result, so a column renamed in
          // the table but not in these strings breaks every read here, before any entity is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStartInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Local names differ from the column names in places: `year` feeds the production-year
          // argument, `country` the country-code argument and `credits` the credits string. What
          // decides where a value lands is the position of the local in the constructor call
          // below.
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfProductionCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditsJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blackout");
          final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_token");
          final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_series_recording_eligible");
          final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recording_eligible");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "fsk");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continue_watching");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "replay_until");
          final int _cursorIndexOfRecordingUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_until");
          final int _cursorIndexOfYouthProtectionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "youth_protection_required");
          final int _cursorIndexOfConnectedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_content");
          final EpgEntity _result;
          // moveToFirst returns false on an empty result, which leaves _result null; otherwise
          // only the first row is mapped, even when more matched.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            // getString returns null for a NULL column, and that null is passed unchanged to
            // deserializeStrings, so how a missing list appears on the entity is decided by the
            // converter.
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = converters.deserializeStrings(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = converters.deserializeIntegers(_tmp_1);
            final long _tmpStartInMillis;
            _tmpStartInMillis = _cursor.getLong(_cursorIndexOfStartInMillis);
            final long _tmpEndInMillis;
            _tmpEndInMillis = _cursor.getLong(_cursorIndexOfEndInMillis);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpProductionYear;
            _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            final String _tmpProductionCountryCode;
            _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
            final String _tmpCreditsJsonString;
            _tmpCreditsJsonString = _cursor.getString(_cursorIndexOfCreditsJsonString);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
            // Any nonzero value reads as true. The binders only ever store 1 or 0, so a flag
            // written by this class comes back exactly as it went in.
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenreList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenreList = converters.deserializeStrings(_tmp_3);
            final boolean _tmpIsSeriesRecordingEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
            _tmpIsSeriesRecordingEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            // getInt returns a primitive and cannot report NULL, so isNull is tested first; this
            // keeps an absent episode as a null Integer instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpHideUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
            _tmpHideUnlessRecording = _tmp_6 != 0;
            final boolean _tmpContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = converters.deserializeCastPersons(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = converters.deserializeCrewPersons(_tmp_9);
            final long _tmpReplayUntilInMillis;
            _tmpReplayUntilInMillis = _cursor.getLong(_cursorIndexOfReplayUntilInMillis);
            final long _tmpRecordingUntilInMillis;
            _tmpRecordingUntilInMillis = _cursor.getLong(_cursorIndexOfRecordingUntilInMillis);
            final boolean _tmpIsYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpIsYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContents;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContents);
            _tmpConnectedContents = converters.deserializeConnectedContents(_tmp_11);
            // The 30 values are passed by position in the constructor's parameter order. Several
            // neighbours share a type (title and episode title, start and end, the two eligibility
            // flags), so a swap here would still compile and silently exchange fields on every row
            // read.
            _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStartInMillis,_tmpEndInMillis,_tmpDescription,_tmpProductionYear,_tmpProductionCountryCode,_tmpCreditsJsonString,_tmpIsBlackout,_tmpImageToken,_tmpGenreList,_tmpIsSeriesRecordingEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntilInMillis,_tmpRecordingUntilInMillis,_tmpIsYouthProtectionRequired,_tmpConnectedContents);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a converter that throws while a row is being built does not
          // leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage-collected, not after
        // each run: the Maybe can be subscribed again, and every run reuses the same bound
        // statement.
        _statement.release();
      }
    });
  }

  /**
   * Returns rows of one cid that end after timestamp, earliest start first. A row that began
   * before the cutoff and is still running is included: with a cutoff of 1000, a row 900–1100 is
   * returned.
   */
  @Override
  public Single<List<EpgEntity>> findByCidSince$osnateltv(final String cid, final long timestamp) {
    // Rows are ordered by start ascending; rows with equal start have no defined order among
    // themselves. A null cid matches nothing and yields an empty list.
    final String _sql = "SELECT * FROM epg_table WHERE cid = ? AND `end` > ? ORDER BY start";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    // createSingle runs the callable on subscription and emits its list. The list is never null
    // here, so an empty result is emitted as an empty list rather than as an error.
    return RxRoom.createSingle(new Callable<List<EpgEntity>>() {
      @Override
      public List<EpgEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // These lookups repeat the ones in findByIdAndCid$osnateltv; every read in this class
          // resolves the same 30 names, so a column change must be made in each of them.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStartInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfProductionCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditsJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blackout");
          final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_token");
          final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_series_recording_eligible");
          final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recording_eligible");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "fsk");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continue_watching");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "replay_until");
          final int _cursorIndexOfRecordingUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_until");
          final int _cursorIndexOfYouthProtectionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "youth_protection_required");
          final int _cursorIndexOfConnectedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_content");
          // getCount sizes the list before the loop, and rows are appended in cursor order, which
          // the ORDER BY makes start order.
          final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and does not
          // run at all on an empty result.
          while(_cursor.moveToNext()) {
            final EpgEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = converters.deserializeStrings(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = converters.deserializeIntegers(_tmp_1);
            final long _tmpStartInMillis;
            _tmpStartInMillis = _cursor.getLong(_cursorIndexOfStartInMillis);
            final long _tmpEndInMillis;
            _tmpEndInMillis = _cursor.getLong(_cursorIndexOfEndInMillis);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpProductionYear;
            _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            final String _tmpProductionCountryCode;
            _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
            final String _tmpCreditsJsonString;
            _tmpCreditsJsonString = _cursor.getString(_cursorIndexOfCreditsJsonString);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenreList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenreList = converters.deserializeStrings(_tmp_3);
            final boolean _tmpIsSeriesRecordingEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
            _tmpIsSeriesRecordingEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpHideUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
            _tmpHideUnlessRecording = _tmp_6 != 0;
            final boolean _tmpContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = converters.deserializeCastPersons(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = converters.deserializeCrewPersons(_tmp_9);
            final long _tmpReplayUntilInMillis;
            _tmpReplayUntilInMillis = _cursor.getLong(_cursorIndexOfReplayUntilInMillis);
            final long _tmpRecordingUntilInMillis;
            _tmpRecordingUntilInMillis = _cursor.getLong(_cursorIndexOfRecordingUntilInMillis);
            final boolean _tmpIsYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpIsYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContents;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContents);
            _tmpConnectedContents = converters.deserializeConnectedContents(_tmp_11);
            // Same positional constructor call as in the single-row readers; each iteration builds
            // a new entity from the current row only.
            _item = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStartInMillis,_tmpEndInMillis,_tmpDescription,_tmpProductionYear,_tmpProductionCountryCode,_tmpCreditsJsonString,_tmpIsBlackout,_tmpImageToken,_tmpGenreList,_tmpIsSeriesRecordingEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntilInMillis,_tmpRecordingUntilInMillis,_tmpIsYouthProtectionRequired,_tmpConnectedContents);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection for the same reason as in findByIdAndCid$osnateltv: a
        // Single can be subscribed more than once, and each run reuses this bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<EpgEntity> findFirstByCidSince$osnateltv(final String cid, final long timestamp) {
    // Picks the row with the earliest start among those whose end is after timestamp.
    // Example: rows 0–100, 100–200 and 200–300 with timestamp 150. The last two qualify, and
    // 100–200 is returned.
    final String _sql = "select * from epg_table where cid =? and `end` > ? order by start limit 1";
    // Two placeholders, cid and timestamp. With LIMIT 1 the cursor holds at most one row, so the
    // moveToFirst branch below maps either that row or nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    // Completes empty when no row of the cid ends after timestamp, for example when every stored
    // row for that cid has already ended or was removed by deleteBefore$osnateltv.
    return Maybe.fromCallable(new Callable<EpgEntity>() {
      @Override
      public EpgEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStartInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfProductionCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditsJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blackout");
          final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_token");
          final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_series_recording_eligible");
          final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recording_eligible");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "fsk");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continue_watching");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "replay_until");
          final int _cursorIndexOfRecordingUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_until");
          final int _cursorIndexOfYouthProtectionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "youth_protection_required");
          final int _cursorIndexOfConnectedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_content");
          final EpgEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = converters.deserializeStrings(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = converters.deserializeIntegers(_tmp_1);
            final long _tmpStartInMillis;
            _tmpStartInMillis = _cursor.getLong(_cursorIndexOfStartInMillis);
            final long _tmpEndInMillis;
            _tmpEndInMillis = _cursor.getLong(_cursorIndexOfEndInMillis);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpProductionYear;
            _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            final String _tmpProductionCountryCode;
            _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
            final String _tmpCreditsJsonString;
            _tmpCreditsJsonString = _cursor.getString(_cursorIndexOfCreditsJsonString);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenreList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenreList = converters.deserializeStrings(_tmp_3);
            final boolean _tmpIsSeriesRecordingEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
            _tmpIsSeriesRecordingEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpHideUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
            _tmpHideUnlessRecording = _tmp_6 != 0;
            final boolean _tmpContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = converters.deserializeCastPersons(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = converters.deserializeCrewPersons(_tmp_9);
            final long _tmpReplayUntilInMillis;
            _tmpReplayUntilInMillis = _cursor.getLong(_cursorIndexOfReplayUntilInMillis);
            final long _tmpRecordingUntilInMillis;
            _tmpRecordingUntilInMillis = _cursor.getLong(_cursorIndexOfRecordingUntilInMillis);
            final boolean _tmpIsYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpIsYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContents;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContents);
            _tmpConnectedContents = converters.deserializeConnectedContents(_tmp_11);
            _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStartInMillis,_tmpEndInMillis,_tmpDescription,_tmpProductionYear,_tmpProductionCountryCode,_tmpCreditsJsonString,_tmpIsBlackout,_tmpImageToken,_tmpGenreList,_tmpIsSeriesRecordingEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntilInMillis,_tmpRecordingUntilInMillis,_tmpIsYouthProtectionRequired,_tmpConnectedContents);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<EpgEntity> findLatestByCid$osnateltv(final String cid, final long timeInMillis) {
    // Of the rows of one cid that end after timeInMillis, picks the one with the greatest end.
    // At t = 100, rows 50–150 and 150–250 both match, and 150–250 is returned.
    final String _sql = "SELECT * FROM epg_table WHERE cid = ? AND `end` > ? ORDER BY `end` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    // Where findFirstByCidSince$osnateltv orders by start ascending and returns the current or
    // next row, this orders by `end` descending and returns the row that reaches furthest ahead,
    // whatever its start. With rows 0–200, 200–400 and 400–600 at t = 100, the first method
    // returns 0–200 and this one 400–600.
    _statement.bindLong(_argIndex, timeInMillis);
    // Empty when the cid has no row ending after timeInMillis; for a timestamp later than every
    // stored end of that cid this completes without a value.
    return Maybe.fromCallable(new Callable<EpgEntity>() {
      @Override
      public EpgEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStartInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfProductionCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditsJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blackout");
          final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_token");
          final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_series_recording_eligible");
          final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recording_eligible");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "fsk");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continue_watching");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "replay_until");
          final int _cursorIndexOfRecordingUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_until");
          final int _cursorIndexOfYouthProtectionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "youth_protection_required");
          final int _cursorIndexOfConnectedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_content");
          final EpgEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = converters.deserializeStrings(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = converters.deserializeIntegers(_tmp_1);
            final long _tmpStartInMillis;
            _tmpStartInMillis = _cursor.getLong(_cursorIndexOfStartInMillis);
            final long _tmpEndInMillis;
            _tmpEndInMillis = _cursor.getLong(_cursorIndexOfEndInMillis);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpProductionYear;
            _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            final String _tmpProductionCountryCode;
            _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
            final String _tmpCreditsJsonString;
            _tmpCreditsJsonString = _cursor.getString(_cursorIndexOfCreditsJsonString);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenreList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenreList = converters.deserializeStrings(_tmp_3);
            final boolean _tmpIsSeriesRecordingEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
            _tmpIsSeriesRecordingEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpHideUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
            _tmpHideUnlessRecording = _tmp_6 != 0;
            final boolean _tmpContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = converters.deserializeCastPersons(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = converters.deserializeCrewPersons(_tmp_9);
            final long _tmpReplayUntilInMillis;
            _tmpReplayUntilInMillis = _cursor.getLong(_cursorIndexOfReplayUntilInMillis);
            final long _tmpRecordingUntilInMillis;
            _tmpRecordingUntilInMillis = _cursor.getLong(_cursorIndexOfRecordingUntilInMillis);
            final boolean _tmpIsYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpIsYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContents;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContents);
            _tmpConnectedContents = converters.deserializeConnectedContents(_tmp_11);
            _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStartInMillis,_tmpEndInMillis,_tmpDescription,_tmpProductionYear,_tmpProductionCountryCode,_tmpCreditsJsonString,_tmpIsBlackout,_tmpImageToken,_tmpGenreList,_tmpIsSeriesRecordingEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntilInMillis,_tmpRecordingUntilInMillis,_tmpIsYouthProtectionRequired,_tmpConnectedContents);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<EpgEntity> getShowAt$osnateltv(final String cid, final long timestamp) {
    // The program of one cid running at timestamp: started at or before it and ending after it.
    final String _sql = "SELECT * FROM epg_table WHERE cid = ? AND start <= ? AND `end` > ? ORDER BY start DESC LIMIT 1";
    // Three placeholders: cid, then the same timestamp twice, once for start <= ? and once for
    // `end` > ?.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    // With overlapping rows, ORDER BY start DESC picks the one that began later: at t = 120 with
    // rows 0–200 and 100–150, 100–150 is returned. At t = 200 a row 0–200 no longer matches while
    // a row 200–300 does, so at a boundary the row that starts there wins.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timestamp);
    // Completes empty when no row of the cid covers the timestamp, such as in a gap between two
    // rows or before the first stored start.
    return Maybe.fromCallable(new Callable<EpgEntity>() {
      @Override
      public EpgEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStartInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfProductionCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditsJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blackout");
          final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_token");
          final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_series_recording_eligible");
          final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recording_eligible");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "fsk");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continue_watching");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "replay_until");
          final int _cursorIndexOfRecordingUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_until");
          final int _cursorIndexOfYouthProtectionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "youth_protection_required");
          final int _cursorIndexOfConnectedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_content");
          final EpgEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = converters.deserializeStrings(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = converters.deserializeIntegers(_tmp_1);
            final long _tmpStartInMillis;
            _tmpStartInMillis = _cursor.getLong(_cursorIndexOfStartInMillis);
            final long _tmpEndInMillis;
            _tmpEndInMillis = _cursor.getLong(_cursorIndexOfEndInMillis);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpProductionYear;
            _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            final String _tmpProductionCountryCode;
            _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
            final String _tmpCreditsJsonString;
            _tmpCreditsJsonString = _cursor.getString(_cursorIndexOfCreditsJsonString);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenreList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenreList = converters.deserializeStrings(_tmp_3);
            final boolean _tmpIsSeriesRecordingEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
            _tmpIsSeriesRecordingEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpHideUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
            _tmpHideUnlessRecording = _tmp_6 != 0;
            final boolean _tmpContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = converters.deserializeCastPersons(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = converters.deserializeCrewPersons(_tmp_9);
            final long _tmpReplayUntilInMillis;
            _tmpReplayUntilInMillis = _cursor.getLong(_cursorIndexOfReplayUntilInMillis);
            final long _tmpRecordingUntilInMillis;
            _tmpRecordingUntilInMillis = _cursor.getLong(_cursorIndexOfRecordingUntilInMillis);
            final boolean _tmpIsYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpIsYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContents;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContents);
            _tmpConnectedContents = converters.deserializeConnectedContents(_tmp_11);
            _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStartInMillis,_tmpEndInMillis,_tmpDescription,_tmpProductionYear,_tmpProductionCountryCode,_tmpCreditsJsonString,_tmpIsBlackout,_tmpImageToken,_tmpGenreList,_tmpIsSeriesRecordingEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntilInMillis,_tmpRecordingUntilInMillis,_tmpIsYouthProtectionRequired,_tmpConnectedContents);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads rows of the given cids whose end lies in the range, on the caller's thread, and returns
   * the list directly. There is no ORDER BY, so rows come in whatever order SQLite yields; an
   * empty cid list gives `cid IN ()`, which matches nothing, so the result is an empty list.
   */
  @Override
  public List<EpgEntity> findByCidsInRange$osnateltv(final List<String> cids, final long rangeStartInMillis,
      final long rangeEndInMillis) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM epg_table WHERE cid IN (");
    final int _inputSize = cids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only `end` is filtered, with both bounds included. With a range of 1000–2000, rows 500–1000
    // and 1900–2000 are returned. Row 1900–3000 is not, because its end lies outside the range.
    _stringBuilder.append(") AND `end` BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The total is the number of cids plus the two range bounds; with 2 cids that is 4
    // placeholders.
    final int _argCount = 0 + _inputSize + 2;
    // Acquired with the same count as the ? marks built above, so every binding position below has
    // a slot in the pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : cids) {
      // A null cid binds NULL and matches no row, as in deleteByCidsInRange$osnateltv; the
      // remaining cids still match normally.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The order is start, end, the same as in deleteByCidsInRange. With 2 cids: 3 = rangeStart,
    // 4 = rangeEnd.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, rangeStartInMillis);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, rangeEndInMillis);
    // Checked after binding, right before the blocking query runs on the current thread.
    this.database.assertNotSuspendingTransaction();
    // The query runs here, synchronously and outside any transaction, so a write committed between
    // two calls can change the result of the next call.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
      final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
      final int _cursorIndexOfStartInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfProductionCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCreditsJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
      final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blackout");
      final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_token");
      final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_series_recording_eligible");
      final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recording_eligible");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
      final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "fsk");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
      final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
      final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continue_watching");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
      final int _cursorIndexOfReplayUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "replay_until");
      final int _cursorIndexOfRecordingUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_until");
      final int _cursorIndexOfYouthProtectionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "youth_protection_required");
      final int _cursorIndexOfConnectedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_content");
      // Sized from getCount before reading; the loop appends one entity per row in cursor order.
      final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpgEntity _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpEpisodeTitle;
        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final String _tmpCid;
        _tmpCid = _cursor.getString(_cursorIndexOfCid);
        final List<String> _tmpCategoryList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
        _tmpCategoryList = converters.deserializeStrings(_tmp);
        final List<Integer> _tmpCategoryIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
        _tmpCategoryIds = converters.deserializeIntegers(_tmp_1);
        final long _tmpStartInMillis;
        _tmpStartInMillis = _cursor.getLong(_cursorIndexOfStartInMillis);
        final long _tmpEndInMillis;
        _tmpEndInMillis = _cursor.getLong(_cursorIndexOfEndInMillis);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpProductionYear;
        _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
        final String _tmpProductionCountryCode;
        _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
        final String _tmpCreditsJsonString;
        _tmpCreditsJsonString = _cursor.getString(_cursorIndexOfCreditsJsonString);
        final boolean _tmpIsBlackout;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
        _tmpIsBlackout = _tmp_2 != 0;
        final String _tmpImageToken;
        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
        final List<String> _tmpGenreList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
        _tmpGenreList = converters.deserializeStrings(_tmp_3);
        final boolean _tmpIsSeriesRecordingEligible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
        _tmpIsSeriesRecordingEligible = _tmp_4 != 0;
        final boolean _tmpIsRecordingEligible;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
        _tmpIsRecordingEligible = _tmp_5 != 0;
        final int _tmpSeriesId;
        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        final String _tmpFsk;
        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
        final Integer _tmpEpisode;
        if (_cursor.isNull(_cursorIndexOfEpisode)) {
          _tmpEpisode = null;
        } else {
          _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        }
        final Integer _tmpSeason;
        if (_cursor.isNull(_cursorIndexOfSeason)) {
          _tmpSeason = null;
        } else {
          _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
        }
        final boolean _tmpHideUnlessRecording;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
        _tmpHideUnlessRecording = _tmp_6 != 0;
        final boolean _tmpContinueWatching;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
        _tmpContinueWatching = _tmp_7 != 0;
        final List<CastPerson> _tmpCast;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCast);
        _tmpCast = converters.deserializeCastPersons(_tmp_8);
        final List<CrewPerson> _tmpCrew;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
        _tmpCrew = converters.deserializeCrewPersons(_tmp_9);
        final long _tmpReplayUntilInMillis;
        _tmpReplayUntilInMillis = _cursor.getLong(_cursorIndexOfReplayUntilInMillis);
        final long _tmpRecordingUntilInMillis;
        _tmpRecordingUntilInMillis = _cursor.getLong(_cursorIndexOfRecordingUntilInMillis);
        final boolean _tmpIsYouthProtectionRequired;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
        _tmpIsYouthProtectionRequired = _tmp_10 != 0;
        final List<ConnectedContent> _tmpConnectedContents;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContents);
        _tmpConnectedContents = converters.deserializeConnectedContents(_tmp_11);
        _item_1 = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStartInMillis,_tmpEndInMillis,_tmpDescription,_tmpProductionYear,_tmpProductionCountryCode,_tmpCreditsJsonString,_tmpIsBlackout,_tmpImageToken,_tmpGenreList,_tmpIsSeriesRecordingEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntilInMillis,_tmpRecordingUntilInMillis,_tmpIsYouthProtectionRequired,_tmpConnectedContents);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single run, unlike in the reactive readers, because nothing can
      // reuse this statement once the method returns; the cursor is closed first.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<EpgEntity>> observeFrom$osnateltv(final long timeInMillis) {
    // Finds rows of any cid that end after timeInMillis, running or still to come. A row ending
    // exactly at timeInMillis is excluded: at t = 100, rows 50–150 and 200–300 are returned and
    // row 0–100 is not.
    final String _sql = "SELECT * FROM epg_table WHERE `end` > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is bound once, when the Flowable is created. Every later re-query reuses it, so a
    // row that ends after that moment keeps being emitted on each refresh until the caller builds
    // a new Flowable with a new cutoff.
    _statement.bindLong(_argIndex, timeInMillis);
    // "epg_table" is the only table the query reads.
    return RxRoom.createFlowable(this.database, false, new String[] {"epg_table"}, new Callable<List<EpgEntity>>() {
      @Override
      public List<EpgEntity> call() throws Exception {
        // Runs on subscription and again whenever Room reports a committed write to epg_table,
        // such as insertAll, insert or any of the deletes here, emitting a fresh list each time.
        // The false passed to createFlowable means the query is not wrapped in a transaction.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStartInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfProductionCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditsJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blackout");
          final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_token");
          final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_series_recording_eligible");
          final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recording_eligible");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "fsk");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continue_watching");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "replay_until");
          final int _cursorIndexOfRecordingUntilInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_until");
          final int _cursorIndexOfYouthProtectionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "youth_protection_required");
          final int _cursorIndexOfConnectedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_content");
          // No ORDER BY, so the rows arrive in the order SQLite yields them and a consumer needing
          // time order must sort them itself.
          final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpgEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = converters.deserializeStrings(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = converters.deserializeIntegers(_tmp_1);
            final long _tmpStartInMillis;
            _tmpStartInMillis = _cursor.getLong(_cursorIndexOfStartInMillis);
            final long _tmpEndInMillis;
            _tmpEndInMillis = _cursor.getLong(_cursorIndexOfEndInMillis);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpProductionYear;
            _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            final String _tmpProductionCountryCode;
            _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
            final String _tmpCreditsJsonString;
            _tmpCreditsJsonString = _cursor.getString(_cursorIndexOfCreditsJsonString);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenreList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenreList = converters.deserializeStrings(_tmp_3);
            final boolean _tmpIsSeriesRecordingEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
            _tmpIsSeriesRecordingEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpHideUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
            _tmpHideUnlessRecording = _tmp_6 != 0;
            final boolean _tmpContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = converters.deserializeCastPersons(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = converters.deserializeCrewPersons(_tmp_9);
            final long _tmpReplayUntilInMillis;
            _tmpReplayUntilInMillis = _cursor.getLong(_cursorIndexOfReplayUntilInMillis);
            final long _tmpRecordingUntilInMillis;
            _tmpRecordingUntilInMillis = _cursor.getLong(_cursorIndexOfRecordingUntilInMillis);
            final boolean _tmpIsYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpIsYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContents;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContents);
            _tmpConnectedContents = converters.deserializeConnectedContents(_tmp_11);
            _item = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStartInMillis,_tmpEndInMillis,_tmpDescription,_tmpProductionYear,_tmpProductionCountryCode,_tmpCreditsJsonString,_tmpIsBlackout,_tmpImageToken,_tmpGenreList,_tmpIsSeriesRecordingEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntilInMillis,_tmpRecordingUntilInMillis,_tmpIsYouthProtectionRequired,_tmpConnectedContents);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected: the Flowable runs it again after each
        // invalidation, each time with the same bound cutoff.
        _statement.release();
      }
    });
  }

  /**
   * Writes one entity with the same INSERT OR REPLACE as insertAll, so a stored row with the same
   * id is overwritten.
   */
  @Override
  public void insert(final EpgEntity items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // insert on the adapter executes the shared INSERT OR REPLACE and drops the row id, so this
      // method returns nothing. Because it runs in its own transaction, an exception leaves the
      // table as it was before the call.
      this.insertionAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
