/*
 * Serves channel and quality rows from a SQLite database through the Android content provider
 * interface. A static UriMatcher maps three paths under one authority to codes 0 (channels), 1
 * (channels joined with their qualities) and 2 (qualities). Every operation switches on that code
 * and throws IllegalArgumentException for an unmatched URI. onCreate obtains the database helper
 * that all operations share. Writes call notifyChange, and query cursors watch the request URI so
 * they hear about those changes. applyBatch and bulkInsert each run their work inside one
 * transaction.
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

import app.content.ProviderContract;

import java.util.ArrayList;

/**
 * Channel content provider.
 */
public class ChannelProvider extends ContentProvider {
    /**
     * The code this returns picks the table in every switch below; NO_MATCH (-1) falls through to
     * the default branch and throws.
     */
    private static final UriMatcher URI_MATCHER;

    static {
        // Paths are matched exactly, so a URI with an appended id, such as channels/5, gets
        // NO_MATCH and is rejected.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("net.appmodule.osnatelTV.provider.channel", "channels",
                0);
        URI_MATCHER.addURI("net.appmodule.osnatelTV.provider.channel",
                "channels_with_qualities", 1);
        URI_MATCHER.addURI("net.appmodule.osnatelTV.provider.channel",
                "qualities", 2);
    }

    /**
     * Assigned in onCreate; every operation below dereferences it and so relies on onCreate having
     * run first.
     */
    private SQLiteOpenHelper  databaseHelper;

    /**
     * Returns a new builder per call, so where clauses set for one request never carry over to
     * another.
     */
    private sql.provider.query.builder.QueryBuilder createQueryBuilder(String tableName) {
        sql.provider.query.builder.QueryBuilder qb = new sql.provider.query.builder.QueryBuilder();
        return qb;
    }

    /**
     * Each row goes through insertOrThrow, so a bad row raises SQLException; inside bulkInsert's
     * transaction this means none of the rows are kept.
     */
    private long[] insertRows(SQLiteDatabase db, String tableName,
        ContentValues[] contentValues) {
        // Row ids are not collected; the returned array stays zeroed.
        long[] ids = new long[contentValues.length];

        for (int i = 0; i < contentValues.length; i++) {
            db.insertOrThrow(tableName, null, contentValues[i]);
        }

        return ids;
    }

    /** {@inheritDoc} */
    @Override
    public ContentProviderResult[] applyBatch(
        ArrayList<ContentProviderOperation> operations)
        throws OperationApplicationException {
        // One transaction spans super.applyBatch, so the insert, update and delete calls it makes
        // on this provider all run against this same database inside it. If any operation throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls every
        // change back.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        db.beginTransaction();

        try {
            ContentProviderResult[] result = super.applyBatch(operations);
            db.setTransactionSuccessful();

            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValues) {
        // All rows commit together: a failure in any row skips setTransactionSuccessful, and the
        // finally block rolls the whole batch back.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        db.beginTransaction();

        try {
            // Codes 0 and 1 both insert into channels; only code 2 writes to qualities.
            switch (URI_MATCHER.match(uri)) {
            case 0:
                insertRows(db, "channels", contentValues);
                getContext().getContentResolver().notifyChange(uri, null);

                break;

            case 1:
                insertRows(db, "channels", contentValues);
                getContext().getContentResolver().notifyChange(uri, null);

                break;

            case 2:
                insertRows(db, "qualities", contentValues);
                getContext().getContentResolver().notifyChange(uri, null);

                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
            }

            db.setTransactionSuccessful();

            // Returns the size of the input array, for example 3 for three values; a failed row
            // throws instead of lowering this count.
            return contentValues.length;
        } finally {
            db.endTransaction();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Only a placeholder: every matched case overwrites it and unmatched URIs throw, so -1 is
        // never returned.
        int deleteCount = -1;

        switch (URI_MATCHER.match(uri)) {
        case 0:
            sql.provider.query.builder.QueryBuilder channelQueryBuilder = createQueryBuilder(
                    "Channel");

            channelQueryBuilder.where(selection, selectionArgs);
            deleteCount = channelQueryBuilder.from("channels")
                    .delete(db);
            // Observers are notified even when zero rows were deleted; update, by contrast,
            // notifies only on a positive count.
            getContext().getContentResolver().notifyChange(uri, null);

            break;

        case 1:
            sql.provider.query.builder.QueryBuilder channelQualitiesQueryBuilder = createQueryBuilder(
                    "ChannelQualities");

            channelQualitiesQueryBuilder.where(selection,
                selectionArgs);
            // The ChannelQualities URI deletes from the channels table alone; rows in qualities
            // are not touched here.
            deleteCount = channelQualitiesQueryBuilder.from("channels")
                    .delete(db);
            getContext().getContentResolver().notifyChange(uri, null);

            break;

        case 2:
            sql.provider.query.builder.QueryBuilder qualityQueryBuilder = createQueryBuilder(
                    "Quality");

            qualityQueryBuilder.where(selection, selectionArgs);
            deleteCount = qualityQueryBuilder.from("qualities")
                    .delete(db);
            getContext().getContentResolver().notifyChange(uri, null);

            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return deleteCount;
    }

    /** {@inheritDoc} */
    @Override
    public String getType(Uri uri) {
        // Codes 0 and 1 share the channel MIME type, and all three types are dir types, meaning
        // lists of rows.
        switch (URI_MATCHER.match(uri)) {
        case 0:
            return "vnd.android.cursor.dir/vnd.lanvonex.channel";

        case 1:
            return "vnd.android.cursor.dir/vnd.lanvonex.channel";

        case 2:
            return "vnd.android.cursor.dir/vnd.lanvonex.quality";

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** {@inheritDoc} */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertOrThrow raises SQLException on failure, so whenever a URI is returned, id is a
        // real row id.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        long id;

        switch (URI_MATCHER.match(uri)) {
        case 0:
            id = db.insertOrThrow("channels", null, values);
            getContext().getContentResolver().notifyChange(uri, null);

            // For example, an insert into …/channels that gets row id 7 returns …/channels/7.
            return ContentUris.withAppendedId(uri, id);

        case 1:
            // Unlike the other cases, notifications go to the URIs that
            // ProviderContract.QualitiesContract derives from the inserted values, not to the
            // request URI.
            id = db.insertOrThrow("channels", null, values);

            for (Uri notify : ProviderContract.QualitiesContract
                    .getNotifyUris(values)) {
                getContext().getContentResolver().notifyChange(
                    notify, null);
            }

            return ContentUris.withAppendedId(uri, id);

        case 2:
            id = db.insertOrThrow("qualities", null, values);
            getContext().getContentResolver().notifyChange(uri, null);

            return ContentUris.withAppendedId(uri, id);

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreate() {
        // Takes the database helper from ProviderDatabase; returning true reports that the
        // provider started.
        databaseHelper = ProviderDatabase.getInstance(getContext());

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {
        // Reads use a readable database. The projection, selection and sort order pass straight to
        // the builder, and the other query arguments are left null.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        switch (URI_MATCHER.match(uri)) {
        case 0:
            sql.provider.query.builder.QueryBuilder channelQueryBuilder = createQueryBuilder(
                    "Channel");
            Cursor channelCursor = channelQueryBuilder.from("channels")
                    .where(selection, selectionArgs)
                    .query(db, projection, null, null, sortOrder, null);
            // Registering the request URI makes any later notifyChange on that URI tell the
            // cursor's observers that its data changed.
            channelCursor.setNotificationUri(getContext()
                .getContentResolver(), uri);

            return channelCursor;

        case 1:
            sql.provider.query.builder.QueryBuilder channelQualitiesQueryBuilder = createQueryBuilder(
                    "ChannelQualities");
            // The LEFT JOIN keeps every channel, even one with no qualities, and repeats a channel
            // once per matching quality: a channel with two qualities yields two rows, and one
            // with none yields one row whose quality columns are null.
            Cursor channelQualitiesCursor = channelQualitiesQueryBuilder.from(
                    "channels" +
                    " LEFT JOIN qualities ON qualities.channel_id = channels.cid").where(selection,
                    selectionArgs)
                    .query(db, projection, null, null, sortOrder, null);
            channelQualitiesCursor.setNotificationUri(getContext()
                    .getContentResolver(), uri);

            return channelQualitiesCursor;

        case 2:
            sql.provider.query.builder.QueryBuilder qualityQueryBuilder = createQueryBuilder(
                    "Quality");
            Cursor qualityCursor = qualityQueryBuilder.from("qualities")
                    .where(selection, selectionArgs)
                    .query(db, projection, null, null, sortOrder, null);
            qualityCursor.setNotificationUri(getContext()
                .getContentResolver(), uri);

            return qualityCursor;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
        String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Placeholder only; each matched case overwrites it before returning, and unmatched URIs
        // throw.
        int updateCount = -1;

        switch (URI_MATCHER.match(uri)) {
        case 0:
            sql.provider.query.builder.QueryBuilder channelQueryBuilder = createQueryBuilder(
                    "Channel");

            channelQueryBuilder.where(selection, selectionArgs);
            updateCount = channelQueryBuilder.from("channels")
                    .update(db, values);

            // Notifies only when at least one row changed, so an update that matches nothing does
            // not wake observers.
            if (updateCount > 0L) {
                getContext().getContentResolver().notifyChange(uri, null);
            }

            return updateCount;

        case 1:
            sql.provider.query.builder.QueryBuilder channelQualitiesQueryBuilder = createQueryBuilder(
                    "ChannelQualities");

            channelQualitiesQueryBuilder.where(selection,
                selectionArgs);
            // As in delete, this URI updates the channels table alone, not the joined quality
            // rows.
            updateCount = channelQualitiesQueryBuilder.from("channels")
                    .update(db, values);

            if (updateCount > 0L) {
                getContext().getContentResolver().notifyChange(uri, null);
            }

            return updateCount;

        case 2:
            sql.provider.query.builder.QueryBuilder qualityQueryBuilder = createQueryBuilder(
                    "Quality");

            qualityQueryBuilder.where(selection, selectionArgs);
            // Quality updates go to the qualities table and notify the qualities URI on success.
            updateCount = qualityQueryBuilder.from("qualities")
                    .update(db, values);

            if (updateCount > 0L) {
                getContext().getContentResolver().notifyChange(uri, null);
            }

            return updateCount;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
