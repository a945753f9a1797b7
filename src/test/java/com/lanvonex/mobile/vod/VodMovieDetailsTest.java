package com.lanvonex.mobile.vod;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.lanvonex.mobile.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// From the highlights hub: the VOD movie teaser opens the movie's details with its title and the package
// of its terms, which the account (carla) holds; title, Play, Bookmark and the description are on screen.
@RunWith(RobolectricTestRunner.class)
public class VodMovieDetailsTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void movieDetailsShowTitleAndTerms() throws Exception {
        View details = standIn.movieDetails("carla@example.com", "carla-pass-3").getWindow().getDecorView();
        assertNotNull("title", await(details, "Harbour Nights"));
        assertNotNull("terms", await(details, "Included in your Cinema Plus package"));
        for (String text : new String[] {"Harbour Nights", "Play", "Bookmark", "A night shift at the port changes everything."}) {
            assertTrue(text + " on screen", await(details, text).getGlobalVisibleRect(new Rect()));
        }
    }
}
