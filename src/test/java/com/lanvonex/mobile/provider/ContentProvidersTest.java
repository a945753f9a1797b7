/*
 * Checks that once the guide is open for an account, the app's content providers answer queries.
 * The channels provider must return news1 at once, and the recordings provider must list a
 * recording whose program_id is the account's first recorded programme on the server. Recordings
 * are awaited by polling the provider's row count, and every cursor is closed by
 * try-with-resources.
 */
package com.lanvonex.mobile.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;

import app.content.ProviderContract;
import app.content.RecordingUris;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Once the guide is open (it refreshes the channels and the playlist), the channel and recording providers return
// the stand-in's channels and the account's recording.
@RunWith(RobolectricTestRunner.class)
public class ContentProvidersTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theProvidersReturnTheStoredChannelsAndRecordings() throws Exception {
        GuideScreen screen = new GuideScreen(standIn.signedInMainScreen("dora@example.com", "dora-pass-4"));
        // Opening the guide at the current second refreshes the channels and the playlist, which
        // fill both providers.
        screen.open(System.currentTimeMillis() / 1000);
        ContentResolver resolver = screen.activity.getContentResolver();
        // The selection argument fills the placeholder, so only the news1 row is asked for.
        try (Cursor channels = resolver.query(ProviderContract.ChannelsContract.contentUri, null, "cid = ?", new String[]{"news1"}, null)) {
            assertTrue("News One stored", channels.moveToFirst());
        }
        // The expected id comes from the server's first recorded programme for the account.
        long programId = standIn.server.recordedPrograms("dora@example.com").get(0);
        // Unlike the channels, the recordings are waited for, for up to 50 rounds, until the
        // provider returns any row.
        GuideScreen.pump(50, () -> count(resolver) > 0);
        try (Cursor recordings = resolver.query(RecordingUris.CONTENT_URI, null, null, null, null)) {
            assertTrue("the recording stored", recordings.moveToFirst());
            assertEquals(programId, recordings.getLong(recordings.getColumnIndexOrThrow("program_id")));
        }
    }

    /**
     * Row count of the recordings provider; the cursor is closed on return.
     */
    private static int count(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(RecordingUris.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
