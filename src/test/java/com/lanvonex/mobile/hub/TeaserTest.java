/*
 * Clicks three kinds of teaser on the highlights hub and checks where each leads. A programme
 * teaser's lower card container starts DetailsActivity. The first teaser in the third row starts
 * an activity whose VodMovie extra has the expected id. The "Sport" teaser in the second row opens
 * a hub page with its own "Sport now" row. Started activities are read from the activity's shadow
 * rather than launched. Row teasers are awaited through teasers, because a row can show its title
 * before its items are laid out.
 */
package com.lanvonex.mobile.hub;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.core.model.VodMovie;
import com.lanvonex.mobile.components.detail.DetailsActivity;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// From the highlights hub: the lower part of a program teaser opens the program's details, a VOD movie
// teaser the movie's details, and an editorial page teaser that hub page with its own rows.
@RunWith(RobolectricTestRunner.class)
public class TeaserTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void teasersOpenProgramDetailsMovieDetailsAndAnotherHubPage() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        View root = activity.getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.carouselsView);
        // Waits only for the first row's title; its teasers are awaited separately.
        await(root, "On now");
        // Child 0 of the rows view is the first laid-out row, the "On now" row while nothing is
        // scrolled.
        RecyclerView programs = teasers(rows.getChildAt(0).findViewById(R.id.carouselRecyclerview));
        programs.getChildAt(0).findViewById(R.id.itemLowerCardContainer).performClick();
        // Only the started intent's target class is checked; the details screen itself is not
        // built.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());

        // Scrolling first lets the third row get a view holder; findViewHolderForAdapterPosition
        // gives null for a position that is not laid out.
        rows.scrollToPosition(2);
        await(root, "Movies on demand");
        RecyclerView movies = teasers(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.carouselRecyclerview));
        movies.getChildAt(0).performClick();
        Intent movie = shadowOf(activity).getNextStartedActivity();
        // The movie travels as a parcelable extra under this key, and its id tells which teaser
        // was clicked.
        assertEquals("vm-harbour-nights", ((VodMovie) movie.getParcelableExtra("bundle_args_vod_movie")).getId());

        // Back to the second row, which holds the page teasers such as "Sport".
        rows.scrollToPosition(1);
        ((View) await(root, "Sport").getParent()).performClick();
        assertNotNull("row of the sport page", await(root, "Sport now"));
    }

    // A row's title shows before its teasers are laid out: waits for them.
    private static RecyclerView teasers(RecyclerView row) throws InterruptedException {
        // Up to 100 rounds of running the main looper and sleeping 100 ms, about ten seconds. It
        // returns the row even if it is still empty, so a caller's getChildAt(0) would then give
        // null.
        for (int i = 0; i < 100 && row.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return row;
    }
}
