package com.lanvonex.mobile.recording;

import static org.junit.Assert.assertEquals;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

// Record on a programme's details (opened in the guide) records it at the stand-in; the details then offer its
// removal, and a second tap cancels it.
@RunWith(RobolectricTestRunner.class)
public class RecordFromDetailsTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void recordAndCancelFromTheDetails() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        // Dividing milliseconds by 1000 gives the seconds timestamp that openDetails takes, here
        // the current moment.
        screen.openDetails("movies1", System.currentTimeMillis() / 1000);
        // The expected label is read before the click so the pump below can compare against it;
        // contentEquals accepts whatever CharSequence the label holds.
        String remove = screen.details.getString(R.string.playlist_remove);
        screen.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(100, () -> remove.contentEquals(screen.text(R.id.recordButtonLabel)));
        // A singleton list shows exactly one recording, of the programme whose details are open,
        // and no other.
        assertEquals(Collections.singletonList(screen.programId), standIn.server.recordedPrograms("anna@example.com"));
        assertEquals(remove, screen.text(R.id.recordButtonLabel).toString());

        String add = screen.details.getString(R.string.add_to_playlist);
        screen.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(100, () -> add.contentEquals(screen.text(R.id.recordButtonLabel)));
        assertEquals(Collections.emptyList(), standIn.server.recordedPrograms("anna@example.com"));
        assertEquals(add, screen.text(R.id.recordButtonLabel).toString());
    }
}
