package com.lanvonex.mobile.hub;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// From the start, for an account whose session names a start page: the highlights hub shows the
// stand-in's page rows with their teasers.
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    public static TextView await(View root, String text) throws InterruptedException {
        // The looper's clock advances too: the hub's rows come with delayed posts and layout frames.
        for (int i = 0; i < 100 && find(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return find(root, text);
    }

    @Test
    public void theStartPageShowsTheRowsOfTheHighlightsPage() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        View root = activity.getWindow().getDecorView();
        assertNotNull("row of programs on now", await(root, "On now"));
        RecyclerView rows = root.findViewById(R.id.carouselsView);
        assertNotNull("row of pages", StandInBackend.scrollTo(rows, 1, "More"));
        assertNotNull("teaser of the sport page", StandInBackend.scrollTo(rows, 1, "Sport"));
    }
}
