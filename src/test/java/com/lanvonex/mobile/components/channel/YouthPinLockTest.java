package com.lanvonex.mobile.components.channel;

import static com.lanvonex.mobile.components.channel.PlayerPinAndTracksTest.enterPin;
import static com.lanvonex.mobile.components.channel.PlayerPinAndTracksTest.pump;
import static com.lanvonex.mobile.components.channel.PlayerPinAndTracksTest.tapChannel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// The youth PIN's entry shows its fields without the lock's ring; three wrong PINs lock it: the ring shows in place of
// the fields, and the time left. (Its own class: run after another test in the same JVM, PlayerPinAndTracksTest no longer sees the
// protected program play.)
@RunWith(RobolectricTestRunner.class)
public class YouthPinLockTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void threeWrongPinsShowTheLockRingInPlaceOfTheFields() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen();
        View pinView = tapChannel(activity, "Late Night").findViewById(R.id.media_controller_youth_input);
        View ring = pinView.findViewById(R.id.youth_pin_input_blocked_progress);
        TextView heading = pinView.findViewById(R.id.youth_pin_heading_text_view);
        TextView lastField = pinView.findViewById(R.id.youth_pin_input_field_4);
        pump(() -> heading.getText().length() > 0);
        assertEquals(activity.getString(R.string.pin_entry_title), heading.getText().toString());
        assertTrue("the PIN fields", lastField.isShown());
        assertFalse("no ring while the PIN is asked for", ring.isShown());
        // A touch on a field after some digits wipes the entry, to start it again.
        EditText firstField = pinView.findViewById(R.id.youth_pin_input_field_1);
        firstField.setText("1");
        ((EditText) pinView.findViewById(R.id.youth_pin_input_field_2)).setText("2");
        lastField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("", firstField.getText().toString());

        String blocked = activity.getString(R.string.youth_pin_blocked);
        for (int attempt = 0; attempt < 3; attempt++) {
            enterPin(pinView, "1234");
            // A wrong PIN's answer empties the fields; the third one's locks the PIN.
            pump(() -> lastField.getText().length() == 0 || blocked.contentEquals(heading.getText()));
        }
        assertEquals(blocked, heading.getText().toString());
        assertTrue("the lock's ring", ring.isShown());
        assertFalse("no PIN fields while locked", lastField.isShown());
        // The time left, hours and minutes, as the countdown goes on.
        TextView body = pinView.findViewById(R.id.youth_pin_content_text_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(body.getText().toString(), body.getText().toString().matches(".* \\d\\d:\\d\\d"));
    }
}
