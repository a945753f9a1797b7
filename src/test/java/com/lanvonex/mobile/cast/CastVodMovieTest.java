package com.lanvonex.mobile.cast;

import static org.junit.Assert.assertEquals;


import com.google.android.gms.cast.MediaInfo;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import com.lanvonex.mobile.components.detail.DetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cast.CastDeviceStandIn;

// From the start: while casting, Play in a held movie's details sends the movie to the cast device as a load request
// with its stream and its watch info.
@RunWith(RobolectricTestRunner.class)
public class CastVodMovieTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aMovieGoesToTheCastDevice() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        DetailsActivity details = standIn.movieDetails("carla@example.com", "carla-pass-3");
        CastSessionTest.pick(standIn.mainScreen);
        standIn.playMovie(details);
        GuideScreen.pump(100, () -> !device.loads.isEmpty());
        MediaInfo media = device.loads.get(0).getMediaInfo();
        assertEquals(standIn.server.baseUrl() + "stream/vod/vm-harbour-nights/dash/manifest.mpd", media.getContentUrl());
        assertEquals("vm-harbour-nights", media.getCustomData().getJSONObject("watchInfo").getString("id"));
    }
}
