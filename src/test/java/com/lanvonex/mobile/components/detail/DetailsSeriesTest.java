/*
 * Opens a series episode's details through GuideScreen and remembers the subtitle the details
 * show. It then presses the go-to-series button and waits with HighlightsTest.await on the main
 * screen's container for that subtitle, failing if await returns null.
 */
package com.lanvonex.mobile.components.detail;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertNotNull;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// "All episodes" in the details of a series' episode (Series Plus) opens the series screen, which lists that episode.
@RunWith(RobolectricTestRunner.class)
public class DetailsSeriesTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void allEpisodesOpensTheSeries() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        screen.openDetails("series1", System.currentTimeMillis() / 1000);
        // Read while the details screen is still current, because clickInDetails afterwards hands
        // its result back to the main screen.
        String episode = screen.text(R.id.subtitle).toString();
        screen.clickInDetails(R.id.goToSeriesButton);
        assertNotNull("the series' episode", await(screen.activity.findViewById(R.id.main_container), episode));
    }
}
