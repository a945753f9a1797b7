/*
 * Signs an account in through the backend rule and opens Settings from the drawer of one
 * MobileActivity. It moves the Wi-Fi bitrate spinner from position 0 to 1 and destroys that
 * activity. A second MobileActivity then opens Settings and must show position 1, so the choice
 * has to outlive the first activity's objects. openWifiBitrate idles the main looper in 100 ms
 * steps, at most 50 times, until the spinner exists.
 */
package com.lanvonex.mobile.components.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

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

// The user picks the low Wi-Fi bitrate in Settings; after the app restarts, Settings shows it again.
@RunWith(RobolectricTestRunner.class)
public class SettingsRestartTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private static Spinner openWifiBitrate(MobileActivity activity) throws InterruptedException {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        for (int i = 0; i < 50 && activity.findViewById(R.id.settings_wifi_bitrate_settingsspinner) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return activity.findViewById(R.id.settings_wifi_bitrate_settingsspinner);
    }

    @Test
    public void aChangedBitrateSurvivesARestart() throws Exception {
        standIn.signIn("anna@example.com", "anna-pass-1");
        ActivityController<MobileActivity> first = Robolectric.buildActivity(MobileActivity.class).setup();
        Spinner wifi = openWifiBitrate(first.get());
        assertEquals("high by default", 0, wifi.getSelectedItemPosition());
        wifi.setSelection(1);
        // Runs the main-looper work queued by the new selection before the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        MobileActivity second = Robolectric.buildActivity(MobileActivity.class).setup().get();
        // Position 1 is the low bitrate, as the assertion message and the default check above
        // show.
        assertEquals("low after the restart", 1, openWifiBitrate(second).getSelectedItemPosition());
    }
}
