package com.lanvonex.mobile.lpvr;

import static org.junit.Assert.assertEquals;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

// The next account records on its own home recorder: once the app knows fritz's (6001), lars (his own primary recorder)
// signs in on the same main screen, and his Record goes to his recorder. A class of its own: the guide needs the EPG
// database, which the app fills once per process.
@RunWith(RobolectricTestRunner.class)
public class RecorderSwitchTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theNextAccountRecordsOnItsOwnRecorder() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("fritz@example.com", "fritz-pass-6");
        GuideScreen.pump(100, () -> standIn.server.requests().contains("GET zapi/lpvr/pending_recordings?recorder_id=6001"));
        standIn.signIn("lars@example.com", "lars-pass-12");
        // The channel list asks for lars's local recordings (his recorder's) before the guide is opened.
        GuideScreen.pump(100, () -> standIn.server.requests().contains("GET zapi/lpvr/recent_completions?recorder_id=8003"));
        GuideScreen screen = new GuideScreen(activity);
        screen.openDetails("movies1", System.currentTimeMillis() / 1000);
        screen.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(100, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.details.getString(R.string.local_recordings_schedule_recording), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(screen.programId), standIn.server.localRecordedPrograms("lars@example.com"));
    }
}
