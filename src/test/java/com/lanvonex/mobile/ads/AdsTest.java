package com.lanvonex.mobile.ads;

import static com.lanvonex.mobile.components.guide.GuideScreen.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// From the start: the channel list's banner, the guide's banner and the main screen's interstitial come from the
// stand-in's ad answers and are placed where the user sees them; a session without ads asks for none.
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void adsArePlacedOnlyWhenTheSessionAllowsThem() throws Exception {
        standIn.signIn("anna@example.com", "anna-pass-1");
        ActivityController<MobileActivity> main = Robolectric.buildActivity(MobileActivity.class).setup();
        pump(20, () -> false);
        assertEquals(Collections.emptyList(), standIn.server.adRequests());
        assertNull("no ad for anna", ad(main.get().getWindow().getDecorView(), null));

        // hugo signs in on the login form over the main screen, which then shows his pages.
        main.pause().stop();
        standIn.signIn("hugo@example.com", "hugo-pass-8");
        MobileActivity hugo = main.restart().resume().get();
        View screen = hugo.getWindow().getDecorView();
        pump(50, () -> ad(screen, "/4242/standin/mobile_banner") != null && ad(screen, "/4242/standin/interstitial") != null);
        assertNotNull("channel list banner", ad(hugo.findViewById(R.id.tabs_ad_layout), "/4242/standin/mobile_banner"));
        assertNotNull("interstitial", ad(hugo.findViewById(R.id.main_container_bottom_ad), "/4242/standin/interstitial"));
        // The interstitial covers the screen until its Close.
        assertEquals(screen.findViewById(R.id.main_coordinator_layout).getHeight(), hugo.findViewById(R.id.main_container_bottom_ad).getHeight());
        hugo.findViewById(R.id.interstitial_close).performClick();
        assertNull("interstitial closed", ad(screen, "/4242/standin/interstitial"));

        ((NavigationView) hugo.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_guide, 0);
        pump(50, () -> ad(screen.findViewById(R.id.adContainer), "/4242/standin/mobile_banner") != null);
        assertNotNull("guide banner", ad(screen.findViewById(R.id.adContainer), "/4242/standin/mobile_banner"));
        assertEquals(Arrays.asList("interstitial", "mobile_banner", "mobile_banner"), sorted(standIn.server.adRequests()));
    }

    // The highlights hub of an account with ads holds the stand-in's medium rectangle among its rows.
    @Test
    public void theHighlightsHubHoldsItsAd() throws Exception {
        View screen = standIn.signedInMainScreen("kai@example.com", "kai-pass-11").getWindow().getDecorView();
        RecyclerView rows = screen.findViewById(R.id.carouselsView);
        StandInBackend.scrollTo(rows, 2, "/4242/standin/mobile_medrect");
        assertNotNull("hub ad", ad(rows, "/4242/standin/mobile_medrect"));
    }

    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }

    /** The shown ad view under view with the given ad unit (any when null), or null. */
    private static PublisherAdView ad(View view, String unit) {
        if (view instanceof PublisherAdView && view.isShown() && (unit == null || unit.equals(((PublisherAdView) view).getAdUnitId()))) {
            return (PublisherAdView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PublisherAdView found = ad(((ViewGroup) view).getChildAt(i), unit);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
