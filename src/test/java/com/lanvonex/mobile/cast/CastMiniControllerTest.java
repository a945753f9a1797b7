package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.cast.CastDeviceStandIn;

// From the start: while a live channel is cast, the mini controller shows its program. Its button
// pauses the device (the app registers a timeshift, as it does locally) and plays on from there:
// the device then gets the timeshift stream.
@RunWith(RobolectricTestRunner.class)
public class CastMiniControllerTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theMiniControllerShowsTheCastProgramAndPausesAndPlays() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        MobileActivity activity = CastSessionTest.castNewsOne(standIn);
        View mini = activity.findViewById(R.id.fragment_vp_cast_control);
        assertNotNull("the mini controller shows the program cast", await(mini, standIn.server.programOnNow("news1")));
        TextView button = mini.findViewById(R.id.castPauseButton);
        // Pause works once the player knows the program on now (the button is enabled then).
        GuideScreen.pump(100, button::isEnabled);
        assertFalse("no buffering spinner while it plays", mini.findViewById(R.id.bufferingView).isShown());
        button.performClick();
        assertNotNull("paused: the button offers play", await(mini, "Ic z play"));
        assertEquals(Collections.singletonList("PAUSE"), device.commands);
        button.performClick();
        assertNotNull("playing again: the button offers pause", await(mini, "Ic z pause"));
        assertEquals("TIMESHIFT", device.loads.get(device.loads.size() - 1).getMediaInfo().getCustomData()
                .getJSONObject("watchInfo").getString("streamType"));
    }
}
