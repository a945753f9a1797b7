/*
 * Checks with an account that has a home recorder that Record on a programme's details on movies1
 * schedules a local recording and that a second tap cancels it. GuideScreen opens the details for
 * the current second. Each tap is checked by the toast the details show and by the server's list
 * of local recordings for the account.
 */
package com.lanvonex.mobile.lpvr;

import static org.junit.Assert.assertEquals;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

// With a home recorder on the account, Record on a programme's details records it there and a second tap cancels it.
@RunWith(RobolectricTestRunner.class)
public class LocalRecordingTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void recordAndCancelOnTheHomeRecorder() throws Exception {
        GuideScreen screen = new GuideScreen(standIn.signedInMainScreen("fritz@example.com", "fritz-pass-6"));
        // The current time in whole seconds, the unit openDetails is passed, so the programme on
        // now is the one opened.
        long second = System.currentTimeMillis() / 1000;
        screen.openDetails("movies1", second);
        screen.details.findViewById(R.id.recordButton).performClick();
        // The toast marks the end of the record request, after which the server must hold exactly
        // the programme id GuideScreen opened.
        GuideScreen.pump(100, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Collections.singletonList(screen.programId), standIn.server.localRecordedPrograms("fritz@example.com"));
        assertEquals(screen.details.getString(R.string.local_recordings_schedule_recording), ShadowToast.getTextOfLatestToast());

        screen.details.findViewById(R.id.recordButton).performClick();
        // The second toast is awaited by count, because the latest toast's text is already
        // non-null from the first tap.
        GuideScreen.pump(100, () -> ShadowToast.shownToastCount() == 2);
        assertEquals(Collections.emptyList(), standIn.server.localRecordedPrograms("fritz@example.com"));
        assertEquals(screen.details.getString(R.string.local_recordings_stop_recording), ShadowToast.getTextOfLatestToast());
    }
}
