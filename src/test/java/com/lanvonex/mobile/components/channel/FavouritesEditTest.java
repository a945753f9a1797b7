package com.lanvonex.mobile.components.channel;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonex.mobile.components.channel.list.ChannelListView;

import com.lanvonex.mobile.StandInBackend;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The favourites: empty state, add from a row's menu, reorder in edit mode. A class of its own: after another test in
// the same JVM the tabs start from that test's leftovers and the empty view stays hidden.
@RunWith(RobolectricTestRunner.class)
public class FavouritesEditTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private View root;
    private com.lanvonex.mobile.MobileActivity activity;

    // ben has no favourites: the Favorites tab shows its empty view, whose button goes back to all channels; two
    // channels added from their rows' menus show there, and a drag in edit mode reorders them at the stand-in.
    @Test
    public void addedFavouritesShowInTheirTabAndADragInEditModeReordersThem() throws Exception {
        open("ben@example.com", "ben-pass-2");
        find(root, "FAVORITES").performClick();
        pumpUntil(() -> page(1).findViewById(R.id.favorites_empty).isShown());
        assertTrue("the empty favourites view", page(1).findViewById(R.id.favorites_empty).isShown());
        settle();
        page(1).findViewById(R.id.empty_favorites_button).performClick();
        settle();
        for (String channel : new String[] {"News One HD", "News 24"}) {
            int before = standIn.server.favorites("ben@example.com").size();
            ((View) find(page(0), channel).getParent()).findViewById(R.id.list_item_channel_overflow_menu).performClick();
            pumpUntil(() -> sheet() != null && find(sheet(), "Favorites channel add") != null);
            View item = find(sheet(), "Favorites channel add");
            // Climbs from the label to the first ancestor with a click listener, the view that
            // acts on a tap.
            while (!item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            // True only if some part of the row lies within visible bounds.
            assertTrue("the sheet's row on screen", item.getGlobalVisibleRect(new Rect()));
            item.performClick();
            pumpUntil(() -> standIn.server.favorites("ben@example.com").size() > before && sheet() == null);
        }
        find(root, "FAVORITES").performClick();
        pumpUntil(() -> find(page(1), "News 24") != null);
        settle();
        shadowOf(activity).clickMenuItem(R.id.edit_favorites);
        settle();
        // Edit mode: News 24 taken by its handle and dragged above News One.
        View row = (View) find(page(1), "News 24").getParent();
        // A handle with a height means edit mode has laid the rows out with it.
        assertTrue("the row's handle shows", row.findViewById(R.id.list_item_channel_drag).getHeight() > 0);
        ChannelListView list = page(1).findViewById(R.id.channel_list);
        long t = SystemClock.uptimeMillis();
        // A down on the drag frame first, at its own origin, before the list gets its gesture.
        row.findViewById(R.id.list_item_channel_drag_and_logo_frame_layout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        int y = row.getTop() + 5;
        // Down 5 px into the row, up half a row, then a row plus 10 px, released there: a row at
        // top 200 and 80 high gives 205, 165, 115, 115.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - row.getHeight() / 2}, {MotionEvent.ACTION_MOVE, y - row.getHeight() - 10}, {MotionEvent.ACTION_UP, y - row.getHeight() - 10}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 5, step[1], 0));
            settle();
        }
        root.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
        pumpUntil(() -> standIn.server.favorites("ben@example.com").get(0).equals("news24"));
        assertEquals(Arrays.asList("news24", "news1"), standIn.server.favorites("ben@example.com"));
        pumpUntil(() -> top(page(1), "News 24") < top(page(1), "News One HD"));
        assertTrue("the tab follows", top(page(1), "News 24") < top(page(1), "News One HD"));
    }

    // Lets the tab's stored choice come back from its preference before the next tap.
    private void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /**
     * The row's top within its list: the smaller value is the higher row.
     */
    private static int top(View page, String title) {
        return ((View) find(page, title).getParent()).getTop();
    }

    /**
     * Index 1 takes the favourites fragment and any other index the first child that is not one;
     * only pages with a view count, else null.
     */
    private View page(int index) {
        androidx.fragment.app.Fragment channels = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (androidx.fragment.app.Fragment p : channels.getChildFragmentManager().getFragments()) {
            if ((index == 1) == (p instanceof com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment) && p.getView() != null) {
                return p.getView();
            }
        }
        return null;
    }

    private View sheet() {
        // Only a showing dialog counts, so null after dismissal tells the add loop that its sheet
        // has closed.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    private void open(String email, String password) throws Exception {
        activity = standIn.signedInMainScreen(email, password);
        root = activity.getWindow().getDecorView();
        pumpUntil(() -> find(root, "News One HD") != null);
    }

    private void pumpUntil(BooleanSupplier done) throws Exception {
        // Up to 100 rounds, each moving the clock 100 ms so posted delays come due; a timeout is
        // not a failure, as the caller asserts.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
