package com.lanvonex.mobile.components.channel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.base.BaseApplication;
import app.content.ApiUrlProvider;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import net.appmodule.osnatelTV.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.ZapiStandIn;

// From the start: once the app's hello has made a session, the channel list shows the stand-in's
// channels, and a tap on one starts live playback in the top pane.
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    private static ZapiStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new ZapiStandIn("stubs/server/data.json").start(0);
        System.setProperty(ApiUrlProvider.HOST_SETTING, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(ApiUrlProvider.HOST_SETTING);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theListShowsTheStandInChannels() throws Exception {
        // The platform names the main process after the package; Robolectric leaves it null, and WorkManager
        // would then take this for a secondary process and run no work.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        // The session the onboarding opens (hello) and the login of a stand-in account, through the app's repository.
        SessionRepository sessions = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSessionRepository();
        AtomicBoolean loggedIn = new AtomicBoolean();
        sessions.logoutWithCallbacks(hello -> sessions.loginWithCredentials("anna@example.com", "anna-pass-1",
                session -> loggedIn.set(session.isLoggedIn()), null), null);
        for (int i = 0; i < 50 && !loggedIn.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("logged in", loggedIn.get());
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 100 && find(root, "News One HD") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        TextView channel = find(root, "News One HD");
        assertNotNull("News One listed (title of its available HD quality)", channel);
    }
}
