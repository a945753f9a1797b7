package com.lanvonex.mobile.recording;

import static org.junit.Assert.assertEquals;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// An account whose playlist is full (one recording of one allowed) records on a programme's details: the stand-in
// refuses it and the app says the playlist is too large.
@RunWith(RobolectricTestRunner.class)
public class RecordingLimitTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void recordingPastTheLimitShowsTheMessage() throws Exception {
        GuideScreen screen = new GuideScreen(standIn.signedInMainScreen("dora@example.com", "dora-pass-4"));
        screen.openDetails("movies1", System.currentTimeMillis() / 1000);
        screen.details.findViewById(R.id.recordButton).performClick();
        String message = screen.details.getString(R.string.playlist_too_large);
        GuideScreen.pump(100, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(1, standIn.server.recordedPrograms("dora@example.com").size());
    }
}
