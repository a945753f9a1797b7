/*
 * Signs in an account without favourites and opens the guide from the drawer. It simulates the
 * page reporting that its timeline edge is out of view, then switches the tab pager to the
 * favourites tab. It checks the empty-favourites button, presses it, and expects the pager back on
 * tab 0 with the Now button visible. Every wait uses GuideScreen.pump, which idles the main looper
 * in 100 ms steps.
 */
package com.lanvonex.mobile.components.guide;

import static com.lanvonex.mobile.components.guide.GuideScreen.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// An account without favourites (ben): the guide's favourites tab offers All channels, whose button shows the guide's
// all-channels tab; there the Now button follows the page again (shown while the page's timeline is away from now).
@RunWith(RobolectricTestRunner.class)
public class GuideEmptyFavouritesTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theEmptyFavouritesButtonShowsAllChannelsWithTheNowButton() throws Exception {
        MobileActivity ben = standIn.signedInMainScreen("ben@example.com", "ben-pass-2");
        ben.<NavigationView>findViewById(R.id.navigation_view).getMenu().performIdentifierAction(R.id.nav_guide, 0);
        pump(50, () -> GuideScreen.find(ben.getSupportFragmentManager(), GuideFragment.class) != null);
        // False is what the page sends when the timeline has scrolled away from now. It is sent
        // while tab 0 is current, so the final check shows the Now button follows that report
        // again after returning.
        GuideScreen.bridge(GuideScreen.find(ben.getSupportFragmentManager(), GuideFragment.class)).timelineEdgeVisibilityDidChange(false);
        ViewPager tabs = ben.findViewById(R.id.fragment_tabs_viewpager);
        tabs.setCurrentItem(1);
        View allChannels = GuideScreen.find(ben.getSupportFragmentManager(), GuideFavoritesFragment.class).getView().findViewById(R.id.empty_favorites_button);
        pump(50, allChannels::isShown);
        assertTrue("All channels offered", allChannels.isShown());
        // On the favourites tab the Now button stays hidden, even though the last report said the
        // timeline is away from now.
        assertFalse(ben.findViewById(R.id.nowButton).isShown());
        allChannels.performClick();
        pump(10, () -> tabs.getCurrentItem() == 0);
        assertEquals(0, tabs.getCurrentItem());
        assertTrue(ben.findViewById(R.id.nowButton).isShown());
    }
}
