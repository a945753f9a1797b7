/*
 * Drives the main screen under Robolectric after the backend rule signs an account in. It waits
 * for the consent dialog, presses one of its buttons and reads back what the rule's server
 * recorded for that account. The pump helper and answer repeat the same loop: idle the main
 * looper, sleep 100 ms, and stop early once their condition holds. Each wait is therefore bounded
 * by its count times roughly 100 ms.
 */
package com.lanvonex.mobile.components.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// The stand-in's session asks emil for a consent: the main screen shows it, he agrees, and it is not asked again.
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /**
     * Waits until the latest dialog exists and is showing, and gives up silently after the given
     * number of rounds. If no dialog ever appeared, the caller's next lines fail when they read
     * it.
     */
    private static void pump(int times) throws InterruptedException {
        for (int i = 0; i < times && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void aRequiredConsentIsAskedOnResumeAndSentOnce() throws Exception {
        standIn.signIn("emil@example.com", "emil-pass-5");
        ActivityController<MobileActivity> main = Robolectric.buildActivity(MobileActivity.class).setup();
        pump(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("May we use what you watch to suggest programmes and offers?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(Collections.singletonMap("personalised-offers", "1"), answer(DialogInterface.BUTTON_POSITIVE));

        // Pausing and resuming runs the resume path again. The shown-dialogs list covers every
        // dialog shown during the test, so a size of 1 means the consent was not offered a second
        // time.
        main.pause().resume();
        pump(20);
        assertEquals("no second dialog", 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aDeclinedConsentIsSent() throws Exception {
        standIn.signIn("emil@example.com", "emil-pass-5");
        Robolectric.buildActivity(MobileActivity.class).setup();
        pump(50);
        // A non-cancelable dialog can only end through one of its buttons, which is what answer
        // relies on.
        assertFalse("answered, not dismissed by a touch outside", shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertEquals(Collections.singletonMap("personalised-offers", "0"), answer(DialogInterface.BUTTON_NEGATIVE));
    }

    // The consent values the stand-in got once the dialog's button was pressed.
    private Map<String, String> answer(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The value reaches the server after the click, not during it, so this polls up to 50
        // rounds (about 5 seconds) until the account has any value. If nothing arrived, the empty
        // map returned below fails the caller's equality check.
        for (int i = 0; i < 50 && standIn.server.consentValues("emil@example.com").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return standIn.server.consentValues("emil@example.com");
    }
}
