package com.lanvonex.mobile.components.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.base.ViewIds;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A tap near the start of the live progress bar plays the program on now from there: the stand-in is asked for its
// replay. A class of its own, as ChannelRestartTest.
@RunWith(RobolectricTestRunner.class)
public class ChannelSeekTest {

    private final ChannelListTest player = new ChannelListTest();

    @Rule
    public final StandInBackend standIn = player.standIn;

    @Test
    public void seekingBackOnLiveReplaysTheProgramOnNow() throws Exception {
        // The app replays only a seek more than a minute behind live: in the program's first minute it waits.
        player.waitOutNewsOnesProgramStart();
        View bar = player.playNewsOne().findViewById(R.id.playerControlsProgress).findViewById(ViewIds.progressControlProgressbar);
        for (int i = 0; i < 100 && standIn.server.replayRequests().isEmpty(); i++) {
            if (i % 10 == 0) {
                long t = SystemClock.uptimeMillis();
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 20f, bar.getHeight() / 2f, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 20f, bar.getHeight() / 2f, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(1, standIn.server.replayRequests().size());
    }
}
