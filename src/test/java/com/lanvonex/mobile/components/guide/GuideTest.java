package com.lanvonex.mobile.components.guide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;


import com.lanvonex.core.model.EpgTimeblock;
import com.lanvonex.mobile.MobileActivity;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import com.lanvonex.mobile.StandInBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


// Signed in, the user opens the TV guide from the drawer; once the guide page reports ready, the
// stand-in's programmes are handed to the guide page.
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private static GuideFragment guide(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            GuideFragment found = fragment instanceof GuideFragment && !(fragment instanceof GuideFavoritesFragment)
                    ? (GuideFragment) fragment : guide(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String shown(GuideFragment guide) {
        return guide == null || guide.getView() == null ? null
                : shadowOf((WebView) guide.getView().findViewById(R.id.fragment_guide_webview)).getLastLoadedUrl();
    }

    private static void pump(int times, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void theGuideShowsTheStandInProgrammes() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_guide, 0);
        pump(50, () -> shown(guide(activity.getSupportFragmentManager())) != null);
        GuideFragment guide = guide(activity.getSupportFragmentManager());
        assertNotNull("guide opened", guide);
        // The guide page's script reports it is ready (no JavaScript runs under Robolectric).
        WebView page = guide.getView().findViewById(R.id.fragment_guide_webview);
        GuideFragment bridge = (GuideFragment) shadowOf(page).getJavascriptInterface("lanvonexApp");
        bridge.guideIsReady();
        pump(100, () -> shown(guide).contains("setPvrPrograms"));
        // Set up with the first block, the page asks for the current hours again (as when scrolled back).
        long now = System.currentTimeMillis();
        bridge.requestPowerGuide(EpgTimeblock.getBlockStart(now), EpgTimeblock.getBlockEnd(now));
        pump(100, () -> shown(guide).contains("News at the Hour"));
        assertTrue("programme handed to the guide page: " + shown(guide), shown(guide).contains("News at the Hour"));
    }
}
