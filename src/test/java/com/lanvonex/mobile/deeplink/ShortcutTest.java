/*
 * Checks that a signed-in main screen publishes a dynamic launcher shortcut with the id
 * "recordings". It then starts a new MobileActivity from that shortcut's own intent and waits
 * until the screen shows the recordings row and the account's recording in the carousel view.
 */
package com.lanvonex.mobile.deeplink;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The main screen publishes its launcher shortcuts; the recordings shortcut, started on the app, shows the account's
// recordings (dora's "Football Live", as in RecordingsHubTest).
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theRecordingsShortcutOpensTheRecordings() throws Exception {
        MobileActivity main = standIn.signedInMainScreen("dora@example.com", "dora-pass-4");
        // Stays null if no shortcut matches, which the assertion after the loop reports.
        ShortcutInfo recordings = null;
        for (ShortcutInfo shortcut : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            // Keeps a shortcut only when its id is exactly "recordings"; if ids repeated, the last
            // match would win.
            recordings = "recordings".equals(shortcut.getId()) ? shortcut : recordings;
        }
        assertNotNull("recordings shortcut published", recordings);
        // A second activity built from the shortcut's intent, so what it shows depends only on
        // what that intent carries.
        View screen = Robolectric.buildActivity(MobileActivity.class, recordings.getIntent()).setup().get().getWindow().getDecorView();
        assertNotNull("the recordings row", await(screen, "My recordings"));
        assertNotNull("the recording shown", await(screen.findViewById(R.id.carouselsView), "Football Live"));
    }
}
