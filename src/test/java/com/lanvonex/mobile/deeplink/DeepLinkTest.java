/*
 * Checks that VIEW intents in the app's link scheme, given to MobileActivity through open, are
 * routed correctly. A live link makes the app ask the rule's server for that channel's stream. A
 * programme link starts DetailsActivity, whose title comes to match the server's programme on now.
 * A link opened before sign-in first starts onboarding and is then followed once sign-in
 * completes. Because the app loads asynchronously, each step waits with GuideScreen.pump for the
 * server or a view to reach the expected state, and only then asserts.
 */
package com.lanvonex.mobile.deeplink;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseApplication;
import io.reactivex.schedulers.Schedulers;

// A VIEW intent in the app's scheme, started on the main screen: a channel link plays the channel, a programme link
// opens the programme's details.
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Gives each test its own StandInBackend with a server whose recorded requests the assertions
     * read.
     */
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void channelLinkPlaysAndProgramLinkOpensDetails() throws Exception {
        // The app has run once: its channels and their programmes are stored.
        View list = standIn.signedInMainScreen().getWindow().getDecorView();
        // Waits until the main screen shows the server's current programme for news1, so the
        // channels are loaded before the link arrives.
        GuideScreen.pump(100, () -> find(list, standIn.server.programOnNow("news1")) != null);
        // The live link is followed in a fresh MobileActivity, and its effect is checked only at
        // the server, through its list of watch requests.
        open("osnateltv://app/live/news1");
        GuideScreen.pump(100, () -> standIn.server.watchRequests().contains("news1"));
        // Repeats the condition pump waited for, so the test fails if the stream request never
        // arrived.
        assertTrue("stand-in asked for News One's live stream", standIn.server.watchRequests().contains("news1"));

        // The programme on now, as the app stored it with the guide's hours.
        long programId = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().getEpgRepository2()
                .getCurrentProgram("sport1").subscribeOn(Schedulers.io()).blockingGet().getProgramId();
        // Robolectric records the activity MobileActivity starts for the programme link but does
        // not launch it, so the intent is taken from the shadow's queue of started activities.
        Intent detailsIntent = shadowOf(open("osnateltv://app/program/" + programId + "?cid=sport1")).getNextStartedActivity();
        // Builds DetailsActivity by hand from the captured intent, running it through create,
        // start and resume.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, detailsIntent).setup().get();
        TextView title = details.findViewById(R.id.titleView);
        // The title is filled asynchronously; contentEquals compares the server's text with the
        // CharSequence the view holds.
        GuideScreen.pump(100, () -> standIn.server.programOnNow("sport1").contentEquals(title.getText()));
        assertEquals(standIn.server.programOnNow("sport1"), title.getText().toString());
    }

    /**
     * Starts with no session, so the link must be kept until the login completes and then followed
     * without being opened again.
     */
    @Test
    public void aLinkOpenedWithoutASessionIsFollowedOnceTheLoginIsDone() throws Exception {
        MobileActivity main = open("osnateltv://app/live/news1");
        // The first activity started must be onboarding, which shows the link was not acted on
        // without a session.
        assertEquals(OnboardingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        standIn.signIn("anna@example.com", "anna-pass-1");
        // Signing in alone must trigger the held live link: no second open call is made before the
        // stream request is awaited.
        GuideScreen.pump(100, () -> standIn.server.watchRequests().contains("news1"));
        assertTrue("stand-in asked for News One's live stream", standIn.server.watchRequests().contains("news1"));

        // The recordings link, for a session that names no recordings page, leaves the start page as it is.
        MobileActivity recordings = open("osnateltv://app/recordings");
        // Runs the main looper's pending tasks so the start page's fragment transaction is
        // committed before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The container still holds ChannelsFragment, so the recordings link replaced nothing.
        assertTrue(recordings.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ChannelsFragment);
    }

    /**
     * Builds MobileActivity with a VIEW intent for the link, takes it through setup (create,
     * start, resume) and returns it, so callers can read its shadow's started activities or its
     * fragments.
     */
    private MobileActivity open(String link) {
        return Robolectric.buildActivity(MobileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }
}
