/*
 * Starts from MobileActivity, takes the intent it starts next and builds OnboardingActivity from
 * it, then fills the email and password fields and presses the login button. Afterwards it reads
 * the session through the application's component, reads error dialogs through ShadowDialog, and
 * checks which drawer items the main screen shows. The pump helper and dialogMessage idle the main
 * looper in 100 ms steps, up to 50 times, so each wait gives up after roughly five seconds.
 */
package com.lanvonex.mobile.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import app.base.BaseApplication;
import app.storage2.SessionManager;
import com.lanvonex.mobile.MobileActivity;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import com.lanvonex.mobile.StandInBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


// Signing in from the app's start: the launcher opens the onboarding, the user fills the login form.
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /**
     * A viewId of 0 means wait until the activity is finishing; any other id waits until that view
     * exists. On timeout it returns quietly and the caller's assertions decide the outcome.
     */
    private static void pump(ActivityController<?> controller, int viewId) throws InterruptedException {
        for (int i = 0; i < 50 && (viewId == 0 ? !controller.get().isFinishing() : controller.get().findViewById(viewId) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static ActivityController<OnboardingActivity> openLogin() throws InterruptedException {
        // The main screen starts the onboarding, as the first test asserts, and that exact intent
        // is used to build it.
        Intent next = shadowOf(Robolectric.buildActivity(MobileActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup();
        pump(onboarding, R.id.login_button);
        return onboarding;
    }

    private static void signIn(ActivityController<OnboardingActivity> onboarding, String email, String password) {
        ((EditText) onboarding.get().findViewById(R.id.login_email)).setText(email);
        ((EditText) onboarding.get().findViewById(R.id.login_password)).setText(password);
        // Returns at once after the click; callers then wait with pump(onboarding, 0) or
        // dialogMessage.
        onboarding.get().findViewById(R.id.login_button).performClick();
    }

    // The message of the dialog shown next; the dialog is then closed.
    private static String dialogMessage() throws InterruptedException {
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing and idling closes this dialog, so the next call's isShowing check waits for a
        // new dialog instead of returning this one again.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private static boolean menuItemVisible(ActivityController<MobileActivity> main, int itemId) {
        NavigationView drawer = main.get().findViewById(R.id.navigation_view);
        return drawer.getMenu().findItem(itemId).isVisible();
    }

    @Test
    public void theUserSignsInFromTheStartAndTheOnboardingCloses() throws Exception {
        ActivityController<MobileActivity> main = Robolectric.buildActivity(MobileActivity.class).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // The main screen goes to the background while the onboarding is in use. With nobody
        // signed in yet, the recordings item is hidden.
        main.pause().stop();
        assertFalse(menuItemVisible(main, R.id.nav_recordings));

        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup();
        pump(onboarding, R.id.login_button);
        View button = onboarding.get().findViewById(R.id.login_button);
        assertNotNull(button);
        ((EditText) onboarding.get().findViewById(R.id.login_email)).setText("anna@example.com");
        ((EditText) onboarding.get().findViewById(R.id.login_password)).setText("anna-pass-1");
        button.performClick();
        // A successful sign-in shows up as the onboarding finishing, so this waits for that.
        pump(onboarding, 0);

        SessionManager sessions = ((BaseApplication) main.get().getApplication()).getAppComponent().getSessionManager();
        assertTrue(sessions.getSession().isLoggedIn());
        assertEquals("anna@example.com", sessions.getAccountInfo().getLogin());
        assertTrue(onboarding.get().isFinishing());
        // Back on the main screen, the drawer offers what the account may use: the recordings.
        main.restart().resume();
        // Idling lets the resumed main screen update its drawer before the item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menuItemVisible(main, R.id.nav_recordings));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheAppsMessage() throws Exception {
        ActivityController<OnboardingActivity> onboarding = openLogin();
        signIn(onboarding, "anna@example.com", "not-her-password");
        // Both expected messages come from string resources, so the checks do not depend on the
        // wording.
        assertEquals(onboarding.get().getString(R.string.sign_in_error), dialogMessage());
        // The same form is used again; because dialogMessage dismissed the first dialog, this
        // waits for the new one.
        signIn(onboarding, "", "anna-pass-1");
        assertEquals(onboarding.get().getString(R.string.register_activity_invalid_email), dialogMessage());
        // Neither failed attempt finishes the onboarding.
        assertFalse(onboarding.get().isFinishing());
    }

    @Test
    public void theAppStartedAgainKeepsTheSession() throws Exception {
        ActivityController<OnboardingActivity> onboarding = openLogin();
        signIn(onboarding, "anna@example.com", "anna-pass-1");
        pump(onboarding, 0);
        assertTrue(onboarding.get().isFinishing());
        // A second main screen built after a successful sign-in stands for the app being started
        // again. A null next activity means the onboarding was not launched.
        ActivityController<MobileActivity> again = Robolectric.buildActivity(MobileActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(again.get()).getNextStartedActivity());
        assertTrue(menuItemVisible(again, R.id.nav_recordings));
    }

    @Test
    public void forgotPasswordOpensTheBrandsResetPageAndNoPartnerSignInIsOffered() throws Exception {
        ActivityController<OnboardingActivity> onboarding = openLogin();
        // This brand names no SSO providers: the presenter hides the partner sign-in.
        assertEquals(View.GONE, onboarding.get().findViewById(R.id.login_sso_container).getVisibility());
        onboarding.get().findViewById(R.id.login_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The forgot-password link starts a view intent for an external page. The last check shows
        // that no reset request reached the backend's server.
        Intent page = shadowOf(onboarding.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.provider.example/tv-passwort", page.getDataString());
        assertTrue(standIn.server.forgotPasswordRequests().isEmpty());
    }
}
