package com.lanvonex.mobile.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cast.CastDeviceStandIn;

// From the start: while casting, a tap on a live channel sends it to the cast device as a load
// request with the app's stream, licence and custom data; the cast notification's Stop then ends the session and
// the mini controller hides.
@RunWith(RobolectricTestRunner.class)
public class CastLiveTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aLiveChannelGoesToTheCastDevice() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        MobileActivity activity = CastSessionTest.castNewsOne(standIn);
        GuideScreen.pump(100, () -> !device.loads.isEmpty());
        MediaInfo media = device.loads.get(0).getMediaInfo();
        assertEquals(standIn.server.baseUrl() + "stream/live/news1/hd/dash_widevine/manifest.mpd", media.getContentUrl());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, media.getStreamType());
        assertEquals("news1", media.getCustomData().getJSONObject("watchInfo").getString("cid"));
        assertEquals(standIn.server.baseUrl() + "license/dash_widevine/news1", media.getCustomData().getString("licenseUrl"));
        assertEquals(standIn.server.programOnNow("news1"), media.getMetadata().getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE));
        // The cast notification's Stop: the framework's broadcast to the receiver named in the app's cast options.
        activity.sendBroadcast(new Intent(MediaIntentReceiver.ACTION_STOP_CASTING).setComponent(new ComponentName(activity,
                CastContext.getSharedInstance(activity).getCastOptions().getCastMediaOptions().getMediaIntentReceiverClassName())));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the notification's Stop ended the session", device.session());
        GuideScreen.pump(20, () -> !activity.findViewById(R.id.fragment_vp_cast_control).isShown());
        assertFalse("the mini controller hides", activity.findViewById(R.id.fragment_vp_cast_control).isShown());
    }
}
