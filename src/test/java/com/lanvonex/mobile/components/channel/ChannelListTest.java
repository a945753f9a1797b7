package com.lanvonex.mobile.components.channel;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.MobileActivity;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import com.lanvonex.mobile.StandInBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// From the start: once the app's hello has made a session, the channel list shows the stand-in's
// channels.
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /**
     * Null until newsOne first runs; package-private so the zapping test can dispatch touches
     * through its window.
     */
    MobileActivity activity;

    @Test
    public void theListShowsTheStandInChannels() throws Exception {
        assertNotNull("News One listed (title of its available HD quality)", newsOne());
    }

    @Test
    public void aTapOnAChannelPlaysItsLiveStream() throws Exception {
        View player = playNewsOne();
        assertTrue("stand-in asked for News One's live stream", standIn.server.watchRequests().contains("news1"));
        assertNotNull("the player shows the program on now", find(player, standIn.server.programOnNow("news1")));
    }

    // Pause on live registers a timeshift; Play resumes it from there.
    @Test
    public void pauseRegistersATimeshiftThatPlayResumes() throws Exception {
        View controls = playNewsOne().findViewById(R.id.media_controller_player_control);
        // On live, the first tap must send register:news1 and, from paused, the second must send
        // timeshift:news1; click counts only requests made after it starts.
        click(controls, R.id.playerControlsButtonPlayPause, "register:news1");
        assertNotNull("paused: the button offers play", find(controls, "Ic z play"));
        click(controls, R.id.playerControlsButtonPlayPause, "timeshift:news1");
        assertNotNull("playing again: the button offers pause", find(controls, "Ic z pause"));
    }

    // Live plays once (the player's buffering was read as its failure, which re-requested the stream
    // endlessly), so a second Pause registers again.
    @Test
    public void liveReturnsFromAPauseToTheLiveStream() throws Exception {
        View controls = playNewsOne().findViewById(R.id.media_controller_player_control);
        click(controls, R.id.playerControlsButtonPlayPause, "register:news1");
        // Live must ask for the plain stream id again; the next Pause then has to register anew,
        // which only a request after this one can satisfy.
        click(controls, R.id.playerControlsButtonLive, "news1");
        click(controls, R.id.playerControlsButtonPlayPause, "register:news1");
    }

    // With Settings' picture-in-picture switch on, leaving the app while a channel plays keeps it playing in a small window.
    @Test
    public void leavingTheAppWhileAChannelPlaysEntersPictureInPicture() throws Exception {
        // Declares the picture-in-picture system feature on Robolectric's package manager before
        // anything plays.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        playNewsOne();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Up to 50 rounds until the switch exists and is checked; it is clicked only while present
        // and still unchecked.
        for (int i = 0; i < 50 && (activity.findViewById(R.id.settings_pip_switch) == null || !((Checkable) activity.findViewById(R.id.settings_pip_switch)).isChecked()); i++) {
            if (activity.findViewById(R.id.settings_pip_switch) != null) {
                activity.findViewById(R.id.settings_pip_switch).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        for (int i = 0; i < 50 && !activity.isInPictureInPictureMode(); i++) {
            // Runs the activity's user-leaving callback, as leaving the app would, until the
            // activity reports picture-in-picture, at most 50 times.
            InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(activity.isInPictureInPictureMode());
    }

    // Full screen gives the player the whole screen (the toolbar and the page under it go); the button again leaves it.
    @Test
    public void fullScreenGivesThePlayerTheWholeScreenAndLeavesIt() throws Exception {
        View fullScreen = playNewsOne().findViewById(R.id.media_controller_player_control).findViewById(R.id.playerControlsFullscreenButton);
        View page = activity.findViewById(R.id.main_container);
        // Taps at rounds 0, 10, ..., 90 and stops as soon as the page is hidden, so a tap lost
        // while the stream loads is repeated.
        for (int i = 0; i < 100 && page.isShown(); i++) {
            if (i % 10 == 0) {
                fullScreen.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertFalse("full screen: the page under the player goes", page.isShown());
        assertFalse("full screen: the toolbar goes", activity.findViewById(R.id.main_toolbar).isShown());
        fullScreen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("out of full screen: the page is back", page.isShown());
    }

    // Taps the button (again, as a user would, while the stream is still loading) until the stand-in gets the request.
    private void click(View controls, int button, String request) throws Exception {
        // Log size at entry: with 3 earlier requests, before is 3 and only entries from index 3 on
        // count toward the match.
        int before = standIn.server.watchRequests().size();
        for (int i = 0; i < 100 && !standIn.server.watchRequests().subList(before, standIn.server.watchRequests().size()).contains(request); i++) {
            // Taps are spaced about a second apart, at most ten over the 100 rounds.
            if (i % 10 == 0) {
                controls.findViewById(button).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Ten more rounds after the request shows, letting the player take the answer before the
        // assertion and any next tap.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(request, standIn.server.watchRequests().subList(before, standIn.server.watchRequests().size()).contains(request));
    }

    /** Waits out the first minute of News One's program on now (the tests of a replay from the player). */
    void waitOutNewsOnesProgramStart() throws InterruptedException {
        // Compares seconds: current epoch seconds less the program's start, looped in 1 s sleeps
        // until 70 have passed; a start 30 s ago means about 40 s of waiting.
        while (System.currentTimeMillis() / 1000 - standIn.server.programOnNowStart("news1") < 70) {
            Thread.sleep(1000);
        }
    }

    View playNewsOne() throws Exception {
        TextView channel = newsOne();
        // The title's parent is the row and the row's parent the ListView; performItemClick goes
        // through the list's item-click listener as a tap would.
        View row = (View) channel.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        View player = activity.findViewById(R.id.main_container_top);
        // Up to 50 rounds for the program on now's title to show in the player pane, which is
        // returned either way.
        for (int i = 0; i < 50 && find(player, standIn.server.programOnNow("news1")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return player;
    }

    private TextView newsOne() throws Exception {
        // Signs in on the first call only; later calls on the same instance reuse the screen.
        if (activity == null) {
            activity = standIn.signedInMainScreen();
        }
        View root = activity.getWindow().getDecorView();
        // Up to 100 rounds; the result is null if the row never shows.
        for (int i = 0; i < 100 && find(root, "News One HD") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return find(root, "News One HD");
    }
}
