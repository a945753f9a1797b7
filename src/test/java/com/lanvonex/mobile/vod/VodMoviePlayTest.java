package com.lanvonex.mobile.vod;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.detail.DetailsActivity;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A movie the account holds through its subscription: Play in its details hands the watch intent to the main screen,
// whose player asks the stand-in for the movie's stream.
@RunWith(RobolectricTestRunner.class)
public class VodMoviePlayTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void playingAHeldMovieRequestsItsStream() throws Exception {
        DetailsActivity details = standIn.movieDetails("carla@example.com", "carla-pass-3");
        standIn.playMovie(details);
        for (int i = 0; i < 50 && !standIn.server.watchRequests().contains("vod:vm-harbour-nights"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(standIn.server.watchRequests().toString(), standIn.server.watchRequests().contains("vod:vm-harbour-nights"));
        View player = standIn.mainScreen.findViewById(R.id.main_container_top);
        assertNotNull("the player shows the movie", await(player, "Harbour Nights"));
    }
}
