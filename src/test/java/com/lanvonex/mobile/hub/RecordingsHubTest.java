package com.lanvonex.mobile.hub;

import static com.lanvonex.mobile.StandInBackend.find;
import static com.lanvonex.mobile.StandInBackend.recordingsHub;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The drawer's Recordings opens the account's recordings page: its row lists the recording the stand-in holds
// (dora's recording of the programme at 01:00 on sport1, "Football Live").
@RunWith(RobolectricTestRunner.class)
public class RecordingsHubTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theRecordingsHubListsTheRecording() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("dora@example.com", "dora-pass-4");
        View root = recordingsHub(activity);
        assertNotNull("row of recordings", find(root, "My recordings"));
        assertNotNull("teaser of the recording", await(root.findViewById(R.id.carouselsView), "Football Live"));
    }
}
