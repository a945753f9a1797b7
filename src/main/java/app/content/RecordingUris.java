/*
 * Holds the recordings content Uri and builds per-recording and per-program Uris beneath it.
 */
package app.content;

import android.net.Uri;

public class RecordingUris {
    public static final Uri CONTENT_URI = Uri.parse("content://net.appmodule.osnatelTV.provider.recording/recordings");

    public static Uri recordingUri(long recordingId) {
        // For id 42 this gives CONTENT_URI followed by /recording/42.
        return Uri.withAppendedPath(CONTENT_URI, "recording/" + recordingId);
    }

    public static Uri programUri(long programId) {
        return Uri.withAppendedPath(CONTENT_URI, "program/" + programId);
    }
}
