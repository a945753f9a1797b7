/*
 * Drives the guide fragment through GuideScreen and checks the javascript: URLs the app loads into
 * the guide's WebView. The Page shadow records every loadUrl call in order, so the favourites
 * page's setup call can still be found after later calls replace the last loaded URL. The day test
 * uses GuideScreen.shown instead, which sees only the last URL. The scroll test calls the bridge's
 * blockDisplayed directly and watches the day spinner.
 */
package com.lanvonex.mobile.components.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lanvonex.mobile.components.guide.GuideScreen.pump;
import static com.lanvonex.mobile.components.guide.GuideScreen.shown;

import android.webkit.WebView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.lanvonex.core.model.EpgTimeblock;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

// In the guide the user picks tomorrow in the day picker: the page is handed tomorrow's programmes at this hour.
// On the favourites tab the page is handed only the account's favourite channels.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GuideDaysAndFavouritesTest.Page.class)
public class GuideDaysAndFavouritesTest {

    /** A WebView that keeps every URL it loads (the page's setup is followed at once by further calls). */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * Filled in load order for each WebView's shadow and read on the test thread after the
         * main looper has been pumped.
         */
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Recording first and then delegating keeps the base shadow's last-loaded URL, which
            // GuideScreen.shown reads, up to date.
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aPickedDayLoadsThatDayAndTheFavouritesTabOnlyFavourites() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        long now = System.currentTimeMillis();
        screen.open(now / 1000);
        Spinner days = screen.guide.getView().findViewById(R.id.fragment_guide_date_spinner);
        // Moves the picker one entry on from the day selected when the guide opened.
        days.setSelection(days.getSelectedItemPosition() + 1);
        // Only the first argument, the block start of now plus one day in milliseconds, and the
        // comma after it are matched. The trailing ", true);" is checked separately below.
        String tomorrow = "javascript:lanvonexGuide.setPowerGuide(" + EpgTimeblock.getBlockStart(now + 86400000L) + ",";
        pump(100, () -> shown(screen.guide).startsWith(tomorrow));
        assertTrue("tomorrow handed to the page (reset): " + shown(screen.guide),
                shown(screen.guide).startsWith(tomorrow) && shown(screen.guide).endsWith(", true);"));

        ViewPager tabs = screen.activity.findViewById(R.id.fragment_tabs_viewpager);
        tabs.setCurrentItem(1);
        GuideFavoritesFragment favourites = GuideScreen.find(screen.activity.getSupportFragmentManager(), GuideFavoritesFragment.class);
        // The favourites tab's page also has to report ready before its setup is awaited, just as
        // GuideScreen.open does for the all-channels tab.
        GuideScreen.bridge(favourites).guideIsReady();
        List<String> loaded = Shadow.<Page>extract(GuideScreen.page(favourites)).loaded;
        pump(100, () -> loaded.stream().anyMatch(url -> url.contains("setChannels(")));
        String setup = loaded.stream().filter(url -> url.contains("setChannels(")).findFirst().get();
        // Cuts from setChannels( up to the setPowerGuide call in the same URL, so the checks look
        // only at the channel list. If setPowerGuide were absent, indexOf would return -1 and
        // substring would throw.
        String channels = setup.substring(setup.indexOf("setChannels("), setup.indexOf("lanvonexGuide.setPowerGuide("));
        assertTrue(channels, channels.contains("\"news1\"") && channels.contains("\"sport1\""));
        assertFalse(channels, channels.contains("\"news24\""));
    }

    // Scrolled past the start of the guide's last day, the day picker shows that day.
    @Test
    public void scrollingIntoTheLastDaySelectsIt() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        long now = System.currentTimeMillis() / 1000;
        screen.open(now);
        Spinner days = screen.guide.getView().findViewById(R.id.fragment_guide_date_spinner);
        // Reports a displayed block from 14 to 15 days after now, in seconds, which lies past the
        // start of the day the spinner's last entry stands for.
        GuideScreen.bridge(screen.guide).blockDisplayed(now + 14 * 86400, now + 15 * 86400);
        pump(100, () -> days.getSelectedItemPosition() == days.getCount() - 1);
        assertEquals(days.getCount() - 1, days.getSelectedItemPosition());
    }
}
