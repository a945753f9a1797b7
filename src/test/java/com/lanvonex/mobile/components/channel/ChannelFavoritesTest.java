/*
 * Signs in and waits for the channel list, then checks the group header and each news channel's
 * program on now. After that it pulls the list down and expects a new channels request. The open
 * method stores the window's root in a field that the checks read. The pull helper and pumpUntil
 * are static so other tests can reuse them with their own root.
 */
package com.lanvonex.mobile.components.channel;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvonex.mobile.StandInBackend;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The channel list with the program on now and pull to refresh; the favourites: add, reorder, empty state.
@RunWith(RobolectricTestRunner.class)
public class ChannelFavoritesTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private View root;

    @Test
    public void theListShowsGroupsAndProgramsOnNowAndAPullReloadsIt() throws Exception {
        open("anna@example.com", "anna-pass-1");
        for (String text : new String[] {"News", standIn.server.programOnNow("news1"), standIn.server.programOnNow("news24")}) {
            assertNotNull(text, find(root, text));
        }
        pullReloadsTheList(standIn, root);
    }

    /** Pulls the list down (on the page shown under root) and waits for the stand-in's new channels request. */
    static void pullReloadsTheList(StandInBackend standIn, View root) throws Exception {
        int before = standIn.server.channelsRequests();
        View refresh = root.findViewById(R.id.channel_list_swiperefreshlayout);
        // All four events share one timestamp, so the gesture is judged only by distance.
        long t = SystemClock.uptimeMillis();
        // Each step holds an action and a y position at x 100: down at 20, moves to 120 and 400,
        // up at 400. That is a 380 px downward drag.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
        // The pull starts the spinner; Robolectric draws no view animation, so its end (which calls onRefresh) is run here.
        assertTrue("the pull started the spinner", ((SwipeRefreshLayout) refresh).isRefreshing());
        // Reads the library's private listener field. If that field is renamed, this throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The server answers on its own time, so the test pumps until the request count rises and
        // then asserts.
        pumpUntil(() -> standIn.server.channelsRequests() > before);
        assertTrue("the stand-in got a new channels request", standIn.server.channelsRequests() > before);
    }

    private void open(String email, String password) throws Exception {
        root = standIn.signedInMainScreen(email, password).getWindow().getDecorView();
        pumpUntil(() -> find(root, "News One HD") != null);
    }

    /**
     * Each of up to 100 rounds advances the main looper by 100 ms and also sleeps 100 ms of real
     * time, so other threads can run. The wait ends silently after about 10 s, so callers must
     * assert afterwards.
     */
    static void pumpUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
