/*
 * Serves the recordings table of the shared LanvonexDatabaseHelper database through three URI
 * forms: all recordings, recordings with a given program_id, and recordings with a given id.
 * Delete, query and update match the URI with the static matcher, limit a QueryBuilder by the
 * number in the path, add the caller's selection and run it. Writes then call notifyChange on the
 * request URI, while query registers that URI on the returned cursor. Insert and bulkInsert store
 * the values as given, and applyBatch and bulkInsert each run inside one database transaction.
 */
package com.lanvonex.core.provider.generated;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

import sql.provider.query.builder.QueryBuilder;

public class RecordingProvider extends ContentProvider {

	/**
	 * Set in onCreate to the shared LanvonexDatabaseHelper, so this provider and any other user of
	 * getInstance work on the same database file.
	 */
	private SQLiteOpenHelper dbHelper;

	/**
	 * A new builder per operation, so conditions from one request never carry into the next.
	 */
	private QueryBuilder newQuery(String table) {
		return new QueryBuilder();
	}

	/**
	 * Filled in the static block; codes 0, 1 and 2 are the cases every switch below handles, and
	 * anything else matches NO_MATCH and ends in IllegalArgumentException.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Inserts the rows in array order; insertOrThrow raises on the first failing row, which stops
     * the loop and lets the caller's transaction roll back.
     */
    private long[] bulkInsertRows(SQLiteDatabase db, String table,
			ContentValues[] values) {
		long result[] = new long[values.length];
		for (int i = 0; i < values.length; i++) {
            db.insertOrThrow(table, null, values[i]);
		}
		return result;
	}

	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Opening the transaction here makes the insert, update and delete calls that
		// super.applyBatch routes back to this provider join it, so one failing operation skips
		// setTransactionSuccessful and endTransaction rolls back the whole batch.
		db.beginTransaction();
		try {
			ContentProviderResult[] results = super
					.applyBatch(operations);
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
            // All three URI forms insert the given values into recordings; the path number is not
            // added to the rows. An empty array inserts nothing, still notifies and returns 0.
            switch (uriMatcher.match(uri)) {
            case 0:
                bulkInsertRows(db, "recordings", values);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 1:
                bulkInsertRows(db, "recordings", values);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 2:
                bulkInsertRows(db, "recordings", values);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	    // Returns the input length, reached only when every row was inserted, since any failure
	    // throws out of the method first.
	    return values.length;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		switch (uriMatcher.match(uri)) {
		case 0:
			QueryBuilder queryAll = newQuery("Recordings");
			queryAll.where(selection, selectionArgs);
			int countAll = queryAll.from("recordings").delete(db);
            getContext().getContentResolver().notifyChange(uri, null);
			return countAll;

case 1:
			QueryBuilder queryProgram_Id = newQuery("Recordings");
			queryProgram_Id.where("program_id=?", uri.getPathSegments().get(2));
			queryProgram_Id.where(selection, selectionArgs);
			int countProgram_Id = queryProgram_Id.from("recordings").delete(db);
            getContext().getContentResolver().notifyChange(uri, null);
			return countProgram_Id;

case 2:
			QueryBuilder queryId = newQuery("Recordings");
			queryId.where("id=?", uri.getPathSegments().get(2));
			queryId.where(selection, selectionArgs);
			int countId = queryId.from("recordings").delete(db);
            getContext().getContentResolver().notifyChange(uri, null);
			return countId;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}
	}

	@Override
	public String getType(Uri uri) {
		// Every matched form reports the directory type, including the single-recording path.
		switch (uriMatcher.match(uri)) {
            case 0:
                return "vnd.android.cursor.dir/vnd.lanvonex.recording";
            case 1:
                return "vnd.android.cursor.dir/vnd.lanvonex.recording";
            case 2:
                return "vnd.android.cursor.dir/vnd.lanvonex.recording";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Duplicate id values do not throw here: the id column is UNIQUE ON CONFLICT REPLACE, so
		// the old row is removed and a new _id assigned. The returned URI is the request URI plus
		// that _id, e.g. .../recordings with row 7 gives .../recordings/7.
		switch (uriMatcher.match(uri)) {
            case 0:
                long rowIdAll = db.insertOrThrow("recordings", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, rowIdAll);

            case 1:
                long rowIdProgram_Id = db.insertOrThrow("recordings", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, rowIdProgram_Id);

            case 2:
                long rowIdId = db.insertOrThrow("recordings", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, rowIdId);

        }
        throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public boolean onCreate() {
		// The database file is not opened until the first getWritableDatabase or
		// getReadableDatabase call, so provider start-up does no schema work.
		dbHelper = LanvonexDatabaseHelper.getInstance(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		switch (uriMatcher.match(uri)) {
		case 0:
			QueryBuilder queryAll = newQuery("Recordings");
			queryAll.from("recordings");
			queryAll.where(selection, selectionArgs);
			Cursor resultAll = queryAll.query(db, projection, null, null, sortOrder, null);
			// Registering the request URI lets later notifyChange calls for it reach this cursor's
			// observers.
			resultAll.setNotificationUri(getContext().getContentResolver(), uri);
			return resultAll;

case 1:
			QueryBuilder queryProgram_Id = newQuery("Recordings");
			queryProgram_Id.from("recordings");
			queryProgram_Id.where("program_id=?", uri.getPathSegments().get(2));
			queryProgram_Id.where(selection, selectionArgs);
			Cursor resultProgram_Id = queryProgram_Id.query(db, projection, null, null, sortOrder, null);
			resultProgram_Id.setNotificationUri(getContext().getContentResolver(), uri);
			return resultProgram_Id;

case 2:
			QueryBuilder queryId = newQuery("Recordings");
			queryId.from("recordings");
			// The # pattern only matches digits, so although id is a TEXT column only numeric ids
			// can be addressed this way.
			queryId.where("id=?", uri.getPathSegments().get(2));
			queryId.where(selection, selectionArgs);
			Cursor resultId = queryId.query(db, projection, null, null, sortOrder, null);
			resultId.setNotificationUri(getContext().getContentResolver(), uri);
			return resultId;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int count = 0;

		switch (uriMatcher.match(uri)) {
		case 0:
			QueryBuilder queryAll = newQuery("Recordings");
			queryAll.where(selection, selectionArgs);
			count = queryAll.from("recordings").update(db,values);
			// Unlike delete, observers are told only when at least one row changed.
			if(count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            break;

case 1:
			QueryBuilder queryProgram_Id = newQuery("Recordings");
			queryProgram_Id.where("program_id=?", uri.getPathSegments().get(2));
			queryProgram_Id.where(selection, selectionArgs);
			count = queryProgram_Id.from("recordings").update(db,values);
			if(count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            break;

case 2:
			QueryBuilder queryId = newQuery("Recordings");
			queryId.where("id=?", uri.getPathSegments().get(2));
			queryId.where(selection, selectionArgs);
			count = queryId.from("recordings").update(db,values);
			if(count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}

		return count;
	}

	static {
		// Segment 0 is recordings; the # placeholder fills segment 2, which the program and
		// recording handlers read with getPathSegments().get(2).
		uriMatcher.addURI("net.appmodule.osnatelTV.provider.recording", "recordings", 0);
uriMatcher.addURI("net.appmodule.osnatelTV.provider.recording", "recordings/program/#", 1);
uriMatcher.addURI("net.appmodule.osnatelTV.provider.recording", "recordings/recording/#", 2);
	}

}
