/*
 * Checks cancelling a recording from the recordings hub's teaser sheet, then the undo and failure
 * paths. Both tests share cancelRow, which opens the action sheet of the Animal Friends teaser and
 * waits for its dialog. It then climbs from the Cancel text to the enclosing BottomSheetItem, so
 * the click lands on the row's own listener. The server's count of recorded programs shows the
 * cancel and the restore.
 */
package com.lanvonex.mobile.recording;

import static com.lanvonex.mobile.StandInBackend.card;
import static com.lanvonex.mobile.StandInBackend.recordingsHub;
import static com.lanvonex.mobile.StandInBackend.find;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// A recording cancelled from its teaser's actions in the recordings hub (a control with a size; the sheet's row on the
// phone's screen) is removed at the stand-in; the snackbar's Undo restores it. A cancel that fails is told.
@RunWith(RobolectricTestRunner.class)
public class RecordingUndoTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void undoRestoresARemovedRecording() throws Exception {
        standIn.signIn("fred@example.com", "fred-pass-6");
        standIn.loadPlaylist();
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        View root = recordingsHub(activity);
        cancelRow(activity, root).performClick();
        View undo = await(root, activity.getString(R.string.undo));
        assertEquals(2, standIn.server.recordedPrograms("fred@example.com").size());
        undo.performClick();
        // Polls up to 50 times, 100 ms apart, idling the main looper so the restore's callback can
        // run; the assertion below reports a timeout.
        for (int i = 0; i < 50 && standIn.server.recordedPrograms("fred@example.com").size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(3, standIn.server.recordedPrograms("fred@example.com").size());
    }

    // A cancel the stand-in does not answer (it has stopped) is told in a toast.
    @Test
    public void aFailedCancelIsTold() throws Exception {
        standIn.signIn("fred@example.com", "fred-pass-6");
        standIn.loadPlaylist();
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        View row = cancelRow(activity, recordingsHub(activity));
        // Stopping the server after the row is found, but before the click, lets the setup
        // complete while the cancel request itself gets no answer.
        standIn.server.stop();
        row.performClick();
        String failed = activity.getString(R.string.local_recordings_stop_recording_failed);
        // Waits for the failure toast; the assertion after it reports the case where it never
        // came.
        GuideScreen.pump(50, () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    // The Cancel row of the sheet that the actions of the teaser Animal Friends open.
    private static View cancelRow(MobileActivity activity, View root) throws InterruptedException {
        View actions = card(await(root.findViewById(R.id.carouselsView), "Animal Friends")).findViewById(R.id.moreInfoTextView);
        // A zero-sized view still accepts performClick, so the size check proves the actions
        // control is laid out, not just present.
        assertTrue("the teaser's actions have a size", actions.getWidth() > 0 && actions.getHeight() > 0);
        actions.performClick();
        // The sheet appears later as a dialog; up to 20 idles of 100 ms wait for it, and the next
        // line throws a NullPointerException if none appeared.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View item = await(sheet, activity.getString(R.string.cancel_this_recording));
        // await returns the view showing the text, which is a child inside the row; climbing to
        // the BottomSheetItem clicks the row itself, and the loop throws if no ancestor is one.
        while (!(item instanceof BottomSheetItem)) {
            item = (View) item.getParent();
        }
        // getGlobalVisibleRect returns false when no part of the row is visible, so this checks
        // the sheet really shows it.
        assertTrue("the sheet's row on screen", item.getGlobalVisibleRect(new Rect()));
        return item;
    }
}
