package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.cast.CastDeviceStandIn;

// From the start: while a live channel is cast, the mini controller's header opens the full controller, whose page
// shows the cast program; its play/pause button pauses the device and plays on (the timeshift), and its Rewind seeks
// the device back (to the timeshift's start, which is less than a step away).
@RunWith(RobolectricTestRunner.class)
public class CastFullControllerTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theFullControllerShowsTheCastProgramAndPausesPlaysAndSeeks() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        MobileActivity activity = CastSessionTest.castNewsOne(standIn);
        View mini = activity.findViewById(R.id.fragment_vp_cast_control);
        String program = standIn.server.programOnNow("news1");
        assertNotNull(await(mini, program));
        assertTrue("the header holds the program, to be tapped", mini.findViewById(R.id.castHeader).getHeight() > 0);
        mini.findViewById(R.id.castHeader).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = ShadowDialog.getLatestDialog().findViewById(R.id.zappingList);
        assertNotNull("the full controller shows the program cast", await(pages, program));
        View page = pages.getChildAt(0);
        View playPause = page.findViewById(R.id.playerControlsButtonPlayPause);
        // Pause works once the player knows the program on now (the button is no longer marked off then).
        GuideScreen.pump(100, () -> !playPause.isActivated());
        playPause.performClick();
        assertNotNull("paused: the button offers play", await(page, "Ic z play"));
        playPause.performClick();
        assertNotNull("playing again: the button offers pause", await(page, "Ic z pause"));
        page.findViewById(R.id.playerControlsButtonRewind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("PAUSE", "SEEK 0"), device.commands);
    }
}
