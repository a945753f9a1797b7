package com.lanvonex.mobile.components.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

// From a programme's details (opened in the guide): Play on a channel the account has not subscribed offers the
// upgrade, Play on a current programme plays it live, and Play (Replay) on a past programme asks for its replay.
@RunWith(RobolectricTestRunner.class)
public class DetailsPlayTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void playReplayAndUpgradeFromTheDetails() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        long now = System.currentTimeMillis() / 1000;
        screen.openDetails("sport2", now);
        screen.details.findViewById(R.id.playButton).performClick();
        GuideScreen.pump(50, () -> ShadowDialog.getLatestDialog() != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue("upgrade offered", upgrade != null && upgrade.isShowing());

        screen.openDetails("news1", now);
        screen.clickInDetails(R.id.playButton);
        GuideScreen.pump(100, () -> standIn.server.watchRequests().contains("news1"));
        assertEquals(Collections.singletonList("news1"), standIn.server.watchRequests());

        screen.openDetails("news1", now - 4 * 3600);
        assertEquals(screen.details.getString(R.string.button_replay), screen.text(R.id.playButtonLabel).toString());
        screen.clickInDetails(R.id.playButton);
        GuideScreen.pump(100, () -> !standIn.server.replayRequests().isEmpty());
        assertEquals(Collections.singletonList(screen.programId), standIn.server.replayRequests());
    }
}
