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

// Record on a programme's details (opened in the guide) records it at the stand-in; a second tap cancels it.
@RunWith(RobolectricTestRunner.class)
public class RecordFromDetailsTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void recordAndCancelFromTheDetails() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        long second = System.currentTimeMillis() / 1000;
        screen.openDetails("movies1", second);
        screen.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(100, () -> !standIn.server.recordedPrograms("anna@example.com").isEmpty());
        assertEquals(Collections.singletonList(screen.programId), standIn.server.recordedPrograms("anna@example.com"));

        // Opened again, the details read the recording the app stored (Robolectric tells no observer of a
        // program's rows of a change to the whole table).
        screen.openDetails("movies1", second);
        screen.details.findViewById(R.id.recordButton).performClick();
        GuideScreen.pump(100, () -> standIn.server.recordedPrograms("anna@example.com").isEmpty());
        assertEquals(Collections.emptyList(), standIn.server.recordedPrograms("anna@example.com"));
    }
}
