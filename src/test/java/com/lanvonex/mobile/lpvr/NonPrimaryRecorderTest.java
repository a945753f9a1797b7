/*
 * Checks that for an account whose home recorder is not the household's primary one, Record on the
 * programme on now on movies1 shows the not-primary message in a toast, and that the server holds
 * no local recording for that account.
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

// An account whose home recorder is not the household's primary one is told so when it records, and nothing is recorded.
@RunWith(RobolectricTestRunner.class)
public class NonPrimaryRecorderTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void onlyThePrimaryRecorderRecords() throws Exception {
        GuideScreen screen = new GuideScreen(standIn.signedInMainScreen("gina@example.com", "gina-pass-7"));
        screen.openDetails("movies1", System.currentTimeMillis() / 1000);
        screen.details.findViewById(R.id.recordButton).performClick();
        // The toast is the only signal that the request finished; the server's list is read only
        // after it.
        GuideScreen.pump(100, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.details.getString(R.string.lpvr_storage_announced_not_masterbox), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), standIn.server.localRecordedPrograms("gina@example.com"));
    }
}
