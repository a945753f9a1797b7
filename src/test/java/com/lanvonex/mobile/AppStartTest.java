/*
 * A single Robolectric test: it signs in through the backend rule, runs MobileActivity through
 * setup and drains the main looper. It then checks that the activity is still open, with fragments
 * in the drawer and main containers, before tearing it down.
 */
package com.lanvonex.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


// The app as the launcher starts it: MobileApp (from the manifest), then MobileActivity, against the
// backend stand-in on this machine.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theLauncherOpensTheMainScreenWithItsDrawerAndFirstPage() throws Exception {
        // Signing in first means the activity starts with a logged-in session. signIn fails the
        // test itself if login has not finished after 50 waits of 100 ms.
        standIn.signIn("anna@example.com", "anna-pass-1");
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class).setup();
        // Runs the tasks queued on the main thread during setup, so fragments added by posted work
        // exist before the lookups.
        shadowOf(Looper.getMainLooper()).idle();
        MobileActivity activity = controller.get();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertNotNull(page);
        controller.pause().stop().destroy();
    }
}
