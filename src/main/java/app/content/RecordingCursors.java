/*
 * Turns cursors from recording queries into RecordingInfo objects or a single row count. Columns
 * are looked up by name on every row, so a missing column makes getColumnIndexOrThrow throw
 * IllegalArgumentException.
 */
package app.content;

import android.database.Cursor;

import com.lanvonex.core.model.RecordingInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordingCursors {

    private static RecordingInfo cursorToRecording(Cursor cursor) {
        // The argument order must match the RecordingInfo constructor. partial counts as true for
        // any positive value, while series_recording_eligible counts only when it is exactly 1.
        return new RecordingInfo(
                cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("cid")),
                cursor.getLong(cursor.getColumnIndexOrThrow("start")),
                cursor.getLong(cursor.getColumnIndexOrThrow("end")),
                cursor.getLong(cursor.getColumnIndexOrThrow("program_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("episode_title")),
                cursor.getString(cursor.getColumnIndexOrThrow("image_url")),
                cursor.getString(cursor.getColumnIndexOrThrow("image_url_tumb")),
                cursor.getLong(cursor.getColumnIndexOrThrow("position")),
                cursor.getInt(cursor.getColumnIndexOrThrow("partial")) > 0,
                cursor.getString(cursor.getColumnIndexOrThrow("level")),
                cursor.getString(cursor.getColumnIndexOrThrow("image_token")),
                cursor.getInt(cursor.getColumnIndexOrThrow("tv_series_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("series_recording_eligible")) == 1,
                cursor.getString(cursor.getColumnIndexOrThrow("expiration")));
    }

    public static List<RecordingInfo> readRecordings(Cursor cursor) {
        List<RecordingInfo> recordings = new ArrayList<>();
        // With an empty cursor moveToFirst returns false and the list stays empty. Otherwise every
        // row from the first is read, leaving the cursor past the last row.
        if (cursor.moveToFirst()) {
            do {
                recordings.add(cursorToRecording(cursor));
            } while (cursor.moveToNext());

        }
        return recordings;
    }

    public static int readCount(Cursor cursor) {
        // Expects the single row that a COUNT_PROJECTION query returns, with its column named
        // count.
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndexOrThrow("count"));
    }
}
