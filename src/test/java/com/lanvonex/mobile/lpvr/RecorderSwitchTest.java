package com.lanvonex.mobile.lpvr;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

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

// The next account records on its own home recorder: once fritz has recorded Movie Hall's programme on now on his (6001),
// lars (his own primary recorder) signs in on the same main screen; his Movie Hall row shows no recording of fritz's, and
// his Record goes to his recorder. A class of its own: the guide needs the EPG database, which the app fills once per
// process.
@RunWith(RobolectricTestRunner.class)
public class RecorderSwitchTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theNextAccountRecordsOnItsOwnRecorder() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("fritz@example.com", "fritz-pass-6");
        GuideScreen.pump(100, () -> standIn.server.requests().contains("GET zapi/lpvr/pending_recordings?recorder_id=6001"));
        GuideScreen fritz = new GuideScreen(activity);
        fritz.openDetails("movies1", System.currentTimeMillis() / 1000);
        fritz.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(100, () -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        standIn.signIn("lars@example.com", "lars-pass-12");
        // The channel list asks for lars's local recordings (his recorder's) before the guide is opened.
        GuideScreen.pump(100, () -> standIn.server.requests().contains("GET zapi/lpvr/recent_completions?recorder_id=8003"));
        View root = activity.getWindow().getDecorView();
        GuideScreen.pump(100, () -> find(root, "Movie Hall") != null);
        GuideScreen.pump(20, () -> false); // the rows settle (bound, then bound again with the account's channels)
        assertFalse("fritz's recording on lars's row", ((View) find(root, "Movie Hall").getParent()).findViewById(R.id.list_item_recording_status).isShown());
        GuideScreen screen = new GuideScreen(activity);
        screen.openDetails("movies1", System.currentTimeMillis() / 1000);
        screen.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(100, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.details.getString(R.string.local_recordings_schedule_recording), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(screen.programId), standIn.server.localRecordedPrograms("lars@example.com"));
    }
}
