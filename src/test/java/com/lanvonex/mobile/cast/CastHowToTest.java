package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.cast.CastDeviceStandIn;

// From the start: the device picker's Chromecast link opens the how-to with its three steps. A class of its own: the
// app's MediaRouter outlives a test, so a second one in the same class meets a torn-down system router.
@RunWith(RobolectricTestRunner.class)
public class CastHowToTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void thePickersChromecastLinkShowsTheHowToSteps() throws Exception {
        CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        CastSessionTest.openPicker(standIn.signedInMainScreen()).findViewById(R.id.easycast_howto_link_chromecast).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View howTo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int step = 1; step <= 3; step++) {
            assertNotNull("step " + step, await(howTo, "Easycast howto chromecast step" + step));
        }
    }
}
