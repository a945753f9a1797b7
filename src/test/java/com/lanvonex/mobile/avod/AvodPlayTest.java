/*
 * Drives the app from the signed-in main screen to playback in one Robolectric test. The main
 * screen launches the details screen but Robolectric does not, so the test builds that screen from
 * the launched intent, waits for it to finish, and passes its result back by hand. The player then
 * appears in the main screen's top container. The cues helper searches that view tree for the
 * control view's ad cues and returns null until they exist, which keeps the second wait loop
 * running.
 */
package com.lanvonex.mobile.avod;

import static com.lanvonex.mobile.StandInBackend.find;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// From the highlights hub, the lower part of an AVOD video's teaser opens its details. Play there: the stand-in is
// asked for its stream, the player shows the video and its controls mark the ad breaks of the video's ad tag.
@RunWith(RobolectricTestRunner.class)
public class AvodPlayTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void playMarksTheAdBreaks() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        View root = activity.getWindow().getDecorView();
        // The scroll and tap below need the hub's carousels to be filled, so the test first waits
        // for the "On now" text.
        await(root, "On now");
        ((View) StandInBackend.scrollTo(root.findViewById(R.id.carouselsView), 3, "Alpine Cheese").getParent().getParent()).performClick();
        // This takes the intent that the teaser's click asked to start, and the same object is
        // reused below as the key for the result.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertNotNull("the video's description", await(details.getWindow().getDecorView(),
                "A summer on the alp, from the milking to the cellar."));
        details.findViewById(R.id.playButton).performClick();
        // Waits at most 50 rounds of 100 ms, about 5 s, for the Play click to finish the details
        // screen.
        for (int i = 0; i < 50 && !details.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // This hands the details screen's result code and data to the main activity as the answer
        // to that same intent, so the main activity reacts as if the details screen had returned
        // normally.
        shadowOf(activity).receiveResult(intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        View player = activity.findViewById(R.id.main_container_top);
        // Waits up to 100 rounds, about 10 s, because the cues appear only once the stream and ad
        // tag have been loaded.
        for (int i = 0; i < 100 && cues(player) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(standIn.server.watchRequests().contains("avod:av-alpine-cheese"));
        assertNotNull("the player shows the video", find(player, "Alpine Cheese"));
        // Each cue is the break time divided by the duration: 0/1500 = 0, 600/1500 = 0.4,
        // 1200/1500 = 0.8.
        assertEquals("the breaks at 0, 600 and 1200 s of 1500 s", Arrays.asList(0f, 0.4f, 0.8f), cues(player).getList());
    }

    /**
     * Searches depth-first and returns the first non-null cues it finds. A PlayerControlView whose
     * cues are still null is not a match, but its children are still searched. Returns null when
     * nothing matches.
     */
    private static NormalizedAdCues cues(View view) {
        if (view instanceof PlayerControlView && ((PlayerControlView) view).getNormalizedAdCues() != null) {
            return ((PlayerControlView) view).getNormalizedAdCues();
        }
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NormalizedAdCues found = cues(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
