package com.lanvonex.mobile.recording;

import static com.lanvonex.mobile.StandInBackend.card;
import static com.lanvonex.mobile.StandInBackend.recordingsHub;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

// A recorded series (account jana records Harbour Street on Series Plus) stands in the recordings hub as one teaser;
// it opens the series screen: the season's tab, and its page lists the recorded episodes; the screen's switch stops
// the series recording.
@RunWith(RobolectricTestRunner.class)
public class RecordedSeriesTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theSeriesTeaserOpensItsEpisodes() throws Exception {
        standIn.signIn("jana@example.com", "jana-pass-10");
        standIn.loadPlaylist();
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        View root = recordingsHub(activity);
        card(await(root.findViewById(R.id.carouselsView), "Harbour Street")).performClick();
        assertNotNull("season tab", await(root, "Season 2"));
        assertNotNull("recorded episode", await(root.findViewById(R.id.seriesSeasonsPager), "A New Tenant"));

        // Its switch stops the series recording.
        root.findViewById(R.id.seriesRecordingStateSwitch).performClick();
        assertNotNull(await(root, activity.getString(R.string.series_recording_disabled)));
        assertEquals(Collections.emptyList(), standIn.server.recordedSeries("jana@example.com"));
    }
}
