package com.lanvonex.mobile.components.channel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

// A swipe from right to left across the player zaps to the next channel. A class of its own: the zapping list
// takes the channels with a show on now in the EPG database, which the app fills once per process.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelZappingTest {

    private final ChannelListTest player = new ChannelListTest();

    @Rule
    public final StandInBackend standIn = player.standIn;

    @Test
    public void aSwipeAcrossThePlayerZapsToTheNextChannel() throws Exception {
        // Frames are drawn, as on a device, so the pager's settle after the drag ends.
        ShadowView.setUseRealDrawTraversals(true);
        View pager = player.playNewsOne().findViewById(R.id.channelViewPager);
        for (int i = 0; i < 100 && !standIn.server.watchRequests().contains("news24"); i++) {
            if (i % 20 == 0) {
                // A finger's drag from the player's centre to the left, through the window, as on a device.
                int[] at = new int[2];
                pager.getLocationInWindow(at);
                long t = SystemClock.uptimeMillis();
                for (int x = 0; x <= 10; x++) {
                    int action = x == 0 ? MotionEvent.ACTION_DOWN : x == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    player.activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + x * 20, action,
                            at[0] + pager.getWidth() * (10 - x) / 20f, at[1] + pager.getHeight() / 2f, 0));
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("stand-in asked for the next channel's live stream", standIn.server.watchRequests().contains("news24"));
    }
}
