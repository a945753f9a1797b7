package com.lanvonex.mobile.shop;

import static com.lanvonex.mobile.components.guide.GuideScreen.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.Menu;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

// From the start: an account that may subscribe to recordings (paul) finds the upsell entry, whose button opens the
// shop page. Its buy link starts the Play store flow: unpaid, the shop shows its error page; paid (the test's own call
// to the store stand-in), the purchase is reported to account/subscribe and the session gains recordings; the next
// start reports the store's purchase history. Back in the shop goes back in its page.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayStoreBillingClient.class, instrumentedPackages = "com.android.billingclient")
public class ShopPurchaseTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /** The upsell entry in the drawer, then its button: the shop page. */
    private static WebView shop(MobileActivity paul) throws InterruptedException {
        Menu menu = ((NavigationView) paul.findViewById(R.id.navigation_view)).getMenu();
        assertTrue("upsell entry", menu.findItem(R.id.nav_recordings_upsell).isVisible());
        menu.performIdentifierAction(R.id.nav_recordings_upsell, 0);
        pump(20, () -> paul.findViewById(R.id.upsellCta) != null);
        paul.findViewById(R.id.upsellCta).performClick();
        pump(20, () -> paul.findViewById(R.id.shop_webview) != null);
        return paul.findViewById(R.id.shop_webview);
    }

    // The shop page handles back itself: after a link in the page, back goes back to the page before, and the app stays.
    @Test
    public void backGoesBackInTheShopsPage() throws Exception {
        MobileActivity paul = standIn.signedInMainScreen("paul@example.com", "paul-pass-13");
        WebView shop = shop(paul);
        String first = shop.getUrl();
        String plans = "https://shop.tv-provider.example/recordings/plans";
        assertFalse(shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, plans));
        // The host keeps no page history: the page and the one its link loads, as a WebView keeps them.
        shadowOf(shop).pushEntryToHistory(first);
        shop.loadUrl(plans);
        shadowOf(shop).pushEntryToHistory(plans);
        paul.onBackPressed();
        assertEquals(first, shop.getUrl());
        assertFalse(paul.isFinishing());
    }

    @Test
    public void buyingASubscriptionEndsUnpaidOrReportsThePaidPurchase() throws Exception {
        MobileActivity paul = standIn.signedInMainScreen("paul@example.com", "paul-pass-13");
        Menu menu = ((NavigationView) paul.findViewById(R.id.navigation_view)).getMenu();
        WebView shop = shop(paul);
        Uri page = Uri.parse(shadowOf(shop).getLastLoadedUrl());
        assertEquals("/recordings", page.getPath());

        // The page's buy button leads to the purchase link the app handed it, naming the product and the result pages.
        String buy = page.getQueryParameter("purchaseUrl") + "?selectedSku=osnateltv.recordings.monthly"
                + "&iapSuccessUrl=https://shop.tv-provider.example/thanks&iapErrorUrl=https://shop.tv-provider.example/failed";
        assertTrue(shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, buy));
        pump(30, () -> shadowOf(shop).getLastLoadedUrl().contains("/failed"));
        assertTrue("error page", shadowOf(shop).getLastLoadedUrl().startsWith("https://shop.tv-provider.example/failed?"));
        assertEquals(Collections.emptyList(), standIn.server.subscriptions());

        ShadowPlayStoreBillingClient.setPurchasesPaid(true);
        assertTrue(shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, buy));
        pump(50, () -> menu.findItem(R.id.nav_recordings).isVisible());
        assertTrue("success page", shadowOf(shop).getLastLoadedUrl().startsWith("https://shop.tv-provider.example/thanks?"));
        assertEquals(Collections.singletonList("paul@example.com:android:osnateltv.recordings.monthly"), standIn.server.subscriptions());
        assertTrue("recordings entry", menu.findItem(R.id.nav_recordings).isVisible());

        // A later start reports the store's newest purchase (its history) again.
        standIn.signedInMainScreen("paul@example.com", "paul-pass-13");
        pump(30, () -> standIn.server.subscriptions().size() == 2);
        assertEquals(Collections.nCopies(2, "paul@example.com:android:osnateltv.recordings.monthly"), standIn.server.subscriptions());
    }
}
