/*
 * Static helpers that write recordings through the content provider at RecordingUris.CONTENT_URI:
 * delete all rows, insert one, update a position, or replace the contents with a list.
 * RecordingDataSource.toContentValues converts each recording, and bulkInsert follows its insert
 * with a delete of rows whose ids are not in the list.
 */
package app.content;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.lanvonex.core.model.RecordingInfo;

import app.recording.actions.RecordingDataSource;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RecordingContentHelper {
    public static int deleteAll(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // The selection and its arguments are both null, so the provider is asked to delete every
        // row; the result is the deleted count.
        return resolver.delete(RecordingUris.CONTENT_URI,
                null,
                null);
    }

    private static String buildNotInClause(List<Long> ids) {
        StringBuilder clause = new StringBuilder();
        clause.append("id").append(" NOT IN ");
        clause.append("(");
        // Walks the list from its end, so ids [1, 2, 3] give id NOT IN ('3','2','1'); a comma
        // follows each id except the last one written.
        for (int i = ids.size(); --i >= 0; ) {
            clause.append("'").append(ids.get(i)).append("'");
            if (i > 0) {
                clause.append(",");
            }
        }
        clause.append(")");
        return clause.toString();
    }

    public static Uri insert2(Context context, RecordingInfo recordingInfo) {
        ContentValues values = RecordingDataSource.toContentValues(recordingInfo);
        ContentResolver resolver = context.getContentResolver();
        return resolver.insert(RecordingUris.CONTENT_URI,
                values);
    }

    public static int updatePosition(Context context, RecordingInfo recordingInfo) {
        ContentResolver resolver = context.getContentResolver();
        // The id is bound as a selection argument, so only that row gets the new position; the
        // result is the number of rows updated.
        String[] args = { Long.toString(recordingInfo.getId())};
        ContentValues position = new ContentValues();
        position.put("position", recordingInfo.getPositionInMillis());
        return resolver.update(
                RecordingUris.CONTENT_URI,
                position,
                "id" + " = ?",
                args);
    }

    public static int bulkInsert(Context context, List<RecordingInfo> recordingInfo) {
        List<Long> ids = new ArrayList<>(recordingInfo.size());
        List<ContentValues> valuesToInsert = new ArrayList<>(recordingInfo.size());
        for (RecordingInfo recording : recordingInfo) {
            ContentValues values = RecordingDataSource.toContentValues(recording);
            valuesToInsert.add(values);
            ids.add(recording.getId());
        }
        ContentResolver resolver = context.getContentResolver();
        int result = resolver.bulkInsert(RecordingUris.CONTENT_URI,
                valuesToInsert.toArray(new ContentValues[valuesToInsert.size()]));
        // This runs after the insert and deletes rows whose ids are outside this batch, so only
        // the recordings just passed remain.
        resolver.delete(RecordingUris.CONTENT_URI,
                buildNotInClause(ids),
                null
        );

        return result;
    }
}
