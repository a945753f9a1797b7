package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.cast.CastDeviceStandIn;

// From the start: while casting, Play in a held movie's details sends the movie to the cast device as a load request
// with its stream and its watch info.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CastVodMovieTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aMovieGoesToTheCastDevice() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        DetailsActivity details = standIn.movieDetails("carla@example.com", "carla-pass-3");
        CastSessionTest.pick(standIn.mainScreen);
        View view = details.getWindow().getDecorView();
        await(view, "Harbour Nights");
        for (int i = 0; i < 50 && !view.findViewById(R.id.playButton).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        view.findViewById(R.id.playButton).performClick();
        ShadowActivity result = shadowOf(details);
        shadowOf(standIn.mainScreen).receiveResult(details.getIntent(), result.getResultCode(), result.getResultIntent());
        for (int i = 0; i < 100 && device.loads.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        MediaInfo media = device.loads.get(0).getMediaInfo();
        assertEquals(standIn.server.baseUrl() + "stream/vod/vm-harbour-nights/dash/manifest.mpd", media.getContentUrl());
        assertEquals("vm-harbour-nights", media.getCustomData().getJSONObject("watchInfo").getString("id"));
    }
}
