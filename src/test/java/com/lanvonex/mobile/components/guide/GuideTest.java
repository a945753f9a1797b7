package com.lanvonex.mobile.components.guide;

import static org.junit.Assert.assertTrue;

import com.lanvonex.mobile.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


// Signed in, the user opens the TV guide from the drawer; once the guide page reports ready, the
// stand-in's programmes are handed to the guide page.
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theGuideShowsTheStandInProgrammes() throws Exception {
        assertTrue("programme handed to the guide page", new GuideScreen(standIn).open(System.currentTimeMillis() / 1000).contains("News at the Hour"));
    }
}
