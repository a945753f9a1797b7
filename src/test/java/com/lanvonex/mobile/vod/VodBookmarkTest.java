package com.lanvonex.mobile.vod;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvonex.mobile.StandInBackend;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

// In a movie's details: Bookmark puts the movie on the account's watch list at the stand-in; pressed again it asks,
// and the confirmation takes the movie off the list.
@RunWith(RobolectricTestRunner.class)
public class VodBookmarkTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void bookmarkAddsAndRemovesTheMovie() throws Exception {
        View details = standIn.movieDetails("carla@example.com", "carla-pass-3").getWindow().getDecorView();
        await(details, "Bookmark");
        details.findViewById(R.id.bookmarkButton).performClick();
        assertNotNull("bookmarked", await(details, "Remove bookmark"));
        assertEquals(Collections.singletonList("vod_movie:vm-harbour-nights"), standIn.server.watchList("carla@example.com"));

        details.findViewById(R.id.bookmarkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirming listener sits on the dialog's negative button (AlertDialogPresenter.showUpgradeError).
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull("removed", await(details, "Bookmark"));
        assertEquals(Collections.emptyList(), standIn.server.watchList("carla@example.com"));
    }
}
