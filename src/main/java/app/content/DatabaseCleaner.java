/*
 * Removes old on-device database files by name through Context.deleteDatabase.
 */
package app.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCleaner {
    public static void onUpgrade(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Fourteen names are deleted in turn. deleteDatabase returns false rather than throwing when a
     * file is absent, so repeated calls, or calls on a fresh install, do nothing harmful.
     */
    public static void deleteLegacyDatabases(Context context, SQLiteDatabase database) {
        context.deleteDatabase("zdatabase");
        context.deleteDatabase("zdatabase2");
        context.deleteDatabase("zdatabase3");
        context.deleteDatabase("zdatabase4");
        context.deleteDatabase("zdatabase5");
        context.deleteDatabase("zdatabase6");
        context.deleteDatabase("channel.db");
        context.deleteDatabase("epg7");
        context.deleteDatabase("recordings5");
        context.deleteDatabase("zdatabase7");
        context.deleteDatabase("zdatabase8");
        context.deleteDatabase("zdatabase9");
        context.deleteDatabase("zdatabase10");
        context.deleteDatabase("zdatabase11");
    }
}
