/*
 * Uses the signed-in main screen from the backend rule, opens drawer items and waits with
 * pumpUntil, which idles the main looper in 100 ms steps up to 100 times. The first test reads the
 * Settings account label and toolbar title and logs out. It then checks the session and the
 * onboarding start, signs another account in, and expects the hub fragment in the same activity's
 * main container. The second test finds the News One cell with StandInBackend.find, clicks it as
 * the grid would, and waits for the server to record a watch request for news1.
 */
package com.lanvonex.mobile.components.settings;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import java.util.function.BooleanSupplier;

import app.base.BaseApplication;
import app.storage2.SessionManager;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.hub.HubFragment;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import com.lanvonex.mobile.StandInBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Signed in as a stand-in account, the user opens Settings (the toolbar reads its title) and Live preview (a tap on a
// channel plays it) from the drawer.
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Idles only once; callers that need a view created later still poll with pumpUntil.
     */
    private static void openFromDrawer(MobileActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheAccountAndLogoutEndsTheSession() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen();
        openFromDrawer(activity, R.id.nav_settings);
        pumpUntil(() -> activity.findViewById(R.id.account_email_view) != null);
        TextView account = activity.findViewById(R.id.account_email_view);
        assertEquals("Logged in as anna@example.com", account.getText().toString());
        assertEquals("Settings", ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle().toString());

        SessionManager sessionManager = ((BaseApplication) activity.getApplication()).getAppComponent().getSessionManager();
        activity.findViewById(R.id.logout_button).performClick();
        // The logout is observed through the session manager itself rather than through the
        // screen.
        pumpUntil(() -> !sessionManager.getSession().isLoggedIn());
        assertFalse(sessionManager.getSession().isLoggedIn());
        // Back to the login form; another account signed in there gets its own start page (carla: her highlights).
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, so the onboarding start queued by the logout has been recorded.
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The new account is signed in through the rule, not the form, so the same activity has to
        // pick up the new session and replace its container's fragment.
        standIn.signIn("carla@example.com", "carla-pass-3");
        pumpUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HubFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HubFragment);
    }

    @Test
    public void livePreviewListsTheChannelsAndATapPlaysOne() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen();
        openFromDrawer(activity, R.id.nav_live_preview);
        View root = activity.getWindow().getDecorView();
        // Both conditions are polled, because the grid can exist before its adapter has produced
        // the News One cell.
        pumpUntil(() -> activity.findViewById(R.id.channels_gridview) != null && find(root, "News One") != null);
        GridView grid = activity.findViewById(R.id.channels_gridview);
        View cell = find(grid, "News One");
        assertNotNull("News One in the live preview grid", cell);
        // performItemClick needs the cell's adapter position and item id, the same values a real
        // tap on the grid would supply.
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        pumpUntil(() -> standIn.server.watchRequests().contains("news1"));
        assertTrue("stand-in asked for News One's live stream", standIn.server.watchRequests().contains("news1"));
    }
}
