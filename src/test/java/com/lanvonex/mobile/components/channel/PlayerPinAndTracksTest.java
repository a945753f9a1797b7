/*
 * Two player tests reached by tapping a channel row: the protected Late Night program plays only
 * after the right PIN, and the audio and subtitle sheet lists the stream's tracks and reflects a
 * chosen one. The static tapChannel, enterPin and pump are also used by YouthPinLockTest. activity
 * is set at the start of each test and read by sheetView.
 */
package com.lanvonex.mobile.components.channel;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.function.BooleanSupplier;

// From a channel tap: the youth PIN of a protected program, and the audio/subtitle sheet.
@RunWith(RobolectricTestRunner.class)
public class PlayerPinAndTracksTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private MobileActivity activity;

    @Test
    public void aProtectedProgramPlaysOnlyAfterTheRightPin() throws Exception {
        activity = standIn.signedInMainScreen();
        View player = tapChannel(activity, "Late Night");
        View pinView = player.findViewById(R.id.media_controller_youth_input);
        TextView hint = pinView.findViewById(R.id.youth_pin_content_text_view);
        // Waits for the entry and its hint, so the wrong-PIN message below is a change the app
        // made.
        pump(() -> pinView.isShown() && hint.getText().length() > 0);
        enterPin(pinView, "1234");
        String wrong = activity.getString(R.string.pin_entry_body_remaining_tries, 2);
        pump(() -> wrong.contentEquals(hint.getText()));
        assertEquals("a wrong PIN: the app's message", wrong, hint.getText().toString());
        enterPin(pinView, "4711");
        String program = standIn.server.programOnNow("late1");
        pump(() -> !pinView.isShown() && find(player, program) != null);
        // Passes only once the entry is hidden; otherwise the failure shows the view.
        assertNull("the PIN entry is gone", pinView.isShown() ? pinView : null);
        assertNotNull("the protected program plays", find(player, program));
    }

    // Robolectric lists no decoders; with an AAC one the player takes the audio tracks (none decodes, the
    // segments are not served): the job ends at the sheet's list and the player's selection.
    @Test
    public void theMediaSheetListsTheStreamTracksAndTheChoiceIsSelected() throws Exception {
        // Registered before the activity starts.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2)).build()).build());
        activity = standIn.signedInMainScreen();
        View menu = tapChannel(activity, "News One HD").findViewById(R.id.playerControlsMediaMenuButton);
        pump(menu::isShown);
        RadioGroup audio = openSheet(menu, R.id.mediaAudioContainer);
        assertEquals("audio tracks de, en", 2, audio.getChildCount());
        assertEquals("subtitle en and off", 2, ((RadioGroup) audio.getRootView().findViewById(R.id.mediaSubtitlesContainer)).getChildCount());
        // Radio ids are taken as track indices: checked 0 picks 1, anything else picks 0.
        int other = audio.getCheckedRadioButtonId() == 0 ? 1 : 0;
        audio.getChildAt(other).performClick();
        // Never done, so all 100 rounds run, about ten seconds for the player to apply the choice.
        pump(() -> false);
        // Reopened, so the checked id is read from a fresh sheet.
        assertEquals("the player selected the chosen track", other, openSheet(menu, R.id.mediaAudioContainer).getCheckedRadioButtonId());
    }

    private RadioGroup openSheet(View menu, int group) throws InterruptedException {
        menu.performClick();
        // A one-element holder lets the lambda hand back the view it found.
        View[] sheet = new View[1];
        // Waits for a resumed sheet whose group has children, at most 100 rounds.
        pump(() -> (sheet[0] = sheetView()) != null && ((ViewGroup) sheet[0].findViewById(group)).getChildCount() > 0);
        return sheet[0].findViewById(group);
    }

    private View sheetView() {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Resumed only, passing over a sheet not yet up or on its way out.
            if (fragment instanceof AudioSubtitleBottomSheet && fragment.isResumed()) {
                return fragment.getView();
            }
        }
        return null;
    }

    static void enterPin(View pinView, String pin) {
        int[] fields = {R.id.youth_pin_input_field_1, R.id.youth_pin_input_field_2, R.id.youth_pin_input_field_3, R.id.youth_pin_input_field_4};
        // One digit per field; the PIN needs at least four characters or substring throws.
        for (int i = 0; i < 4; i++) {
            ((EditText) pinView.findViewById(fields[i])).setText(pin.substring(i, i + 1));
        }
    }

    /** Taps the channel's row in the main screen's list; returns the player pane. */
    static View tapChannel(MobileActivity activity, String title) throws Exception {
        View root = activity.getWindow().getDecorView();
        pump(() -> find(root, "News One HD") != null);
        // The list is found through News One's row, up from its text view, whatever title is
        // sought.
        ListView channels = (ListView) find(root, "News One HD").getParent().getParent();
        // To the list's end: the groups that come into view open, which makes the list longer.
        for (int count = 0; count != channels.getCount(); ) {
            count = channels.getCount();
            channels.setSelection(count - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        pump(() -> find(root, title) != null);
        View row = (View) find(root, title).getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // The player pane, returned without waiting for playback.
        return activity.findViewById(R.id.main_container_top);
    }

    static void pump(BooleanSupplier done) throws InterruptedException {
        // idle runs only what is due now without moving the clock; a timeout returns quietly.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
