/*
 * Removes two recordings in one batch. After signing in and loading the playlist, it opens the
 * main screen's recordings hub and the full recordings list behind the row title. It enters edit
 * mode, selects two cards, taps the same control again and confirms the warning dialog. It then
 * checks that the server keeps one recorded programme for the account and that the list no longer
 * shows the removed titles. Every step waits through settle, which advances the main looper and
 * sleeps.
 */
package com.lanvonex.mobile.hub;

import static com.lanvonex.mobile.StandInBackend.card;
import static com.lanvonex.mobile.StandInBackend.recordingsHub;
import static com.lanvonex.mobile.StandInBackend.find;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

// The recordings row's title opens the account's recordings; Edit, two of them selected, Remove and the warning's
// confirm remove them at the stand-in and from the list.
@RunWith(RobolectricTestRunner.class)
public class RecordingsBatchRemovalTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void selectedRecordingsAreRemovedAfterTheWarning() throws Exception {
        // Sign-in and playlist happen before the activity is built, so the main screen starts with
        // the session already in place.
        standIn.signIn("fred@example.com", "fred-pass-6");
        standIn.loadPlaylist();
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        View root = recordingsHub(activity);
        ((View) find(root, "My recordings").getParent()).performClick();
        // The full list replaces the hub only after a delay, so its RecyclerView is looked up once
        // it exists.
        settle(100, () -> root.findViewById(R.id.verticalRecyclerView) != null);
        View list = root.findViewById(R.id.verticalRecyclerView);
        // Waits until the list holds a recording card before edit mode is entered; the card
        // returned is not used.
        card(await(list, "Animal Friends"));
        // The first tap on the edit control enters selection mode, and the unconditional settle
        // gives it two seconds to take effect.
        root.findViewById(R.id.editLayout).performClick();
        settle(20, () -> false);
        card(await(list, "News at the Hour")).performClick();
        card(await(list, "Animal Friends")).performClick();
        // Tapped again with items selected, the same control asks to remove them, which brings up
        // the warning awaited next.
        root.findViewById(R.id.editLayout).performClick();
        settle(20, () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reflects the removal asynchronously; the wait ends once one removed title is
        // gone.
        settle(50, () -> find(list, "News at the Hour") == null);
        assertEquals(1, standIn.server.recordedPrograms("fred@example.com").size());
        assertEquals(null, find(list, "Animal Friends"));
    }

    /**
     * Up to times rounds, each advancing the main looper's clock by 100 ms and sleeping 100 ms,
     * ending early once done holds. It returns without failing if done never holds, leaving that
     * to the caller's assertions; with a supplier that is always false it simply waits times × 100
     * ms.
     */
    private static void settle(int times, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
