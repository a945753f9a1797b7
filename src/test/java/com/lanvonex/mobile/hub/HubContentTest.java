/*
 * Drives the highlights hub's "Coming up" tab and checks it in three stages. First the tab shows a
 * grid of teasers in place of the page rows, with the sub-navigation still on screen. Then the
 * toggle switches the grid to a list. Finally the sort and filter dialog orders the items by title
 * and then narrows them to sport titles. The helpers titles and sortedByTitle read the adapter's
 * current list through root, which the test sets first. Each change lands asynchronously, so every
 * step pumps the main looper, or loops on pump until its condition holds.
 */
package com.lanvonex.mobile.hub;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.hub.adapter.TeaserAdapter;

import app.hub.teaser.model.TeaserModel;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// From the highlights hub: the "Coming up" tab shows its teaser collection as a grid, the toggle turns
// it into a list, and the sort and filter dialog reorders and narrows what is shown.
@RunWith(RobolectricTestRunner.class)
public class HubContentTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /**
     * The activity's decor view, assigned by the test before titles or sortedByTitle are called,
     * since both read through it.
     */
    private View root;

    // The titles of the teasers the grid or list holds, in their order.
    private List<String> titles() {
        // The grid and the list use the same RecyclerView, so titles works in either layout.
        RecyclerView teasers = root.findViewById(R.id.verticalRecyclerView);
        List<String> titles = new ArrayList<>();
        // Reads the adapter's current list rather than the visible children, so items scrolled off
        // screen count too.
        for (TeaserModel teaser : ((TeaserAdapter) teasers.getAdapter()).getCurrentList()) {
            titles.add(teaser.getTitle());
        }
        return titles;
    }

    /**
     * Tells whether the shown titles are in natural String order, by comparing them with a sorted
     * copy.
     */
    private boolean sortedByTitle() {
        List<String> sorted = new ArrayList<>(titles());
        sorted.sort(null);
        // A list of zero or one titles is trivially sorted, so more than one is required: [B, A]
        // fails, [A, B] passes, and [A] fails.
        return titles().size() > 1 && sorted.equals(titles());
    }

    /**
     * About two seconds of waiting: twenty rounds that each advance the main looper's clock by 100
     * ms, so delayed posts run, and each sleep 100 ms, so background work can finish.
     */
    private void pump() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void aTabShowsItsCollectionAsGridOrListSortedAndFiltered() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        root = activity.getWindow().getDecorView();
        ((View) await(root, "Coming up").getParent()).performClick();
        pump();
        RecyclerView teasers = root.findViewById(R.id.verticalRecyclerView);
        assertTrue("grid", teasers.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(titles().isEmpty());
        // In the tab's view the page rows must be hidden, not merely scrolled away.
        assertFalse("page rows hidden", root.findViewById(R.id.carouselsView).isShown());
        // getGlobalVisibleRect is true only if part of the view is on screen, which shows the tabs
        // are not covered by the grid.
        assertTrue("the tabs show above the grid", root.findViewById(R.id.subNavigationView).getGlobalVisibleRect(new Rect()));

        root.findViewById(R.id.toggleButton).performClick();
        pump();
        // The toggle swaps the layout manager on the same RecyclerView, so the teasers reference
        // taken before still applies.
        assertFalse("list", teasers.getLayoutManager() instanceof GridLayoutManager);

        root.findViewById(R.id.sortAndFilterLayout).performClick();
        pump();
        // The dialog is the last one ShadowDialog saw; the same decor view is used again for the
        // filter step.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInBackend.find(dialog, "Title").performClick();
        // Sorting lands asynchronously: up to ten pump rounds, about twenty seconds, until the
        // order holds.
        for (int i = 0; i < 10 && !sortedByTitle(); i++) {
            pump();
        }
        assertTrue("sorted by title: " + titles(), sortedByTitle());

        ((Switch) ((View) StandInBackend.find(dialog, "Sport").getParent()).findViewById(R.id.filterSwitch)).setChecked(true);
        // The filter passes when every shown title is one of these two.
        List<String> sport = Arrays.asList("Football Live", "Sport Roundup");
        // containsAll is true for an empty list, so this loop can stop on an empty result; the
        // emptiness assertion after it rules that out.
        for (int i = 0; i < 10 && !sport.containsAll(titles()); i++) {
            pump();
        }
        assertFalse(titles().isEmpty());
        assertTrue("sport only: " + titles(), sport.containsAll(titles()));
    }
}
