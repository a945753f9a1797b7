/*
 * Provides one shared SQLiteOpenHelper for the recordings, channels and qualities tables at schema
 * version 1, created lazily from the application context. onCreate builds the three tables and
 * then lets DatabaseCleaner work on the new database, and every upgrade is left entirely to
 * DatabaseCleaner.
 */
package com.lanvonex.core.provider.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.content.DatabaseCleaner;

public class LanvonexDatabaseHelper extends SQLiteOpenHelper {
    private Context appContext;
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built helper.
     */
    private static volatile LanvonexDatabaseHelper instance;

    private LanvonexDatabaseHelper(Context context) {
        super(context.getApplicationContext(), "zdatabase12", null, 1);
        this.appContext = context.getApplicationContext();
    }

    public static LanvonexDatabaseHelper getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing helper whatever
        // context they pass. The inner check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (LanvonexDatabaseHelper.class) {
                if (instance == null) {
                    instance = new LanvonexDatabaseHelper(context);
                }
            }
        }

        return instance;
     }

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE recordings (_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,cid TEXT,start INTEGER,end INTEGER,program_id INTEGER,title TEXT,episode_title TEXT,image_url TEXT,image_url_tumb TEXT,position INTEGER,partial INTEGER,level TEXT,image_token TEXT,tv_series_id INTEGER,series_recording_eligible INTEGER,expiration TEXT)");
db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT,cid TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,group_name TEXT,title TEXT,recording INTEGER NOT NULL,favorite INTEGER NOT NULL DEFAULT -1,number INTEGER NOT NULL)");
// The pair (channel_id, level) is unique with REPLACE, so inserting a pair that already exists
// overwrites that row instead of failing.
db.execSQL("CREATE TABLE qualities (channel_id TEXT NOT NULL REFERENCES channels(cid),level TEXT NOT NULL,stream_types TEXT NOT NULL,title TEXT NOT NULL,availability TEXT NOT NULL,logo_token TEXT,drm_required INTEGER NOT NULL, CONSTRAINT UNQ_TAG_FOR_NOTE UNIQUE ( channel_id, level ) ON CONFLICT REPLACE)");
        DatabaseCleaner.deleteLegacyDatabases(appContext, db);
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseCleaner.onUpgrade(appContext, db, oldVersion, newVersion);
	}
}
