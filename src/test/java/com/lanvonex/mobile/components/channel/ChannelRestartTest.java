package com.lanvonex.mobile.components.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Restart plays the program on now again from its start: the stand-in is asked for its replay. A class of its own:
// Restart needs the program on now from the EPG database, which the app fills once per process.
@RunWith(RobolectricTestRunner.class)
public class ChannelRestartTest {

    private final ChannelListTest player = new ChannelListTest();

    @Rule
    public final StandInBackend standIn = player.standIn;

    @Test
    public void restartReplaysTheProgramOnNow() throws Exception {
        // A run at a program's change (05:00) saw no replay asked for: the program's first minute is waited out.
        player.waitOutNewsOnesProgramStart();
        View restart = player.playNewsOne().findViewById(R.id.playerControlsButtonRestart);
        for (int i = 0; i < 100 && standIn.server.replayRequests().isEmpty(); i++) {
            if (i % 10 == 0) {
                restart.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(1, standIn.server.replayRequests().size());
    }
}
