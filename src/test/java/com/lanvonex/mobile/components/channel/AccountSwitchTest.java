package com.lanvonex.mobile.components.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.base.BaseApplication;
import app.storage2.SessionManager;

// Logging out while a channel plays ends its playback: the next account (ben) starts with none, and the first account's
// stream is not asked for again when the main screen, stopped under the login form, comes back. A class of its own: a
// logout leaves the process's channel and EPG data to the next test's app.
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    private final ChannelListTest player = new ChannelListTest();

    @Rule
    public final StandInBackend standIn = player.standIn;

    @Test
    public void theNextAccountStartsWithNoPlayback() throws Exception {
        standIn.signIn("anna@example.com", "anna-pass-1");
        ActivityController<MobileActivity> screen = Robolectric.buildActivity(MobileActivity.class).setup();
        MobileActivity activity = player.activity = screen.get();
        View pane = player.playNewsOne();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SessionManager session = ((BaseApplication) activity.getApplication()).getAppComponent().getSessionManager();
        for (int i = 0; i < 100 && session.getSession().isLoggedIn(); i++) {
            if (i % 10 == 0 && activity.findViewById(R.id.logout_button) != null) {
                activity.findViewById(R.id.logout_button).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop();
        standIn.signIn("ben@example.com", "ben-pass-2");
        int before = standIn.server.requests().size();
        screen.restart().resume();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<String> requests = standIn.server.requests();
        assertEquals(Collections.emptyList(), requests.subList(before, requests.size()).stream().filter(r -> r.contains("news1")).collect(Collectors.toList()));
        assertFalse("no player shown", pane.isShown());
    }
}
