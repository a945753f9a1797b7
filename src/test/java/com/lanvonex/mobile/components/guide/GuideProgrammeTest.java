/*
 * Opens the current programme of news1 with GuideScreen.openDetails, which parses the data handed
 * to the page, follows the page's program link and builds the details activity. It then compares
 * the details' title and description views with the values parsed from that data.
 */
package com.lanvonex.mobile.components.guide;

import static org.junit.Assert.assertEquals;

import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A programme tapped in the guide (the page's link) opens its details with the stand-in's data.
@RunWith(RobolectricTestRunner.class)
public class GuideProgrammeTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aProgrammeTappedInTheGuideOpensItsDetails() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        String title = screen.openDetails("news1", System.currentTimeMillis() / 1000);
        assertEquals(title, screen.text(R.id.titleView).toString());
        assertEquals(screen.description, screen.text(R.id.description_view).toString());
    }
}
