package com.lanvonex.mobile.tracking;

import static com.lanvonex.mobile.StandInBackend.find;
import static com.lanvonex.mobile.components.guide.GuideScreen.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// From the start: the screens the user sees reach the tracking sinks (the analytics stand-in keeps their
// screen views), and a live watch sends its start to the event pixel and uploads its telemetry, to the URLs its
// watch answer names on the stand-in.
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void screensReachTheSinksAndAWatchUploadsItsTelemetry() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen();
        View root = activity.getWindow().getDecorView();
        pump(100, () -> find(root, "News One HD") != null);
        assertTrue(screenNames().toString(), screenNames().contains("channel_list"));

        View row = (View) find(root, "News One HD").getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        View player = activity.findViewById(R.id.main_container_top);
        pump(50, () -> find(player, standIn.server.programOnNow("news1")) != null);
        assertEquals("[news1]", standIn.server.watchRequests().toString());
        // The stream's start reaches the event pixel that the watch answer names.
        pump(50, () -> standIn.server.requests().toString().contains("GET telemetry/pixel?event_type=STREAM_STARTUP"));
        assertTrue(standIn.server.requests().toString(), standIn.server.requests().toString().contains("GET telemetry/pixel?event_type=STREAM_STARTUP"));
        // The player reports its status every 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        StandInBackend.networkUp();
        pump(100, () -> !standIn.server.telemetryUploads().isEmpty());
        assertTrue(standIn.server.telemetryUploads().toString(), standIn.server.telemetryUploads().get(0).contains("\"WATCH_SENT\""));
    }

    private static List<String> screenNames() {
        List<String> names = new ArrayList<>();
        for (Bundle event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents(FirebaseAnalytics.Event.SCREEN_VIEW)) {
            names.add(event.getString(FirebaseAnalytics.Param.SCREEN_NAME));
        }
        return names;
    }
}
