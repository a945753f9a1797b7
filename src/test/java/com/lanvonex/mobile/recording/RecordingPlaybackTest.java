package com.lanvonex.mobile.recording;

import static com.lanvonex.mobile.StandInBackend.card;
import static com.lanvonex.mobile.StandInBackend.recordingsHub;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Locale;

// A recording's teaser in the recordings hub plays it: the player asks the stand-in for the recording's stream, and
// when the main screen closes, the point the player stood at (the start: no frame is decoded here) is saved.
@RunWith(RobolectricTestRunner.class)
public class RecordingPlaybackTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aRecordingPlaysFromTheHubAndItsPositionIsSaved() throws Exception {
        standIn.signIn("fred@example.com", "fred-pass-6");
        standIn.loadPlaylist();
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class).setup();
        View root = recordingsHub(controller.get());
        card(await(root.findViewById(R.id.carouselsView), "News at the Hour")).performClick();
        // News at the Hour is fred's first recording.
        long id = standIn.server.recordingIds("fred@example.com").get(0);
        for (int i = 0; i < 50 && !standIn.server.watchRequests().contains("recording:" + id); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(standIn.server.watchRequests().toString(), standIn.server.watchRequests().contains("recording:" + id));
        // Closed once the player knows the recording's length: before that, it has no position to save.
        MobileVideoControllerView player = controller.get().findViewById(R.id.playerControlView);
        GuideScreen.pump(100, () -> player.getPresenter().getMediaPlayer() != null && player.getPresenter().getMediaPlayer().isReady());
        assertFalse("no youth PIN for a recording without protection", controller.get().findViewById(R.id.media_controller_youth_input).isShown());
        controller.pause().stop().destroy();
        for (int i = 0; i < 50 && standIn.server.recordingPositions("fred@example.com").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(Collections.singletonMap(id, 0L), standIn.server.recordingPositions("fred@example.com"));
    }

    @Test
    public void thePositionIsSavedOnADeviceWithArabicDigits() throws Exception {
        // The saved point goes to the server as a timestamp, which takes ASCII digits whatever the device's locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            aRecordingPlaysFromTheHubAndItsPositionIsSaved();
        } finally {
            Locale.setDefault(locale);
        }
    }
}
