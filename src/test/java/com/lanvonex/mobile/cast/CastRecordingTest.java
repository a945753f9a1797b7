package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.StandInBackend.card;
import static com.lanvonex.mobile.StandInBackend.recordingsHub;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cast.CastDeviceStandIn;

// From the start: while casting, a recording's teaser in the recordings hub sends the recording to the cast device
// as a load request with its stream and its watch info.
@RunWith(RobolectricTestRunner.class)
public class CastRecordingTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aRecordingGoesToTheCastDevice() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        // Sign-in and the playlist are set up before the activity is built, so the main screen
        // starts with both already in place.
        standIn.signIn("fred@example.com", "fred-pass-6");
        standIn.loadPlaylist();
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        CastSessionTest.pick(activity);
        View root = recordingsHub(activity);
        // Waits for the teaser titled "News at the Hour" in the hub's carousels and clicks its
        // enclosing card.
        card(await(root.findViewById(R.id.carouselsView), "News at the Hour")).performClick();
        // Pumps up to 100 rounds until the device has received at least one load request.
        GuideScreen.pump(100, () -> !device.loads.isEmpty());
        long id = standIn.server.recordingIds("fred@example.com").get(0);
        MediaInfo media = device.loads.get(0).getMediaInfo();
        assertEquals(standIn.server.baseUrl() + "stream/recording/" + id + "/hd/dash_widevine/manifest.mpd", media.getContentUrl());
        assertEquals(id, media.getCustomData().getJSONObject("watchInfo").getLong("recordingId"));
    }
}
