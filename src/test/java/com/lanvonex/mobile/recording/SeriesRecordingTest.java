package com.lanvonex.mobile.recording;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Record on a series episode's details (account ines may record series) offers the series; Record series has the
// stand-in record every episode of the series on the channel that the guide lists from this one on, and the details
// tell the series recording is on.
@RunWith(RobolectricTestRunner.class)
public class SeriesRecordingTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void recordSeriesFromTheDetails() throws Exception {
        GuideScreen screen = new GuideScreen(standIn.signedInMainScreen("ines@example.com", "ines-pass-9"));
        String title = screen.openDetails("series1", System.currentTimeMillis() / 1000 + 3600);
        screen.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(50, () -> ShadowDialog.getLatestDialog() != null);
        View item = await(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.activity.getString(R.string.record_series));
        while (!(item instanceof BottomSheetItem)) {
            item = (View) item.getParent();
        }
        item.performClick();
        GuideScreen.pump(100, () -> !standIn.server.recordedPrograms("ines@example.com").isEmpty());
        assertEquals(screen.programId, (long) standIn.server.recordedPrograms("ines@example.com").get(0));
        assertTrue(title, standIn.server.recordedPrograms("ines@example.com").size() > 1);
        GuideScreen.pump(50, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.activity.getString(R.string.series_recording_activated), ShadowToast.getTextOfLatestToast());
    }
}
