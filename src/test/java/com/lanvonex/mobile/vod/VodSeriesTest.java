package com.lanvonex.mobile.vod;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

// The series teaser of carla's highlights opens the series details: its seasons and the first season's episodes;
// bookmarking puts the series on her watch list; an episode she holds through her subscription plays. Season 2 lists
// an episode sold only (rented, not in her subscription) beside one she holds.
@RunWith(RobolectricTestRunner.class)
public class VodSeriesTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void seriesShowsSeasonsAndAHeldEpisodePlays() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        View root = activity.getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.carouselsView);
        // The carousels must be filled before scrollTo can find the teaser among their rows.
        await(root, "On now");
        ((View) StandInBackend.scrollTo(rows, 2, "Tide Line").getParent()).performClick();
        // The tab label comes from the app's own string resource, formatted with season number 2,
        // so the check follows its wording.
        assertNotNull("season 2 tab", await(root, activity.getString(R.string.vod_series_current_season, 2)));
        TextView episode = await(root, "Low Water");
        assertNotNull("first episode", episode);
        // getGlobalVisibleRect returns true only if some part of the view lies on screen, not
        // merely in the view tree.
        assertTrue("the first episode shows on screen", episode.getGlobalVisibleRect(new Rect()));
        root.findViewById(R.id.bookmarkButton).performClick();
        // Up to 50 rounds of idle plus a 100 ms sleep, about 5 s, ending as soon as the watch list
        // holds an entry.
        for (int i = 0; i < 50 && standIn.server.watchList("carla@example.com").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(Collections.singletonList("vod_series:vs-tide-line"), standIn.server.watchList("carla@example.com"));
        RecyclerView episodes = root.findViewById(R.id.VOD_SERIES_SEASON_FRAGMENT_RECYCLER_VIEW);
        // Child 0 is the first season's first episode, "Low Water", whose watch id below is
        // ve-tide-line-1-1.
        episodes.getChildAt(0).performClick();
        for (int i = 0; i < 50 && !standIn.server.watchRequests().contains("vod:ve-tide-line-1-1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(standIn.server.watchRequests().toString(), standIn.server.watchRequests().contains("vod:ve-tide-line-1-1"));
        assertNotNull("the player shows the episode", await(activity.findViewById(R.id.main_container_top), "Low Water"));
    }

    @Test
    public void aSeasonListsAnEpisodeSoldOnly() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        View root = activity.getWindow().getDecorView();
        await(root, "On now");
        ((View) StandInBackend.scrollTo(root.findViewById(R.id.carouselsView), 2, "Tide Line").getParent()).performClick();
        ((View) await(root, activity.getString(R.string.vod_series_current_season, 2)).getParent()).performClick();
        // Both titles of season 2 must show, the one sold only as well as the held one.
        assertNotNull("the episode sold only", await(root, "Riptide"));
        assertNotNull("the held episode beside it", await(root, "Undertow"));
    }
}
