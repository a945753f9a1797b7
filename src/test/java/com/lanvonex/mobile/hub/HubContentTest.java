package com.lanvonex.mobile.hub;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// From the highlights hub: the "Coming up" tab shows its teaser collection as a grid, the toggle turns
// it into a list, and the sort and filter dialog reorders and narrows what is shown.
@RunWith(RobolectricTestRunner.class)
public class HubContentTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private View root;

    private List<String> titles() {
        RecyclerView teasers = root.findViewById(R.id.verticalRecyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < teasers.getChildCount(); i++) {
            titles.add(((TextView) teasers.getChildAt(i).findViewById(R.id.itemTitle)).getText().toString());
        }
        return titles;
    }

    private void pump() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void aTabShowsItsCollectionAsGridOrListSortedAndFiltered() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        root = activity.getWindow().getDecorView();
        ((View) await(root, "Coming up").getParent()).performClick();
        pump();
        RecyclerView teasers = root.findViewById(R.id.verticalRecyclerView);
        assertTrue("grid", teasers.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(titles().isEmpty());
        assertFalse("page rows hidden", root.findViewById(R.id.carouselsView).isShown());

        root.findViewById(R.id.toggleButton).performClick();
        pump();
        assertFalse("list", teasers.getLayoutManager() instanceof GridLayoutManager);

        root.findViewById(R.id.sortAndFilterLayout).performClick();
        pump();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        HighlightsTest.find(dialog, "Title").performClick();
        pump();
        List<String> sorted = new ArrayList<>(titles());
        sorted.sort(null);
        assertEquals("sorted by title", sorted, titles());

        ((Switch) ((View) HighlightsTest.find(dialog, "Sport").getParent()).findViewById(R.id.filterSwitch)).setChecked(true);
        pump();
        assertFalse(titles().isEmpty());
        assertTrue("sport only: " + titles(), Arrays.asList("Football Live", "Sport Roundup").containsAll(titles()));
    }
}
