package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.cast.CastDeviceStandIn;

// From the start: when the app first finds a cast device, the Easycast onboarding shows its two pages; OK goes on to
// the second, and OK there closes it.
@RunWith(RobolectricTestRunner.class)
public class CastOnboardingTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aFoundDeviceBringsTheOnboardingItsOkPagesOnAndCloses() throws Exception {
        CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        standIn.signedInMainScreen();
        // Only the latest dialog is checked, so another dialog shown after the onboarding would
        // make this test fail.
        Dialog onboarding = ShadowDialog.getLatestDialog();
        View root = onboarding.getWindow().getDecorView();
        assertNotNull("first page", await(root, "Easycast onboarding full 1"));
        ViewPager pages = root.findViewById(R.id.viewPager);
        // The first page's button is found by its text "Next". The assertion messages call it OK.
        StandInBackend.find(root, "Next").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OK went on to the second page", 1, pages.getCurrentItem());
        // Here the last page's closing button is found by its text. Its click only takes effect
        // once the looper is idled.
        await(root, "Usage budget warning dismiss").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("OK on the last page closed it", onboarding.isShowing());
    }
}
